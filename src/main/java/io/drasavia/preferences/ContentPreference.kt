/*
 * Keeps per-content and per-popup UI state in the shared `base` store, with one entry per key
 * built from a fixed prefix plus an id, tab or content fields. The popup checks are one-shot: the
 * first call for an id returns true and stores false. Every later call for that id then returns
 * false. Most other functions both read and write. Called without the value argument, the default
 * reads the stored value and passes it back to `base.set`. Called with the argument, they store
 * the new value instead. The properties read `base` on every get, so their backing fields are only
 * written.
 */
package io.drasavia.preferences

import io.drasavia.core.BasePreferences
import io.drasavia.core.StoreInfo
import io.drasavia.model.item.ContentItem
import io.drasavia.ui.main.account.setting.image_quality.ImageQuality
import io.drasavia.ui.screens.popup.tutorial.TutorialPopupModels

class ContentPreference : BasePreferences() {
    companion object {
        /**
         * Stores false under the flag of the low-quality-mode tutorial, so a later
         * `visibleTutorialPopup` call with that model's id returns false without ever showing it.
         */
        fun hideTutorialNotePopup() {
            base.set(("visibleTutorialPopup" + TutorialPopupModels.lowQualityModeTutorialModel.id), false)
        }

        /**
         * Returns true only the first time an id is seen, because the stored flag is switched to
         * false before returning.
         */
        fun visibleTutorialPopup(id: String): Boolean {
            // An empty id returns false and leaves storage untouched.
            if (id.isEmpty()) return false
            var flag = base.get(("visibleTutorialPopup" + id), true)
            if (flag) {
                // The flag is cleared and persisted, then set back to true so this call still
                // reports the popup as visible.
                flag = false
                base.set(("visibleTutorialPopup" + id), flag)
                flag = true
            }
            return flag
        }

        /**
         * Works like `visibleTutorialPopup` but with an Int id. Id 0 is never shown, and id 7 uses
         * the key "visibleSpecialPopup7".
         */
        fun visibleSpecialPopup(id: Int): Boolean {
            if (id == 0) return false
            val visibleTutorial = base.get(("visibleSpecialPopup" + id), true)
            if (visibleTutorial) {
                base.set(("visibleSpecialPopup" + id), false)
            }
            return visibleTutorial
        }

        /**
         * Passing `isDisable` stores it, while omitting it reads the stored flag (false if unset)
         * and writes it back unchanged.
         */
        fun popupDisableId(id: Int, isDisable: Boolean = base.get(("popupDisableId" + id), false)): Boolean {
            return base.set(("popupDisableId" + id), isDisable)
        }

        fun popupOpenDate(key: Any, openDate: Long = base.get("popupOpenDate" + key, 0L)): Long {
            return base.set("popupOpenDate" + key, openDate)
        }

        /**
         * Each library tab keeps its own order type, which reads as an empty string until one is
         * stored.
         */
        fun orderTypeLibrary(tab: String, orderType: String = base.get(("orderTypeLibrary" + tab), "")): String {
            return base.set(("orderTypeLibrary" + tab), orderType)
        }

        /**
         * One flag per content item, keyed by joining its type, chapter unit and id after the
         * prefix.
         */
        fun isSortNew(
            content: ContentItem,
            isNew: Boolean = base.get(("isSortNew" + content.type + content.chapterUnit + content.id), false)
        ): Boolean {
            return base.set(("isSortNew" + content.type + content.chapterUnit + content.id), isNew)
        }

        /**
         * ビンジーリーディングフラグ
         */
        fun enableBingeReading(comicId: Int, enable: Boolean = base.get("enableBingeReading" + comicId, false)): Boolean {
            return base.set("enableBingeReading" + comicId, enable)
        }

        fun createContinueScheme(contentType: String, contentId: Int, chapterId: Int): String {
            val prefix = StoreInfo.getInstance().prefixScheme
            return "$prefix://$contentType/$contentId/chapter/$chapterId"
        }

        /**
         * もっと見るから「つづきから読む」を選択したページ.
         */
        var continueScheme: String = ""
            get() {
                // Always read from storage, so an empty string means nothing has been saved.
                return base.get("continueScheme", "")
            }

            set(value) {
                field = base.set("continueScheme", value)
            }

        fun checkRead5Chapter(contentId: Int, chapterIds: String = base.get(("checkRead5Chapter" + contentId), "")): String {
            return base.set(("checkRead5Chapter" + contentId), chapterIds)
        }

        /**
         * 最新順、人気順、ARステータス.
         */
        var currentSortCode: String = "likes"
            get() {
                // Falls back to "likes" when no sort code has been stored.
                return base.get("currentSortCode", "likes")
            }

            set(value) {
                field = base.set("currentSortCode", value)
            }

        /**
         * 記憶した画像品質の値(preview)
         */
        var contentQualityValue: String = ImageQuality.HIGH.queryValue

        /**
         * Recent の内部管理IDを保持する
         * 「もっと見る」で使用する
         */
        var lastRecentId: Int? = null
            get() {
                // Null when no id has been stored.
                return base.get("lastRecentId", null)
            }

            set(value) {
                field = base.set("lastRecentId", value)
            }

        var enableAhamomentEventCheck: Boolean = false
            get() {
                // Reads true until a value is stored, regardless of the initializer.
                return base.get("enableAhamomentEventCheck", true)
            }

            set(value) {
                field = base.set("enableAhamomentEventCheck", value)
            }

    }
}
