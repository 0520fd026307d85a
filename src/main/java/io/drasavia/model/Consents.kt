/*
 * Holds the user's consent flags, with separate terms and privacy flags for guests.
 */
package io.drasavia.model

data class Consents(
    var termsOfUse: Boolean,
    var guestTermsOfUse: Boolean,
    var privacyPolicy: Boolean,
    var legalAge: Boolean,
    var allowedMarketingNotification: Boolean,
    var privacyCollectionAndUse: Boolean,
    var guestPrivacyCollectionAndUse: Boolean
)
