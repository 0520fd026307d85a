/*
 * Defines a fixed set of dotted event keys. Each key is paired with a full path built by
 * prepending a shared prefix, and that prefix is read from StoreInfo once, when it is first
 * needed. Callers pick an entry and read nclick or fullPath; nothing in the enum itself sends
 * anything. The companion's GET_DATA works separately: it splits an embedded tab-separated table
 * into rows, finds the cell carrying the prefix, and rebuilds text shaped like the entry
 * declarations, with the cells after it added as a trailing line comment. That text goes to trace
 * in chunks of at most 3000 characters, unless one generated line alone is longer.
 */
package io.drasavia.analysis

import io.drasavia.core.StoreInfo
import io.drasavia.library.extensions.trace

/**
 * Built from StoreInfo.instance.prefixAgent with a dot appended and evaluated once, when this
 * file's top-level state is first touched. StoreInfo.instance must therefore be usable by then,
 * and later changes to prefixAgent never reach fullPath or GET_DATA. Example: a prefixAgent of
 * "app" gives "app.".
 */
private val prifix = "${StoreInfo.instance.prefixAgent}."

/**
 * Both properties are var, so any code may reassign them on the shared singleton entries. fullPath
 * is computed from nclick only at construction and is not recomputed if nclick changes later. No
 * entry passes fullPath explicitly, so each gets prefix plus nclick; with prefix "app.", PUSH has
 * fullPath "app.push".
 */
enum class NClick(var nclick: String, var fullPath: String = prifix.plus(nclick)) {

    // <editor-folder desc="push" defaultstate="collapsed">
    SUBSCRIPTION_PUSH("subscription.push"),
    PUSH("push"),
    OPEN_PUSH("openpush"),
    RECEIVE_PUSH("receivepush"),
    DEEPLINK("deeplink"),
    INTRO_NOTIFICATIONS("intro.approve.notifications"),
    BANNER_DISPLAY("banner.display"),
    BANNER("banner"),
    BANNER_FINISH("banner.finish"),
    BANNER_CLOSE("banner.close"),
    GLOBAL_MENU("global.menu"),
    HOME_CATEGORY("home.category"),
    HOME_MENU("home.menu"),
    HOME_CARD("home.card"),



    HOME_MORE("home.more"),



    HOME_CONTINUE_DISPLAY("home.continue.display"),
    HOME_CONTINUE("home.continue"),


    OFFERWALL("offerwall"),
    OFFERWALL_LIST("offerwall.list"),


    // Daily Bonus
    DAILY_BONUS_RECEIVE("dailybonus.receive"),
    // </editor-folder>


    // <editor-folder desc="Library" defaultstate="collapsed">
    LIBRARY_EDIT("library.edit"),
    LIBRARY_DELETE("library.delete"),
    LIBRARY_ORDER("library.order"),
    LIBRARY_FILTER("library.filter"),
    LIBRARY_HIDE("library.hide"),
    LIBRARY_UNHIDE("library.unhide"),
    // </editor-folder>


    // <editor-folder desc="Inbox" defaultstate="collapsed">
    INBOX_GIFT_REWARD("inbox.gift.reward"),
    INBOX_GIFT_RECEIVE("inbox.gift.receive"),
    INBOX_GIFT_CHECKOUT("inbox.gift.checkout"),
    INBOX_GIFT_RECEIVEALL("inbox.gift.receiveall"),
    INBOX_MESSAGE("inbox.message"),
    INBOX_MISSION_START("inbox.mission.start"),
    INBOX_MISSION_NEXT("inbox.mission.next"),
    INBOX_MISSION_MORE("inbox.mission.more"),
    // </editor-folder>


    // <editor-folder desc="search" defaultstate="collapsed">
    SEARCH_CARD("search.card"),
    SEARCH_MORE("search.more"),

    COIN_SALES("coin.sales"),
    // </editor-folder>


    // <editor-folder desc="Content" defaultstate="collapsed">
    CONTENT("content"),
    COMIC("comic"),
    COMIC_UNLOCKALL("comic.unlockall"),
    // subscribed param = true, false
    CONTENT_SUBSCRIBED("content.subscribed"),
    CONTENT_INFORMATION("content.information"),
    CONTENT_SHARE("content.share"),
    CONTENT_UNLOCKALL("content.unlockall"),

    // order  = new( N ) old(O)
    CONTENT_ORDER("content.order"),
    CONTENT_CHAPTER("content.chapter"),
    CONTENT_CONTINUE("content.continue"),
    CONTENT_CHAPTER_FIRST("content.chapter.first"),
    CONTENT_RECOMMEND_CONTENT("content.recommend.content"),

