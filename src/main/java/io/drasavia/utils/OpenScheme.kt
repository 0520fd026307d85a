package io.drasavia.utils

import android.app.Activity
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.os.bundleOf
import io.drasavia.R
import io.drasavia.core.StoreInfo
import io.drasavia.library.extensions.dispatcherEvent
import io.drasavia.library.extensions.trace
import io.drasavia.offerwall.OfferWallAdManagerImpl
import io.drasavia.ui.activity.EmptyActivity
import io.drasavia.ui.base.BaseActivity
import io.drasavia.ui.comic.ContentActivity
import io.drasavia.ui.compose.activity.ComposableScreen
import io.drasavia.ui.compose.activity.ComposeActivity
import io.drasavia.ui.main.MainActivity
import io.drasavia.ui.main.account.myaccount.sign.DeleteAccountFragment
import io.drasavia.ui.main.account.setting.inquiry.InquiryFragment
import io.drasavia.ui.menu.MenuPagingFragment
import io.drasavia.ui.webview.WebViewFragment
import java.net.URLDecoder

private val contentTypes = listOf("comic", "magazine_comic", "novel", "magazine_novel")

fun Context.openScheme(url: String?, transition: ComicActivityTransition? = null) {
    openScheme(this, url, transition = transition)
}

fun openScheme(
    context: Context,
    url: String?,
    stringToWeb: String? = null,
    transition: ComicActivityTransition? = null
) {
    if (url.isNullOrBlank()) return
    trace("### openScheme : $url")
    val uri = Uri.parse(url)
    when (uri.scheme) {
        "http", "https" -> {
            context.openOutBrowser(url)
            return
        }
        StoreInfo.instance.prefixScheme -> Unit
        else -> {
            trace("### openScheme unknown scheme : $url")
            return
        }
    }

    val afterScheme = url.substringAfter(":").trimStart('/')
    val host = afterScheme.substringBefore('/').substringBefore('?')
    val rest = afterScheme.substringAfter('/', "")
    val segments = rest.substringBefore('?').split('/').filter { it.isNotEmpty() }

    when (host) {
        in contentTypes -> {
            val contentId = segments.getOrNull(0)?.toIntOrNull() ?: return
            context.openContent(host, contentId, url, transition)
            val chapterId = if (segments.getOrNull(1) == "chapter") segments.getOrNull(2)?.toIntOrNull() else null
            chapterId?.let {
                context.openViewer(!host.contains("novel"), host, contentId, it)
            }
        }

        "webview" -> {
            val isReward = rest.endsWith("isReward=true")
            val target = rest.removeSuffix("?isReward=true").removeSuffix("&isReward=true")
            val webUrl = if (target.contains("://")) target else URLDecoder.decode(target, "UTF-8")
            context.moveTo<WebViewFragment>(
                WebViewFragment.getBundle(
                    url = webUrl,
                    title = stringToWeb ?: "",
                    isReward = isReward
                )
            )
        }

        "document" -> context.moveTo<WebViewFragment>(
            WebViewFragment.getBundle(
                url = "",
                title = stringToWeb ?: "",
                isBackLeft = true,
                htmlApiPath = segments.joinToString("/")
            )
        )

        "outbrowser", "applinkoutbrowser" -> context.openOutBrowser(rest)

        "offerwall" -> OfferWallAdManagerImpl.getInstance().openOfferwall()

        "inquiry" -> context.moveTo<InquiryFragment>()

        "notice" -> context.startComposeScreen(ComposableScreen.SCREEN_NOTICE_LIST)

        "help" -> context.startComposeScreen(ComposableScreen.SCREEN_HELP_LIST)

        "deviceList" -> context.startComposeScreen(ComposableScreen.SCREEN_DEVICE_LIST)

        "account" -> when (segments.getOrNull(0)) {
            "delete" -> context.moveTo<DeleteAccountFragment>()
            else -> context.selectMainTab(R.id.nav_account, segments.getOrNull(0).orEmpty())
        }

        "menu" -> context.moveTo<MenuPagingFragment>(bundleOf("apiPath" to segments.joinToString("/")))

        "home" -> context.selectMainTab(R.id.nav_home, segments.getOrNull(0).orEmpty())

        "inbox", "rewards" -> context.selectMainTab(R.id.nav_inbox, segments.getOrNull(0).orEmpty())

        "library" -> context.selectMainTab(R.id.nav_library, segments.getOrNull(0).orEmpty())

        "search" -> context.selectMainTab(R.id.nav_search, uri.getQueryParameter("q").orEmpty())

        "share" -> {
            val text = listOfNotNull(
                uri.getQueryParameter("text"),
                uri.getQueryParameter("url"),
                uri.getQueryParameter("tags")
            ).filter { it.isNotEmpty() && it != "null" }.joinToString(" ")
            val intent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, text)
            }
            context.startActivity(Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }

        else -> trace("### openScheme no screen for : $url")
    }
}

private fun Context.openOutBrowser(url: String) {
    try {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

private fun Context.openContent(type: String, id: Int, scheme: String, transition: ComicActivityTransition?) {
    val intent = Intent(this, ContentActivity::class.java).apply {
        putExtras(
            bundleOf(
                ContentActivity.INTENT_CONTENT_SCHEME to scheme,
                ContentActivity.INTENT_CONTENT_TYPE to type,
                ContentActivity.INTENT_CONTENT_ID to id
            )
        )
        transition?.color?.let { putExtra(ContentActivity.INTENT_CONTENT_COLOR, it) }
    }
    val view = transition?.view
    if (this is Activity && view != null) {
        startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(this, view, view.transitionName ?: "").toBundle())
    } else {
        if (this !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }
}

private fun Context.startComposeScreen(screen: ComposableScreen) {
    val intent = Intent(this, ComposeActivity::class.java).putExtra("extra_composable_screen", screen)
    if (this !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(intent)
}

private fun Context.selectMainTab(tabId: Int, sub: String) {
    if (BaseActivity.activityStack?.any { it is MainActivity } == true) {
        dispatcherEvent(this, "MAIN_SCHEME", tabId to sub)
    } else {
        startActivity(
            Intent(this, MainActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                putExtras(
                    bundleOf(
                        "LOCAL_SCHEME" to true,
                        "LOCAL_SCHEME_ID" to tabId,
                        "LOCAL_SCHEME_SUB" to sub
                    )
                )
            }
        )
    }
}
