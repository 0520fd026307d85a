/*
 * Maps three known requirement sets to their ad format types, falling back to NATIVE_MEDIUM_IMAGE
 * for anything else.
 */
package com.moloco.sdk.internal.publisher.nativead

import com.moloco.sdk.publisher.AdFormatType
import com.moloco.sdk.publisher.NativeAdOrtbRequestRequirements

internal object NativeAdFormats {
    @JvmField
    val formatsByRequirements = mapOf(
        InboxComposeFragment.smallImageRequirements.value to AdFormatType.NATIVE_SMALL_IMAGE,
        InboxComposeFragment.mediumImageRequirements.value to AdFormatType.NATIVE_MEDIUM_IMAGE,
        InboxComposeFragment.mediumVideoRequirements.value to AdFormatType.NATIVE_MEDIUM_VIDEO,
    )

    /**
     * Lookup uses the key's equals and hashCode, so only a requirements object equal to a stored
     * key matches; the keys are read once, when this object is first initialized.
     */
    @JvmStatic
    fun resolveFormat(requirements: NativeAdOrtbRequestRequirements.Requirements) =
        formatsByRequirements[requirements] ?: AdFormatType.NATIVE_MEDIUM_IMAGE
}