    //  dialog.rental extra param A=>ad T=>ticket F=>Free
    DIALOG_RENTAL("dialog.rental"),
    DIALOG_TRIAL("dialog.trial"),
    DIALOG_UNLOCK("dialog.unlock"),
    DIALOG_UNLOCKALL("dialog.unlockall"),
    DIALOG_UNLOCKS("dialog.unlocks"),

    REWARD_REQUEST("reward.request"),
    REWARD_REQUEST_FAILED("reward.request.failed"),
    REWARD_IMPRESSION("reward.impression"),
    REWARD_IMPRESSION_FALIED("reward.impression.failed"),
    REWARD_VIEWABLE("reward.viewable"),
    REWARD_SECTION10("reward.section10"),
    REWARD_REWARDED("reward.rewarded"),
    REWARD_COMPLETION("reward.completion"),

    CHAPTER_ADBANNER_REQUEST("chapter.adbanner.request"),
    CHAPTER_ADBANNER_FAILED("chapter.adbanner.failed"),


    CHAPTER_BACK("chapter.back"),
    CHAPTER_COMMENT("chapter.comment"),

    CHAPTER_REVIOUS("chapter.previous"),

    CHAPTER_FORWARD("chapter.forward"),
    CHAPTER_RECOMMEND_CONTENT("chapter.recommend.content"),

    CHAPTER_RELOAD_BUTTON("chapter.reload"),
    CHAPTER_END_SCROLL("chapter.end.scroll"),
    // </editor-folder>


    // <editor-folder desc="Comment" defaultstate="collapsed">
    COMMENT_BACK("comment.back"),
    COMMENT_ORDER("comment.order"),
    COMMENT_LIST("comment.list"),
    COMMENT_GOOD("comment.good"),
    COMMENT_POST("comment.post"),
    // </editor-folder>

    // <editor-folder desc="アプリ独自">
    UNLOCK_EXTENSION_OFFERWALL_DISPLAY("unlock.extension.offerwall.display"),
    UNLOCK_EXTENSION_SINGUP_DISPLAY("unlock.extension.signup.display"),

    // </editor-folder>

    // <editor-folder desc="payment" defaultstate="collapsed">
    IAP_SUCCESS("iap.success"),
    IAP_FAIL("iap.fail"),
    // </editor-folder>

    // <editor-folder desc="account" defaultstate="collapsed">
    SIGNIN("signin"),
    SIGNUP("signup"),
    SIGN_MAPPING("signup.mapping"),

    /**
     * The nclick strings are not derived mechanically from the constant names; here the value
     * carries an account segment that the name lacks. When adding an entry, the quoted value is
     * what counts.
     */
    SIGNUP_ERROR("account.signup.error"),

    SIGNIN_EMAIL("signin.email"),
    SIGNIN_SIGNUP("signin.signup"),

    SIGNIN_ERROR("account.signin.error"),

    // social platform login -----
    SIGNIN_WITH_APPLE("signin.apple"),

    SIGNIN_WITH_GOOGLE("signin.google"),

    SIGNIN_WITH_FACEBOOK("signin.facebook"),

    SIGNIN_WITH_PAYCO("signin.payco"),

    SIGNIN_WITH_KAKAO("signin.payco"),

    SIGNIN_WITH_NAVER("signin.naver"),

    SIGNIN_WITH_TWITTER("signin.twitter"),

    //---------------------

    SIGNOUT("account.signout"),


    OFFERWALL_CONNECT_ERROR("offerwall.connect.error"),


    OFFERWALL_CONNECT_SUCCESS("offerwall.connect.success"),

    ACCOUNT_EMAIL_REGISTER("account.email.register"),
    ACCOUNT_CELLPHONE_REGISTER("account.cellphone.register"),

    CHAPTER_CONTINUE_FORWARD("chapter.continueforward"),

    ACCOUNT_CONNECT("account.connect"),
    // entrance
    SIGNUP_ENTRANCE_EMAIL("signupEntrance.email"),
    SIGNUP_ENTRANCE_APPLE("signupEntrance.apple"),
    SIGNUP_ENTRANCE_GOOGLE("signupEntrance.google"),
    SIGNUP_ENTRANCE_FACEBOOK("signupEntrance.facebook"),
    SIGNUP_ENTRANCE_TWITTER("signupEntrance.twitter"),


    // </editor-folder>

