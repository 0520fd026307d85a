/*
 * Hosts a vertical RecyclerView list whose data request is driven by an apiPath argument. onCreate
 * reads the argument, and onCreateView inflates the binding and prepares a hidden empty state.
 * onActivityCreated then configures the list and sends the request, so binding must be assigned
 * before that step runs.
 */
package io.drasavia.ui.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import io.drasavia.R
import io.drasavia.databinding.LayoutRecyclerviewBinding
import io.drasavia.library.extensions.setVisible
import io.drasavia.library.extensions.toPx
import io.drasavia.library.view.item.SpaceItemDecoration
import io.drasavia.network.Api
import io.drasavia.network.send
import io.drasavia.ui.base.BaseFragment
import io.drasavia.ui.common.compose.setContent

class MenuHomeFragment : BaseFragment() {

    lateinit var binding: LayoutRecyclerviewBinding
    /**
     * Stays empty when the fragment has no arguments or the arguments have no apiPath entry.
     */
    var apiPath = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { args ->
            apiPath = args.getString("apiPath").orEmpty()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LayoutRecyclerviewBinding.inflate(layoutInflater, container, false)
        binding.emptyview.setVisible(false)
        binding.emptyview.setContent(R.drawable.empty_menu, R.string.menu_empty_title, R.string.menu_empty_message)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.recyclerview.overScrollMode = View.OVER_SCROLL_NEVER
        // Tells RecyclerView that adapter changes do not alter its own size, so it can skip a full
        // relayout.
        binding.recyclerview.setHasFixedSize(true)
        val linearLayoutManager = LinearLayoutManager(context)
        binding.recyclerview.layoutManager = linearLayoutManager
        binding.recyclerview.addItemDecoration(
            SpaceItemDecoration(
                20.toPx,
                14.toPx,
            ),
        )
        // Uses the apiPath read in onCreate, which is already set because onCreate runs before
        // this callback.
        Api.service.getListHomeModel(
            apipath = apiPath,
        ).send {
        }
    }
}
