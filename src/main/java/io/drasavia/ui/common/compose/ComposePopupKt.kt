/*
 * Shows banner items as full-screen dialogs and provides an empty-state view. BannerPopup and
 * ScrollPopup work the same way. A LaunchedEffect keyed on the item sends display analytics, and
 * then a Dialog passes dismissal and drawing to helper functions, handing each the caller's
 * onClose. ScrollPopup also keeps a collapsed flag and passes it to its content. Of the two
 * MainEmptyView overloads, the resource-id one resolves its strings and calls the nullable-string
 * one, which draws the theme and padding.
 */
package io.drasavia.ui.common.compose

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import io.drasavia.R
import io.drasavia.analysis.NClick
import io.drasavia.analysis.ga4PopupEvent
import io.drasavia.analysis.nclick
import io.drasavia.model.item.BannerItem
import io.drasavia.ui.compose.theme.DrasaviaTheme

@Composable
fun BannerPopup(context: Context? = null, item: BannerItem, onClose: (BannerItem) -> Unit) {
    // Both events fire once each time a new item is displayed. For example, area "main" with id 5
    // gives "main&id=5".
    LaunchedEffect(item) {
        nclick(NClick.BANNER_DISPLAY, item.contentId, area = "${item.area}&id=${item.id}")
        ga4PopupEvent(item.id, item.area)
    }

    // Back press dismisses through bannerPopupDismiss, but a tap outside does not. With
    // usePlatformDefaultWidth off, the content sets its own width instead of the platform dialog
    // width. The dismiss lambda is remembered per onClose, so the same instance is reused until
    // onClose changes.
    Dialog(
        onDismissRequest = remember(onClose) { { bannerPopupDismiss(onClose) } },
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = false
        ),
        content = { bannerPopupContent(item, onClose) }
    )
}

@Composable
fun MainEmptyView(
    icon: Int? = null,
    title: String? = null,
    description: String? = null
) {
    DrasaviaTheme {
        Box(modifier = Modifier.padding(20.dp)) {
            emptyViewItems(icon, title, description)
        }
    }
}

/**
 * Both string ids are resolved with stringResource and passed to the nullable-String overload. The
 * Int icon is passed unchanged as that overload's Int? parameter.
 */
@Composable
fun MainEmptyView(
    icon: Int = R.drawable.logo_empty_g,
    titleRes: Int = R.string.toast_favorite_login_btn,
    descriptionRes: Int = R.string.toast_novel_favorite
) = MainEmptyView(icon, stringResource(titleRes), stringResource(descriptionRes))

@Composable
fun ScrollPopup(item: BannerItem, onClose: (BannerItem) -> Unit) {
    // Both events are sent once each time a new item is displayed.
    LaunchedEffect(item) {
        nclick(NClick.BANNER_DISPLAY, item.contentId, area = "${item.area}&id=${item.id}")
        ga4PopupEvent(item.id, item.area)
    }

    // The remember has no key, so the flag keeps its value when a different item is passed. It
    // starts as true and is shared with scrollPopupContent.
    val isCollapsed = remember { mutableStateOf(true) }

    // The dialog properties match BannerPopup, but dismissal goes through scrollPopupDismiss.
    Dialog(
        onDismissRequest = remember(onClose) { { scrollPopupDismiss(onClose) } },
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = false
        ),
        content = { scrollPopupContent(isCollapsed, item, onClose) }
    )
}