    UNLOCK_EXTENSION_SIGNUP_DISPLAY("unlock.extension.signup.display"),

    UNIVERSAL_LINK("universal_link"),

    ACCOUNT_DISCONNECT("account.disconnect"),
    // push
    NOTIFICATION("notification"),
    COMING_NOTIFICATION("comingsoon.notification"),

    //home daily
    HOME_DAILY_BANNER_DISPLAY("home.daily.banner.display"),
    HOME_DAILY_BANNER_CLICK("home.daily.banner.click"),
    HOME_DAILY_BUTTON_CLICK("home.daily.button.click"),

    //rental with ticket
    RENTAL_WITH_TICKET_DISPLAY("reward.rentalWithTicket.display"),
    RENTAL_WITH_TICKET_LAUNCH("reward.rentalWithTicket.launch"),

    ANALYSIS_VIEWER_IN("analysis.viewer.in"),
    ANALYSIS_VIEWER_OUT("analysis.viewer.out"),
    ANALYSIS_VIEWER_READ_COMPLETE("analysis.viewer.complete"),
    ANALYSIS_MAIN_CONTINUE_DISPLAY("analysis.main.continue.display"),
    ANALYSIS_MAIN_CONTINUE_CLICK("analysis.main.continue.click"),


    COMMENT_MUTE("comment.mute"),

    FLOATING_DISPLAY("chapter.floating.display"),

    CONVERSION("conversion"),

    CHAPTER_OVERSCROLL_FORWARD("chapter.overscroll.forward")

    /**
     * This semicolon closes the entry list, which Kotlin requires because the companion object
     * follows it.
     */
    ;


