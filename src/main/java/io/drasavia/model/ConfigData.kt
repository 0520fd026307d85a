/*
 * Bundles app configuration: version, store and landing URLs, languages, categories, webview and
 * identity-provider settings.
 */
package io.drasavia.model

import io.drasavia.model.item.VersionItem

data class ConfigData(
    var version: VersionItem,
    var store: StoreUrl,
    var landingPage: LandingPageUrl?,
    var language: List<LanguageItem>,
    var category: CategoryItems,
    var webview: WebviewItem,
    var externalIdp: ExternalIdpItem?,
)
