/*
 * Holds the footer row of the coin purchase list and makes its three banner texts open in-app
 * scheme links: an inquiry screen and two web views whose paths come from Config.
 */
package io.drasavia.ui.main.account.puchasecoin

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import io.drasavia.core.Config
import io.drasavia.core.StoreInfo
import io.drasavia.library.extensions.safeClick
import io.drasavia.utils.openScheme
import kotlinx.android.synthetic.main.item_jp_purchase_description_layout.view.*

class ItemPurchaseJpDescriptionLayout(view: View) : RecyclerView.ViewHolder(view) {

    // Listeners are attached once at creation, since this row binds no data; each link is the
    // store's scheme prefix plus "://" and a route.
    init {
        view.apply {
            tvBannerPurchaseInquiry.safeClick {
                context.openScheme(StoreInfo.instance.prefixScheme + "://inquiry")
            }

            tvBannerPurchaseFundSettlement.safeClick {
                context.openScheme(StoreInfo.instance.prefixScheme + "://webview/" + Config.fundSettlement)
            }

            tvBannerPurchaseSpecialCommercialTransaction.safeClick {
                context.openScheme(StoreInfo.instance.prefixScheme + "://webview/" + Config.specialCommercialTransaction)
            }
        }
    }
}
