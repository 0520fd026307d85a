package io.drasavia.model.item

data class PopupsBannerItem(
    var popups: List<BannerItem>?,
)
