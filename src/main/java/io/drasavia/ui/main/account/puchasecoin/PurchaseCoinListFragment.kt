/*
 * Shows a Compose screen of coins for sale under a top bar whose back arrow finishes the hosting
 * activity. The composable stores its view model in a lateinit field so that lifecycle callbacks
 * and account events can later ask it to reload the coin list. onCreate registers the account
 * event receivers, and onDestroy detaches the shared purchase result listener from IapManager.
 */
package io.drasavia.ui.main.account.puchasecoin

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import app.iap.IapManager
import io.drasavia.R
import io.drasavia.iap.provider.IapProvider
import io.drasavia.library.extensions.addEventReceiver
import io.drasavia.library.extensions.getToStringFromRes
import io.drasavia.library.extensions.trace
import io.drasavia.ui.base.BaseFragment
import io.drasavia.ui.main.account.puchasecoin.compose.SalesCoinMainComposeView
import io.drasavia.ui.main.account.puchasecoin.item.SignInRequestSheetDialog
import io.drasavia.ui.main.account.viewmodel.SalesCoinViewModel
import io.drasavia.utils.AppState
import io.drasavia.utils.compose.CenterTopAppBar
import io.drasavia.utils.compose.navigationIcon

class PurchaseCoinListFragment : BaseFragment() {
    private lateinit var mSalesCoinViewModel: SalesCoinViewModel

    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle?): PurchaseCoinListFragment {
            return PurchaseCoinListFragment().apply {
            }
        }
    }

    /**
     * The Scaffold content lambda does not apply the padding it is given, and this annotation
     * silences the lint warning about that.
     */
    @SuppressLint("UnusedMaterialScaffoldPaddingParameter")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            Scaffold(topBar = {
                CenterTopAppBar(
                    title = stringResource(id = R.string.salesCoinViewTitle),
                    navigationIcon = navigationIcon(painterResource(id = R.drawable.ic_arrow_back_compose),
                        onClick = {
                            activity?.finish()
                        })
                )
            }, backgroundColor = colorResource(
                id = R.color.grey_1A_white_100
            ), content = {
                MainViewScreen()
            })
        }
    }

    /**
     * The default viewModel() returns the instance held by the current ViewModelStoreOwner, so
     * recompositions reuse one view model instead of creating new ones.
     */
    @Composable
    fun MainViewScreen(
        mSalesCoinViewModel: SalesCoinViewModel = viewModel()
    ) {
        // Runs on every recomposition and stores the view model so that onResume and
        // comebackReLoad can reach it outside composition.
        this.mSalesCoinViewModel = mSalesCoinViewModel

        trace("### START MainViewScreen")

        // A new sign-in sheet is built each time this composes, with its title and description
        // passed as strings under the "SHEET_TITLE" and "SHEET_DESCRIPTION" keys.
        SalesCoinMainComposeView(
            parentFragmentManager, this.mSalesCoinViewModel, SignInRequestSheetDialog.newInstance(
                Bundle().apply {
                    putString(
                        "SHEET_TITLE", getToStringFromRes(R.string.sales_coin_login_review_title)
                    )
                    putString(
                        "SHEET_DESCRIPTION",
                        getToStringFromRes(R.string.sales_coin_login_review_description)
                    )
                })
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both account events lead to the same coin list reload.
        addEventReceiver(this, "REGIST_ACCOUNT_INFO") { comebackReLoad() }
        addEventReceiver(this, "CHANGE_ACCOUNT_INFO") { comebackReLoad() }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stop receiving purchase results once this screen is gone
        IapManager.removeResultListner(IapProvider.listener)
    }

    override fun onResume() {
        super.onResume()

        // Reloads only while the app is in the foreground and after MainViewScreen has stored the
        // view model; otherwise nothing is fetched.
        if (!AppState.isAppInBackground() && ::mSalesCoinViewModel.isInitialized) {
            trace("### onResume mSalesCoinViewModel isInitialized")
            mSalesCoinViewModel.getCoinsList(requireActivity())
        }
    }

    /**
     * Unlike onResume, this does not check the field, so it throws
     * UninitializedPropertyAccessException if called before MainViewScreen has composed.
     */
    fun comebackReLoad() {
        trace("SalesCoinViewInventory comebackReLoad")
        mSalesCoinViewModel.getCoinsList(requireActivity())
    }
}
