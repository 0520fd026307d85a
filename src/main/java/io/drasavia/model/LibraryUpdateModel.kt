/*
 * Builds the title, body and deep-link scheme for a library update notification.
 * getUpdateComicsMassage reads the stored update records for the current user and locale language
 * on the IO dispatcher, blocking the caller until they arrive. It then keeps the response contents
 * whose type and id match a record, renaming each with the stored title. The matches go into the
 * companion list updateContents, which every call resets, and their count picks the message.
 */
package io.drasavia.model

import android.annotation.SuppressLint
import android.content.res.Configuration
import io.drasavia.R
import io.drasavia.core.DrasaviaApplication
import io.drasavia.core.StoreInfo
import io.drasavia.library.extensions.getGlobalContext
import io.drasavia.model.base.BaseResponse
import io.drasavia.model.base.Result
import io.drasavia.model.item.ContentItem
import io.drasavia.preferences.AppPreference
import io.drasavia.preferences.UserPreference
import io.drasavia.utils.database.entity.UpdateLibraryData
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

data class LibraryUpdateModel(override var result: Result, var data: ContentsData) : BaseResponse() {
    @SuppressLint("StringFormatInvalid")
    fun getUpdateComicsMassage(): Map<String, String?> {
        var libraryList: MutableList<UpdateLibraryData> = mutableListOf()
        // Shared across instances, so a later call replaces what an earlier one left.
        updateContents = mutableListOf()
        runBlocking {
            withContext(Dispatchers.IO) {
                libraryList = DrasaviaApplication.appDataBase.updateLibraryUpdateDao().getAll(UserPreference.userId, AppPreference.localeLanguageCode).toMutableList()
            }
        }

        data.contents?.forEach {
            // A content item matching several records is added once per match, keeping the last
            // record's title.
            libraryList.forEach { item ->
                if (item.contentType == it.type && item.contentId == it.id) {
                    it.name = item.title
                    updateContents?.add(it)
                }
            }
        }

        val messageMap = mutableMapOf<String, String?>()
        val localeCode = AppPreference.languageCode
        val countryCode = localeCode.split("-")
        // For a code like "pt-BR" only "pt" becomes the locale language.
        val language = countryCode.getOrElse(0) { "en" }
        val locale = Locale(language)
        val configuration = Configuration(getGlobalContext(this)!!.resources.configuration)
        configuration.setLocale(locale)
        // A copy of the app configuration with that locale makes strings resolve in the chosen
        // language, not the device's.
        val localizedContext = getGlobalContext(this)!!.createConfigurationContext(configuration)
        try {
            if (updateContents?.size!! > 0) {
                if (updateContents?.size == 1) {
                    messageMap["title"] = getGlobalContext(this)!!.getString(R.string.update_notification_title_has_update)
                    messageMap["content"] = localizedContext.getString(R.string.update_notification_content_has_update, updateContents!![0].name)
                    messageMap["schema"] = StoreInfo.getInstance().prefixScheme + "://" + updateContents!![0].type + "/" + updateContents!![0].id

                } else if (updateContents?.size!! > 1) {
                    messageMap["title"] = getGlobalContext(this)?.getString(R.string.update_notification_title_has_update_library)
                    messageMap["content"] = getGlobalContext(this)?.resources?.getString(R.string.update_notification_content_has_update_library, updateContents!![0].name)
                    messageMap["schema"] = StoreInfo.getInstance().prefixScheme + "://library/subscribed"
                }
            }
        } catch (e: Exception) {
            // Any exception while building falls back to the generic library title and
            // subscribed-library link.
            e.printStackTrace()
            messageMap["title"] = getGlobalContext(this)?.getString(R.string.update_notification_title_has_update_library)
            messageMap["content"] = getGlobalContext(this)?.getString(R.string.update_notification_title_has_update_library)
            messageMap["schema"] = StoreInfo.getInstance().prefixScheme + "://library/subscribed"
        }
        // With no matches the map comes back empty.
        return messageMap
    }

    companion object {
        var updateContents: MutableList<ContentItem>? = null
    }

    override fun sync() {}
}
