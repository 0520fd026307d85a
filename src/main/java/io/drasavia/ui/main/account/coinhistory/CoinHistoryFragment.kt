/*
 * Shows the coin history Compose screen inside a fragment. onCreate reads the tab code and coin
 * item from the arguments, so it must run before onCreateView, whose composition uses both values.
 * The composition collects the view model's UI state and a paging flow, then passes them to
 * CoinHistoryScreen. The getContent callback sends each tab and sort choice to the matching view
 * model loader.
 */
package io.drasavia.ui.main.account.coinhistory

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.compose.collectAsLazyPagingItems
import dagger.hilt.android.AndroidEntryPoint
import io.drasavia.analysis.LCS
import io.drasavia.analysis.lcs
import io.drasavia.core.CategoriesCoin
import io.drasavia.model.item.CoinItem
import io.drasavia.ui.compose.theme.DrasaviaTheme
import io.drasavia.ui.main.account.coinhistory.compose.CoinSortType
import io.drasavia.ui.main.account.viewmodel.CoinHistoryViewModel
import kotlinx.collections.immutable.toImmutableList

@AndroidEntryPoint
class CoinHistoryFragment : Hilt_CoinHistoryFragment() {

    /**
     * Default tab name, kept when the arguments lack COIN_HISTORY_CODE.
     */
    private var tabCode: String = "COIN_HISTORY"
    val viewModel: CoinHistoryViewModel by viewModels()

    private var coinItem: CoinItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing key keeps the default above.
            tabCode = it.getString(COIN_HISTORY_CODE, tabCode)
            // coinItem stays null when the key is absent or holds another type.
            coinItem = it.parcelable(COIN_ITEM)
        }
    }

    @SuppressLint("UnusedMaterialScaffoldPaddingParameter")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        LCS.COIN_HISTORY.lcs()
        return ComposeView(requireContext()).apply {
            setContent {
                val uiState by viewModel.uiState.collectAsStateWithLifecycle()
                // remember keeps one paging flow across recompositions, so paging does not restart
                // on each recomposition.
                val coinPagingItems = remember { viewModel.getCoinHistoryAll() }.collectAsLazyPagingItems()

                DrasaviaTheme {
                    // The tab is found by name; a tabCode matching no CategoriesCoin entry makes
                    // first throw NoSuchElementException, and a null coinItem makes checkNotNull
                    // throw IllegalStateException.
                    CoinHistoryScreen(
                        categoriesCoin = CategoriesCoin.entries.first { it.name == tabCode },
                        coinItem = checkNotNull(coinItem),
                        coinsList = uiState.coinsList.toImmutableList(),
                        coinExpireList = uiState.coinExpireList.toImmutableList(),
                        coinPagingItems = coinPagingItems,
                        loadingState = viewModel.currentUiState,
                        // coinType is the ordinal of the selected CategoriesCoin tab
                        getContent = { coinType, selectedType ->
                            when (coinType) {
                                // On the history tab the sort type picks the loader, for example
                                // PLUS calls getCoinHistoryDistributed; any other sort value loads
                                // nothing.
                                CategoriesCoin.COIN_HISTORY.ordinal -> {
                                    when (selectedType) {
                                        CoinSortType.ALL -> viewModel.getCoinHistoryAll()
                                        CoinSortType.PLUS -> viewModel.getCoinHistoryDistributed()
                                        CoinSortType.MINUS -> viewModel.getCoinHistoryUsed()
                                        else -> {}
                                    }
                                }
                                // The deadline tab loads the expiry list; any other tab ordinal is
                                // ignored.
                                CategoriesCoin.DEADLINE.ordinal -> viewModel.getCoinExpireList()
                                else -> {

                                }
                            }
                        },
                        onClickBack = {
                            activity?.finish()
                        },
                        resetLoadingState = {
                            viewModel.resetLoadingState()
                        }
                    )
                }
            }
        }
    }

    companion object {
        const val COIN_HISTORY_CODE = "COIN_HISTORY_CODE"
        const val COIN_ITEM = "COIN_ITEM"

        @JvmStatic
        val bundle: Bundle
            get() {
                // Each access builds a new empty Bundle.
                return bundleOf()
            }

        /**
         * Leaves arguments unset, so tabCode keeps its default and coinItem stays null.
         */
        fun newInstance(): CoinHistoryFragment {
            return CoinHistoryFragment()
        }

        @JvmStatic
        fun newInstance(bundle: Bundle?): CoinHistoryFragment {
            // The bundle becomes the arguments that onCreate reads; a null bundle acts like none.
            return CoinHistoryFragment().apply {
                arguments = bundle
            }
        }
    }
}
