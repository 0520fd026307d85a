/*
 * Shows a full-screen dialog of coins due to expire, fetched from the network. onViewCreated hides
 * the view and calls getContent. On success, createUI either fills a list and reveals the dialog,
 * or reloads the member profile and dismisses. The failure path also reloads the profile and
 * dismisses. The profile is written into the activity-scoped ProfileViewModel, so the host
 * activity sees the refreshed value.
 */
package io.drasavia.ui.main.account.coinexpire

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import io.drasavia.R
import io.drasavia.core.Config
import io.drasavia.databinding.ViewCoinExpireDialogBinding
import io.drasavia.library.extensions.safeClick
import io.drasavia.library.view.adapter.RecyclerAdapter
import io.drasavia.model.CoinExpireModel
import io.drasavia.network.Api
import io.drasavia.network.send
import io.drasavia.ui.main.account.viewmodel.ProfileViewModel

class ExpireCoinDialog : DialogFragment() {

    /**
     * Set in onCreateView; onViewCreated and createUI read it afterwards.
     */
    lateinit var bind: ViewCoinExpireDialogBinding
    private val mProfileViewModel: ProfileViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.fullScreenDialogTheme)
        isCancelable = true
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        bind = ViewCoinExpireDialogBinding.inflate(inflater)
        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hidden until the coin list arrives. It is shown only when at least one coin is listed;
        // a failed or empty fetch closes it once the profile is reloaded.
        bind.root.visibility = View.INVISIBLE
        getContent(bind)
    }

    fun getContent(bind: ViewCoinExpireDialogBinding) {
        // The first lambda handles the loaded list; the second runs on failure and falls back to a
        // profile refresh.
        send(Api.service.getCoinExpireList(30), {
            createUI(bind, it)
        }, {
            send(Api.id.getMemberProfile()) {
                mProfileViewModel.profile.value = it
                // Used because this network callback can arrive after the fragment's state is
                // saved, when plain dismiss() would throw.
                dismissAllowingStateLoss()
            }
        })
    }

    private fun createUI(binding: ViewCoinExpireDialogBinding, model: CoinExpireModel) {
        // With no expiring coins, only the profile is refreshed and the dialog closes unseen.
        if (model.data.coins.isEmpty()) {
            send(Api.id.getMemberProfile()){
                mProfileViewModel.profile.value = it
                dismissAllowingStateLoss()
            }
        } else {
            binding.root.visibility = View.VISIBLE
            // Config.coinExpireDayParameter both chooses the plural form and fills the number in
            // that phrase.
            binding.coinExpirePopupTitle.text = requireActivity().getString(
                R.string.message_coin_expire_dialog_title,
                requireActivity().resources.getQuantityString(
                    R.plurals.text_coin_expire_days,
                    Config.coinExpireDayParameter,
                    Config.coinExpireDayParameter
                )
            )
            val adapter = RecyclerAdapter(requireActivity(), R.layout.view_coin_expire_item, 7)
            binding.coinExpireItemRecyclerview.adapter = adapter
            adapter.addItem(model.data.coins)

            // Besides this button, the dialog can also be cancelled by back or outside touch,
            // since onCreate sets isCancelable.
            binding.closeButton.safeClick {
                dismiss()
            }
        }

    }

}
