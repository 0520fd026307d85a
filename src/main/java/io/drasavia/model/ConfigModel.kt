package io.drasavia.model

import io.drasavia.core.Config
import io.drasavia.model.base.BaseResponse
import io.drasavia.model.base.Result

data class ConfigModel(
    override var result: Result,
    var data: ConfigData,
) : BaseResponse() {
    /**
     * The pages and the inquiry and report choices go into Config for the screens that read them.
     */
    override fun sync() {
        Config.inquiryList = data.category
        data.webview.let {
            Config.linkTermsOfUse = it.termsOfUse.orEmpty()
            Config.linkGuestTermsOfUse = it.guestTermsOfUse.orEmpty()
            Config.linkPrivacyPolicy = it.privacyPolicy.orEmpty()
            Config.linkPrivacyCollectionAndUse = it.privacyCollectionAndUse.orEmpty()
            Config.linkGuestPrivacyCollectionAndUse = it.guestPrivacyCollectionAndUse.orEmpty()
            Config.linkHelp = it.help.orEmpty()
            Config.specialCommercialTransaction = it.specialCommercialTransaction.orEmpty()
            Config.fundSettlement = it.fundSettlement.orEmpty()
            Config.abj = it.abj.orEmpty()
            Config.commentGuidelines = it.commentGuidelines.orEmpty()
            Config.aboutLossGuestWhenChangeAccount = it.aboutLossGuestWhenChangeAccount.orEmpty()
            Config.rentWithTicketPagePath = it.rentWithTicketPagePath.orEmpty()
        }
    }
}
