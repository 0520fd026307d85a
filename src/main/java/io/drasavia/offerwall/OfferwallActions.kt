package io.drasavia.offerwall

import io.drasavia.core.StoreInfo
import io.drasavia.library.extensions.showToast
import io.drasavia.model.DefaultModel
import io.drasavia.model.SkyflagModel
import io.drasavia.ui.base.BaseActivity
import io.drasavia.ui.component.hideLoading
import io.drasavia.utils.openScheme
import java.net.URLEncoder

class OpenSkyflagConfirm(val manager: OfferWallAdManagerImpl) : () -> Unit {
    override fun invoke() {
        manager.openSkyflag(false)
    }
}

object OpenSkyflagCancel : () -> Unit {
    override fun invoke() {
    }
}

object OpenSkyflagError : (Any?, Int, String) -> Unit {
    override fun invoke(response: Any?, code: Int, message: String) {
        if (message.isNotEmpty()) showToast(message)
    }
}

class OpenSkyflagSuccess(val manager: OfferWallAdManagerImpl) : (SkyflagModel) -> Unit {
    override fun invoke(model: SkyflagModel) {
        openRewardWebView(model.data.skyflagUrl)
    }
}

object OpenSkyflagHelpError : (Any?, Int, String) -> Unit {
    override fun invoke(response: Any?, code: Int, message: String) {
        if (message.isNotEmpty()) showToast(message)
    }
}

class OpenSkyflagHelpSuccess(val manager: OfferWallAdManagerImpl) : (SkyflagModel) -> Unit {
    override fun invoke(model: SkyflagModel) {
        openRewardWebView(model.data.skyflagHelpUrl)
    }
}

class OpenTapjoyConfirm(val manager: OfferWallAdManagerImpl) : () -> Unit {
    override fun invoke() {
        manager.openTapjoy(false)
    }
}

object OpenTapjoyCancel : () -> Unit {
    override fun invoke() {
    }
}

object OpenTapjoyError : (Any?, Int, String) -> Unit {
    override fun invoke(response: Any?, code: Int, message: String) {
        if (BaseActivity.topActivity != null) {
            hideLoading()
        }
        if (message.isNotEmpty()) showToast(message)
    }
}

class OpenTapjoySuccess(val manager: OfferWallAdManagerImpl) : (DefaultModel) -> Unit {
    override fun invoke(model: DefaultModel) {
    }
}

object FailedRequestRunnable : () -> Unit {
    override fun invoke() {
        if (BaseActivity.topActivity != null) {
            hideLoading()
        }
    }
}

private fun openRewardWebView(path: String) {
    val url: String = StoreInfo.instance.prefixScheme + "://webview/" + URLEncoder.encode(path, "UTF-8") + "?isReward=true"
    BaseActivity.topActivity?.openScheme(url)
}
