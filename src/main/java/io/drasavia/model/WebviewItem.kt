package io.drasavia.model

/**
 * The pages the app opens in its web view, as the server's config names them: web addresses,
 * except rentWithTicketPagePath, which is an app scheme.
 */
data class WebviewItem(
    var termsOfUse: String?,
    var guestTermsOfUse: String?,
    var privacyPolicy: String?,
    var privacyCollectionAndUse: String?,
    var guestPrivacyCollectionAndUse: String?,
    var help: String?,
    var specialCommercialTransaction: String?,
    var fundSettlement: String?,
    var abj: String?,
    var commentGuidelines: String?,
    var aboutLossGuestWhenChangeAccount: String?,
    var rentWithTicketPagePath: String?
)
