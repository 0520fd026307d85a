/*
 * Builds, on each call, the requirement set for an image native ad: a title, the five shared
 * assets from InboxComposeFragment and an image asset, keyed by asset id, together with the
 * current event trackers.
 */
package com.moloco.sdk.internal.publisher.nativead

import com.moloco.sdk.publisher.NativeAdOrtbRequestRequirements

internal object ImageRequirements : () -> NativeAdOrtbRequestRequirements.Requirements {
    override fun invoke(): NativeAdOrtbRequestRequirements.Requirements {
        val eventTrackers = InboxComposeFragment.eventTrackers.value
        // associateBy keeps insertion order, and on a repeated id the later asset wins, so a
        // shared asset reusing id 4 or 1 would replace the title or image entry.
        return NativeAdOrtbRequestRequirements.Requirements(
            assetMap = listOf(
                NativeAdOrtbRequestRequirements.Requirements.Asset.Title(4, true, 70),
                InboxComposeFragment.firstCommonAsset(),
                InboxComposeFragment.secondCommonAsset(),
                InboxComposeFragment.thirdCommonAsset(),
                NativeAdOrtbRequestRequirements.Requirements.Asset.Image(1, true, 3),
                InboxComposeFragment.fourthCommonAsset(),
                InboxComposeFragment.fifthCommonAsset()
            ).associateBy { it.id },
            eventTracker = eventTrackers
        )
    }
}
