/*
 * Builds the video requirement set, which differs from the image set only by a Video asset with id
 * 3 in place of the image asset.
 */
package com.moloco.sdk.internal.publisher.nativead

import com.moloco.sdk.publisher.NativeAdOrtbRequestRequirements

internal object VideoRequirements : () -> NativeAdOrtbRequestRequirements.Requirements {
    override fun invoke(): NativeAdOrtbRequestRequirements.Requirements {
        // eventTrackers.value is read on every invoke, so each result carries the value current at
        // that call.
        val eventTrackers = InboxComposeFragment.eventTrackers.value
        return NativeAdOrtbRequestRequirements.Requirements(
            assetMap = listOf(
                NativeAdOrtbRequestRequirements.Requirements.Asset.Title(4, true, 70),
                InboxComposeFragment.firstCommonAsset(),
                InboxComposeFragment.secondCommonAsset(),
                InboxComposeFragment.thirdCommonAsset(),
                NativeAdOrtbRequestRequirements.Requirements.Asset.Video(3, true),
                InboxComposeFragment.fourthCommonAsset(),
                InboxComposeFragment.fifthCommonAsset()

            ).associateBy { it.id },
            eventTracker = eventTrackers
        )
    }
}
