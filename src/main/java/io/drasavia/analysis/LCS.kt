/*
 * Names the app's analytics screens as enum constants whose path, prefixed by the agent prefix,
 * forms fullPath. Each constant keeps its starting path in defaultScreen, and contentTypeLcs or
 * menuHolderLcs rebuild screen and fullPath from it; the change stays on that one shared constant
 * until the next call. The companion's GET_DATA turns an embedded tab-separated table of screen
 * paths into enum-entry lines and traces them, flushing before the buffer would pass 3000
 * characters.
 */
package io.drasavia.analysis

import io.drasavia.core.StoreInfo
import io.drasavia.library.extensions.trace

/**
 * Every fullPath and the GET_DATA matching use this prefix with its trailing slash.
 */
private val prifix = StoreInfo.instance.prefixAgent + "/"

/**
 * 解析イベント
 */
enum class LCS(
    var screen: String,
    var fullPath:String = prifix + screen,
    var defaultScreen:String = screen

) {

    /**
     * fullPath and defaultScreen are filled from screen at construction.
     */
    SPLASH("splash"),
    INTRO("intro"),
    HOME("home"),
    INBOX("inbox"),
    LIBRARY("library"),
    ACCOUNT("account"),
    MISSION("mission"),
    DAILY_BONUS("dailyBonus"),
    WEB("web"),
    DOCUMENT_TOP("document/top"),
    SEARCH("search"),
    SEARCH_SIMILAR("search/similar"),
    MENU_HOLDER("menu"),
    /**
     * An empty path makes contentTypeLcs use the content type alone.
     */
    CONTENT_TYPE(""),
    CONTENT_TYPE_INFO("info"),
    CONTENT_TYPE_UNLOCK_SINGLE("unlock/single"),
    CONTENT_TYPE_UNLOCK_ALL("unlock/all"),
    CONTENT_TYPE_LIST("list"),
    CONTENT_TYPE_LIST_UNLOCK_SINGLE("list/unlock/single"),
    CONTENT_TYPE_LIST_UNLOCK_ALL("list/unlock/all"),
    CONTENT_TYPE_CHAPTER("chapter"),
    CONTENT_TYPE_CHAPTER_UNLOCK_SINGLE("chapter/unlock/single"),
    CONTENT_TYPE_CHAPTER_UNLOCK_ALL("chapter/unlock/all"),
    CONTENT_TYPE_COMING_SOON("comingsoon"),
    CONTENT_TYPE_COMMENT("chapter/comment"),
    COMMENT_HISTORY("comment/history"),
    COIN_SALES("coin/sales"),
    COIN_HISTORY("coin/history"),
    PROFILE("profile"),
    SIGNIN("signin"),
    SIGNUP("signup"),
    SIGNUP_EMAIL("signup/email"),
    INQUIRY("inquiry"),
    OFFERWALL("offerwall"),
    ACCOUNTUNAUTHORIZED("accountUnauthorized"),
    SIGNUPENTRANCE("signupEntrance"),
    DEVICE("deviceList"),
    REWARD("reward")


    ;

    /**
     * Builds from defaultScreen, not screen, so repeated calls replace rather than stack:
     * CONTENT_TYPE_INFO with "comic" gives "comic/info" every time. The constant itself is changed
     * and returned.
     */
    fun contentTypeLcs(contentType: String) = apply {
        screen = if(defaultScreen.isEmpty()) contentType else "$contentType/$defaultScreen"
        fullPath = prifix + screen
    }



    /**
     * MENU_HOLDER with "abc" sets screen to "menu/abc" and fullPath to the prefix plus "menu/abc".
     */
    fun menuHolderLcs(holderCode: String) = apply {
        screen = "$defaultScreen/"+holderCode
        fullPath = prifix + screen
    }

    companion object  {
        // lcs生成用のデータを文字列出力するメソッド。
        fun GET_DATA() {
            val sb = StringBuilder()

            // Missing, empty or "na" columns add nothing; others get a trailing ", " so several
            // join into one list.
            fun formatPart(str: String?): String {
                if (str == null || str == "na" || str.isEmpty()) {
                    return ""
                }
                return "$str, "
            }

            // Columns are a label, the path, three value columns and a note; only the path is
            // matched against the prefix.
            val data = """
スプラッシュ	drasaviaGlobalApp/splash	na	na		
イントロダクション	drasaviaGlobalApp/intro	na	na		
Home	drasaviaGlobalApp/home	na	na		
Genre一覧	drasaviaGlobalApp/genre	na	na	{romance / fantasy / drama ...}	
Ranking	drasaviaGlobalApp/ranking	na	na	{popular / trending ...}	
Ranking（Genre）	drasaviaGlobalApp/ranking/genre	na	na	{romance / fantasy / drama ...}	
Daily	drasaviaGlobalApp/daily	na	na	{monday / tuesday / wednesday / thursday / friday / saturday / sunday / complete}	
Inbox	drasaviaGlobalApp/inbox	na	na	{gift / message}	
Library	drasaviaGlobalApp/library	na	na	{subscribed / unlocked / recent}	
Menu	drasaviaGlobalApp/menu	na	na		
Web	drasaviaGlobalApp/web	na	na	url	
検索	drasaviaGlobalApp/search	na	na	na / 検索語:検索結果画面	
話一覧	drasaviaGlobalApp/comic	{comic_id}	na		
話一覧 > 購入ダイアログ	drasaviaGlobalApp/comic/unlock/single	{comic_id}	{chapter_id}		
話一覧 > まとめて購入	drasaviaGlobalApp/comic/unlock/all	{comic_id}	{chapter_id}		
マンガ詳細	drasaviaGlobalApp/chapter	{comic_id}	{chapter_id}	{free, rental, unlocked}	
マンガ詳細 > 購入ダイアログ	drasaviaGlobalApp/chapter/unlock/single	{comic_id}	{chapter_id}		
マンガ詳細 > マンガまとめて購入	drasaviaGlobalApp/chapter/unlock/all	{comic_id}	{chapter_id}		
コイン購入	drasaviaGlobalApp/coin/sales	na	na		
コイン通帳	drasaviaGlobalApp/coin/history/distributed	na	na		
コイン通帳	drasaviaGlobalApp/coin/history/used	na	na		
ログイン	drasaviaGlobalApp/signin	na	na		
会員登録	drasaviaGlobalApp/signup	na	na		
            """.trimIndent()

            // 1行ずつ処理
            data.split("\n").forEach { line ->
                // タブで分割
                val lineParts = line.split("\t")

                // prifixで始まるものを探す
                var index = 0
                // The last column starting with the prefix wins; index stays 0 when none does, so
                // such lines are skipped.
                lineParts.forEachIndexed { i, value ->
                    if (value.startsWith(prifix)) {
                        index = i
                    }
                }

                // prifixで始まる値が存在する場合
                if (index > 0) {
                    var screen1 = lineParts.getOrNull(index) ?: ""
                    screen1 = screen1.replace(prifix, "")
                    // A path of prefix plus "coin/history/used" yields
                    // COIN_HISTORY_USED("coin/history/used"),.
                    val screen1_ = screen1.replace("/", "_").uppercase()

                    val screen1Text = "$screen1_(\"$screen1\")," // カンマを追加
                    val screen2 = formatPart(lineParts.getOrNull(index + 1))
                    val screen3 = formatPart(lineParts.getOrNull(index + 2))
                    val screen4 = formatPart(lineParts.getOrNull(index + 3))
                    // The note is kept even when it is "na", and is wrapped in parentheses.
                    var screen5 = lineParts.getOrNull(index + 4) ?: ""
                    if (screen5.isNotEmpty()) {
                        screen5 = " ($screen5)"
                    }

                    // A row with {comic_id}, na, an empty column and no note gives "{comic_id}, ",
                    // so the line ends "//{comic_id}, ".
                    var allParts = "$screen2$screen3$screen4$screen5"

                    // コメントとして付加
                    if (allParts.isNotEmpty()) {
                        allParts = "//${allParts}"
                    }

                    val tsvLine = "$screen1Text $allParts"
                    // 出力が長くなりすぎる前に分割して出力
                    if((sb.toString()+"\n"+tsvLine).length > 3000){
                        // The check measures the buffer as it would be after appending, so a chunk
                        // exceeds 3000 characters only if one line alone does.
                        trace("## LCS GET_DATA ##",sb.toString())
                        sb.clear()
                    }
                    sb.append("\n$tsvLine")

                }

            }
            // Traces the remainder, even an empty buffer when no line matched.
            trace("## LCS GET_DATA ##",sb.toString())
        }

    }

}
