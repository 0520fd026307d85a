/*
 * Builds the text-only requirement set, with the same title and five shared assets as the image
 * and video sets but no media asset, keyed by id, together with the current event trackers.
 */
package com.moloco.sdk.internal.publisher.nativead

import com.moloco.sdk.publisher.NativeAdOrtbRequestRequirements

internal object TextRequirements : () -> NativeAdOrtbRequestRequirements.Requirements {
    override fun invoke(): NativeAdOrtbRequestRequirements.Requirements {
        val eventTrackers = InboxComposeFragment.eventTrackers.value
        // Without an image or video entry the map holds up to six assets, and on a repeated id the
        // later one is kept.
        return NativeAdOrtbRequestRequirements.Requirements(
            assetMap = listOf(
                NativeAdOrtbRequestRequirements.Requirements.Asset.Title(4, true, 70),
                InboxComposeFragment.firstCommonAsset(),
                InboxComposeFragment.secondCommonAsset(),
                InboxComposeFragment.thirdCommonAsset(),
                InboxComposeFragment.fourthCommonAsset(),
                InboxComposeFragment.fifthCommonAsset()
            ).associateBy { it.id },
            eventTracker = eventTrackers
        )
    }
}
