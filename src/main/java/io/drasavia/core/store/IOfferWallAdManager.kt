package io.drasavia.core.store

interface IOfferWallAdManager {
    fun readyTapjoy()

    fun openOfferwall()

    fun openTapjoy(requireLogin: Boolean = true)

    fun openSkyflag(requireLogin: Boolean = true)

    fun openSkyflagHelp()

    fun openAppdriver(requireLogin: Boolean = true)

    fun openAppdriverHelp()
}
