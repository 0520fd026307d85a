package kotlinx.android.synthetic.main.item_jp_purchase_description_layout.view

import android.view.View
import android.widget.TextView
import io.drasavia.R

val View.tvBannerPurchaseSpecialCommercialTransaction: TextView
    get() = requireViewById<TextView>(R.id.tvBannerPurchaseSpecialCommercialTransaction)

val View.tvBannerPurchaseFundSettlement: TextView
    get() = requireViewById<TextView>(R.id.tvBannerPurchaseFundSettlement)

val View.tvBannerPurchaseInquiry: TextView
    get() = requireViewById<TextView>(R.id.tvBannerPurchaseInquiry)