    companion object {
        /**
         * Returns the cell followed by ", " so several cells can be concatenated. Null (a position
         * past the end of the row), the literal "na" and an empty cell all yield "", so absent
         * cells add nothing. Example: "{comic_id}" becomes "{comic_id}, ".
         */
        private fun formatValue(value: String?): String {
            if (value != null && value != "na" && value.isNotEmpty()) {
                return "$value, "
            }
            return ""
        }

        // Turns the tab-separated tracking table into enum entry declarations and traces them in chunks
        fun GET_DATA() {
            // Each newline-separated row is a tab-separated record. Rows differ in how many cells
            // come before the prefixed cell, which is why the loop below searches for it instead
            // of reading a fixed column.
            val list = "Push\u901a\u77e5\t\u30bf\u30c3\u30d7\tdrasaviaGlobalApp.push\t\t\tpushNo\t\n\u30d0\u30ca\u30fc / Popup\tDisplay\tdrasaviaGlobalApp.banner.display\t{comic_id}\t{chapter_id}\tarea&id=id\t\nBanner \u30bf\u30c3\u30d7\tdrasaviaGlobalApp.banner\t{comic_id}\t{chapter_id}\tarea&id=id\t\nClose \u30bf\u30c3\u30d7\tdrasaviaGlobalApp.banner.close\t{comic_id}\t{chapter_id}\tarea&id=id\t\n\u30b0\u30ed\u30fc\u30d0\u30eb\u30e1\u30cb\u30e5\u30fc\t\tdrasaviaGlobalApp.global.menu\t\t\t{home / daily / ranking / inbox / library}\t\nHome\tCard \u30bf\u30c3\u30d7\tdrasaviaGlobalApp.home.card\t\t\tsectiontype&sectionid=id&id=id\t\nLibrary.Subscribed\t\u7de8\u96c6\u30dc\u30bf\u30f3\tdrasaviaGlobalApp.library.subscribed.edit\t\t\t\t\n\u524a\u9664\tdrasaviaGlobalApp.library.subscribed.delete\t{comic_id}\t\t\t\nInbox.Gift\t\u53d7\u3051\u53d6\u308a\tdrasaviaGlobalApp.inbox.gift.receive\t\t\titemID\t\n\u3059\u3079\u3066\u53d7\u3051\u53d6\u308a\tdrasaviaGlobalApp.inbox.gift.receiveall\t\t\t\t\nInbox.Message\t\u30e1\u30c3\u30bb\u30fc\u30b8\u30bf\u30c3\u30d7\tdrasaviaGlobalApp.inbox.message\t\t\titemID\t\nMenu\t\u30b3\u30a4\u30f3\u8cfc\u5165\tdrasaviaGlobalApp.coin.sales\t\t\t\t\ncomic\u4f5c\u54c1\t\u4f5c\u54c1\u30bf\u30c3\u30d7\tdrasaviaGlobalApp.comic\t{comic_id}\t\t\t\nComic\t\u304a\u6c17\u306b\u5165\u308a\tdrasaviaGlobalApp.comic.subscribed\t{comic_id}\t\t{T / F}\ttrue, false\n\u4f5c\u54c1\u60c5\u5831\tdrasaviaGlobalApp.comic.Information\t{comic_id}\t\t\t\n\u30b7\u30a7\u30a2\u30dc\u30bf\u30f3\tdrasaviaGlobalApp.comic.share\t{comic_id}\t\t\t\nUnlock All \u30dc\u30bf\u30f3\tdrasaviaGlobalApp.comic.unlockall\t{comic_id}\t\t\t\n\u4e26\u3073\u66ff\u3048\u5909\u66f4\tdrasaviaGlobalApp.comic.order\t{comic_id}\t\t{N / O}\tnew, old\n\u30a8\u30d4\u30bd\u30fc\u30c9\u30bf\u30c3\u30d7\tdrasaviaGlobalApp.comic.chapter\t{comic_id}\t{chapter_id}\t\t\n\u7d9a\u304d\u304b\u3089\u8aad\u3080\tdrasaviaGlobalApp.comic.continue\t{comic_id}\t{chapter_id}\t\t\n\u306f\u3058\u3081\u304b\u3089\u8aad\u3080\tdrasaviaGlobalApp.comic.chapter.first\t{comic_id}\t{chapter_id}\t\t\nUnlockDialog\tRead For \u30dc\u30bf\u30f3\tdrasaviaGlobalApp.dialog.rental\t{comic_id}\t{chapter_id}\t{T / A / F}\tTicket / AD / Free\nUnlock \u30dc\u30bf\u30f3 (purcahase)\tdrasaviaGlobalApp.dialog.unlock\t{comic_id}\t{chapter_id}\t\t\nUnlock All mode\u30dc\u30bf\u30f3\tdrasaviaGlobalApp.dialog.unlockall\t{comic_id}\t{chapter_id}\t\t\nUnlock All - Unlock \u30dc\u30bf\u30f3 (purcahase)\tdrasaviaGlobalApp.dialog.unlocks\t{comic_id}\t{chapter_id}\tchapterIds\t\nReward \u5e83\u544a\t\u5e83\u544a\u30ea\u30af\u30a8\u30b9\u30c8\uff08\u5e83\u544a\u30ed\u30fc\u30c9\uff09\tdrasaviaGlobalApp.reward.request\t{comic_id}\t{chapter_id}\t\t\n\u30ea\u30af\u30a8\u30b9\u30c8\u5931\u6557\tdrasaviaGlobalApp.reward.request.failed\t{comic_id}\t{chapter_id}\terror code\t\n\u5e83\u544a\u518d\u751f\u30ea\u30af\u30a8\u30b9\u30c8\uff08\u30dc\u30bf\u30f3\u62bc\u4e0b\uff09\tdrasaviaGlobalApp.reward.impression\t{comic_id}\t{chapter_id}\t\t\n\u5e83\u544a\u518d\u751f\u5931\u6557\uff08\u5e83\u544a\u306a\u3057\u3067\u30ec\u30f3\u30bf\u30eb\uff09\tdrasaviaGlobalApp.reward.impression.falied\t{comic_id}\t{chapter_id}\terror code\t\n\u5e83\u544a\u518d\u751f\u958b\u59cb\tdrasaviaGlobalApp.reward.viewable\t{comic_id}\t{chapter_id}\t\t\n\u30ea\u30ef\u30fc\u30c9\u7372\u5f97\uff08\u518d\u751f10\u79d2\u5f8c\uff09\tdrasaviaGlobalApp.reward.rewarded\t{comic_id}\t{chapter_id}\t\t\n\u5e83\u544a\u518d\u751f\u7d42\u4e86\u9589\u3058\u305f\u6642\tdrasaviaGlobalApp.reward.completion\t{comic_id}\t{chapter_id}\t\t\nChapter\tBack\uff08\u30d8\u30c3\u30c0\u30fc\uff09\tdrasaviaGlobalApp.chapter.back\t{comic_id}\t{chapter_id}\t\t\n\u524d\u306e\u8a71\uff08\u30c4\u30fc\u30eb\u30d0\u30fc\uff09\tdrasaviaGlobalApp.chapter.revious\t{comic_id}\t{chapter_id}\tchapter_id (\u30bf\u30c3\u30d7\u3055\u308c\u305f)\t\n\u6b21\u306e\u8a71\uff08\u30c4\u30fc\u30eb\u30d0\u30fc\uff09\tdrasaviaGlobalApp.chapter.forward\t{comic_id}\t{chapter_id}\tchapter_id (\u30bf\u30c3\u30d7\u3055\u308c\u305f)\t\n\u30ec\u30b3\u30e1\u30f3\u30c9\u4f5c\u54c1\u30bf\u30c3\u30d7\tdrasaviaGlobalApp.chapter.recommend.comic\t{comic_id}\t{chapter_id}\tcomic_id (\u30bf\u30c3\u30d7\u3055\u308c\u305f\u4f5c\u54c1\u306e)\t\nSignup\t\t\t\t\t\t\nSignIn\t\t\t\t\t\t\nAccount\t\u65b0\u898f\u767b\u9332\t\t\t\t\t\n\u30d1\u30b9\u30ef\u30fc\u30c9\u3092\u5fd8\u308c\u305f\u5834\u5408\tdrasaviaGlobalApp.account.password.forget\t\t\t\t\n\u30d1\u30b9\u30ef\u30fc\u30c9\u30ea\u30bb\u30c3\u30c8\u306e\u30ea\u30af\u30a8\u30b9\tdrasaviaGlobalApp.account.password.reset\t\t\t\t\n\u30d1\u30b9\u30ef\u30fc\u30c9\u306e\u5909\u66f4\tdrasaviaGlobalApp.account.password.change\t\t\t\t\n\u8cfc\u5165\u6210\u529f\t\tdrasaviaGlobalApp.iap.success\t\t\titemid={\u5546\u54c1ID}\t\n\u8cfc\u5165\u5931\u6557\t\tdrasaviaGlobalApp.iap.fail\t\t\titemid={\u5546\u54c1ID}&errorcode={errorCode}&domain=".split("\n")
            // Accumulates the current chunk. Every generated line is preceded by a newline, so
            // each traced chunk starts with one.
            var result = ""
            list.forEach {
                val items = it.split("\t")
                // Ends up at the last cell containing the prefix, because later matches overwrite
                // earlier ones. Zero doubles as the not-found marker.
                var firstPrefix = 0
                items.forEachIndexed { index, value ->
                    if (value.contains(prifix)) {
                        firstPrefix = index
                    }
                }
                // Rows with no prefixed cell, or whose only match is in the first cell, produce no
                // output.
                if (firstPrefix > 0) {
                    var value = items.getOrNull(firstPrefix) ?: ""
                    // Removes every occurrence of the prefix, leaving only the dotted key.
                    value = value.replace(prifix, "")
                    // Dots become underscores and letters are upper-cased, while the quoted value
                    // keeps its original case. Example: "a.Bc" gives the key A_BC with the value
                    // "a.Bc".
                    val key = value.replace(".", "_").uppercase()

                    val firstValue = "$key(\"$value\"),"
                    // Joins the three cells after the key through formatValue, then appends the
                    // fourth in parentheses, where "na" is not filtered out. Example row [Home,
                    // Card, prefix + "home.card", "", "", "sectiontype", ""]: the first two cells
                    // after the key are empty, the third gives "sectiontype, " and the fourth is
                    // empty, so allParam is "sectiontype, ".
                    val allParam =
                        formatValue(items.getOrNull(firstPrefix + 1)) +
                                formatValue(items.getOrNull(firstPrefix + 2)) +
                                formatValue(items.getOrNull(firstPrefix + 3)) +
                                (items.getOrNull(firstPrefix + 4) ?: "").let { extra -> if (extra.isNotEmpty()) " ($extra)" else "" }

                    // Turns the parameters into a trailing line comment. When every cell was
                    // empty, the generated line ends with only the separating space. With the
                    // example row above, the line reads HOME_CARD("home.card"), //sectiontype, .
                    val extraParam = allParam.let { if (allParam.isNotEmpty()) "//$allParam" else "" }
                    // Checks the length the chunk would have after adding this line and flushes
                    // first if that would exceed 3000. If the very first line alone is longer than
                    // 3000, an empty chunk is traced and the long line is sent later on its own.
                    if ((result + "\n" + firstValue + " " + extraParam).length > 3000) {
                        trace("## NClick GET_DATA ##", result)
                        result = ""
                    }
                    // Appended after any flush, so the line that triggered the flush starts the
                    // new chunk.
                    result = result + "\n" + firstValue + " " + extraParam
                }
            }
            // Traces whatever remains, even an empty string when no row contained the prefix.
            trace("## NClick GET_DATA ##", result)
        }
    }

}
