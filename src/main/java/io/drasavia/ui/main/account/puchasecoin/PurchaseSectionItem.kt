/*
 * Holds one purchase section: its id, UI type, title and observable list of purchase items.
 */
package io.drasavia.ui.main.account.puchasecoin

import androidx.databinding.ObservableArrayList
import io.drasavia.model.PurchaseItem

data class PurchaseSectionItem(var id: Int, var sectionUiType: String?, var title: String?, var elements: ObservableArrayList<PurchaseItem>)
