package io.drasavia.core

/**
 * Which terms this store build asks the user to agree to. Visibility is fixed per entry.
 */
enum class TermsKindsVisibility(val isVisibility: Boolean) {
    GuestTermsOfUse(true),
    GuestPrivacyCollectionAndUse(false),
    ReceiveMarketing(true),
    SpecifiedCommercial(false),
    FundSettlementLaw(false);

    @JvmName("isVisibilityValue")
    fun isVisibility(): Boolean = isVisibility
}
