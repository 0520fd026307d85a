/*
 * Shows a maintenance notice built from a JSON string passed in the fragment arguments. Callers
 * build the arguments with getBundle and pass them to newInstance. onCreate parses the string into
 * maintenanceModel, or builds a default from string resources when the string is blank or fails to
 * parse. onViewCreated then passes the title, description and end time to the empty view.
 */
package io.drasavia.ui.main.account.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.google.gson.Gson
import io.drasavia.R
import io.drasavia.databinding.FragmentMaintenanceBinding
import io.drasavia.library.extensions.getToStringFromRes
import io.drasavia.model.MaintenanceData
import io.drasavia.model.MaintenanceItem
import io.drasavia.model.MaintenanceModel
import io.drasavia.ui.base.BaseFragment
import io.drasavia.ui.main.account.myaccount.member.autoCleared
import io.drasavia.utils.backKeyEndApp

class MaintenanceFragment : BaseFragment() {
    /**
     * Set in onCreate and read in onViewCreated, so it must be filled before the view is created.
     */
    var maintenanceModel: MaintenanceModel? = null

    /**
     * Raw JSON read from the arguments; it stays empty when no arguments were supplied.
     */
    var maintenanceInfo = ""

    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle?): MaintenanceFragment {
            return MaintenanceFragment().apply {
                arguments = bundle
            }
        }

        @JvmStatic
        fun getBundle(maintenanceInfo: String?): Bundle {
            // This key must match the one read in onCreate, or the info is never found.
            return bundleOf("MAINTENANCEINFO" to maintenanceInfo)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // The two-argument getString returns "" both when the key is absent and when the
            // stored value is null, so a null passed to getBundle ends up as blank.
            maintenanceInfo = it.getString("MAINTENANCEINFO", "")
        }

        // Missing or unparsable info falls back to the default maintenance message.
        maintenanceModel = try {
            // Blank input goes straight to the default, so an empty string never reaches Gson.
            if (maintenanceInfo.isNotBlank()) {
                Gson().fromJson(maintenanceInfo, MaintenanceModel::class.java)
            } else {
                MaintenanceModel(
                    data = MaintenanceData(
                        maintenance = MaintenanceItem(
                            null,
                            getToStringFromRes(R.string.warning_maintenance),
                            getToStringFromRes(R.string.warning_maintenance_sub_title)
                        )
                    )
                )
            }
        } catch (e: Exception) {
            // A malformed JSON string lands here and gets the same default as blank input.
            e.printStackTrace()
            MaintenanceModel(
                data = MaintenanceData(
                    maintenance = MaintenanceItem(
                        null,
                        getToStringFromRes(R.string.warning_maintenance),
                        getToStringFromRes(R.string.warning_maintenance_sub_title)
                    )
                )
            )
        }
    }

    var binding by autoCleared<FragmentMaintenanceBinding>()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMaintenanceBinding.inflate(inflater, container, false)
        // The root is made focusable in touch mode and focused so that it can receive key events.
        binding.root.backKeyEndApp(context)
        binding.root.isFocusableInTouchMode = true
        binding.root.requestFocus()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If the model or any nested level is null, the whole call is skipped and the empty view
        // stays unchanged.
        maintenanceModel?.data?.maintenance?.let {
            binding.emptyview.showMaintenance(it.title, it.description, it.endTime)
        }

    }

}
