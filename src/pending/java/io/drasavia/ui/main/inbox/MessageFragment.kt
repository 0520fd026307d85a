/*
 * Lists the inbox messages of one category, whose code arrives through the fragment arguments.
 * getContent fetches the list from the API and hands it to setContent, which either shows an empty
 * view or a new RecyclerAdapter. It reloads on creation, on a pull to refresh, and on the two
 * account events.
 */
package io.drasavia.ui.main.inbox

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import io.drasavia.R
import io.drasavia.databinding.FragmentRecyclerviewRefreshBinding
import io.drasavia.library.extensions.addEventReceiver
import io.drasavia.library.extensions.removeEventReceiver
import io.drasavia.library.extensions.setVisible
import io.drasavia.library.extensions.toPx
import io.drasavia.library.view.adapter.RecyclerAdapter
import io.drasavia.library.view.item.SpaceItemDecoration
import io.drasavia.model.InboxModel
import io.drasavia.network.Api
import io.drasavia.network.send
import io.drasavia.ui.base.BaseFragment

class MessageFragment : BaseFragment() {

    lateinit var binding: FragmentRecyclerviewRefreshBinding
    var code: String = ""

    companion object {
        @JvmStatic
        fun newInstance(code: Any?) = MessageFragment().apply {
            arguments = bundleOf(
                "code" to code.toString()
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentRecyclerviewRefreshBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing argument leaves the code empty.
            code = it.getString("code") ?: ""
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.componentAppbar.appbar.setVisible(false)

        binding.layoutRecyclerview.recyclerview
            .addItemDecoration(SpaceItemDecoration(0, 4.toPx))
        binding.layoutRecyclerview.recyclerview.layoutManager =
            LinearLayoutManager(context)
        binding.swipeRefreshRecyclerview.setOnRefreshListener {
            getContent()
        }
        addEventReceiver(this, "REGIST_ACCOUNT_INFO") { getContent() }
        addEventReceiver(this, "CHANGE_ACCOUNT_INFO") { getContent() }

        getContent()
    }

    override fun onDestroy() {
        super.onDestroy()
        removeEventReceiver(this, "REGIST_ACCOUNT_INFO") { getContent() }
        removeEventReceiver(this, "CHANGE_ACCOUNT_INFO") { getContent() }
    }

    fun getContent() {
        // The refresh spinner stops when the request starts, not when it ends.
        binding.swipeRefreshRecyclerview.isRefreshing = false
        send(Api.service.getInbox(code), success = {
            setContent(it)
        }, fail = {
            binding.layoutRecyclerview.emptyview?.setEmptyContent(R.drawable.img_gift, R.string.inbox_empty_text_message, R.string.inbox_empty_hint_message)
        })
    }

    fun setContent(items: InboxModel) {
        binding.layoutRecyclerview.recyclerview?.let {
            // An empty result clears the current adapter's items and shows the empty view.
            if (items.data.messages.isEmpty()) {
                (it.adapter as? RecyclerAdapter<*>)?.items?.clear()
                binding.layoutRecyclerview.emptyview?.setEmptyContent(
                    R.drawable.img_mails,
                    R.string.mail_list_empty,
                    R.string.mail_hint_empty
                )
                binding.layoutRecyclerview.emptyview?.setVisible(true)
            } else {
                binding.layoutRecyclerview.emptyview?.setVisible(false)
                context?.let { context ->
                    val adapter = RecyclerAdapter<Any>(context, R.layout.inbox_message_item, 7)
                    binding.layoutRecyclerview.recyclerview.adapter = adapter
                    adapter.addItem(items.data.messages)
                }
            }
        }
    }
}
