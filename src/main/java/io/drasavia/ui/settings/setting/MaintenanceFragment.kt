/*
 * Shows a maintenance notice built from a JSON string passed in the fragment arguments. onCreate
 * reads the string from the arguments and parses it with Gson into maintenanceModel.
 * onActivityCreated then copies the title, description and end time into the shared empty-state
 * view and makes it visible. That split relies on onCreate running before onActivityCreated, so
 * the lateinit model is set by the time it is read. The root view is focused at creation so it can
 * receive key events.
 */
package io.drasavia.ui.settings.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import com.google.gson.Gson
import io.drasavia.R
import io.drasavia.library.extensions.setVisible
import io.drasavia.model.MaintenanceModel
import io.drasavia.ui.base.BaseFragment
import io.drasavia.ui.component.EmptyView
import io.drasavia.utils.backKeyEndApp
import kotlinx.android.synthetic.main.fragment_maintenance.*
import kotlin.jvm.JvmStatic

class MaintenanceFragment : BaseFragment() {

    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle?) = MaintenanceFragment().apply {
            arguments = bundle
        }

        /**
         * Builds the argument bundle that onCreate reads back. The key must match the one used
         * there, or maintenanceInfo stays at its default.
         */
        @JvmStatic
        fun getBundle(maintenanceInfo: String) = bundleOf(
            "MAINTENANCEINFO" to maintenanceInfo
        )
    }

    /**
     * Raw JSON from the arguments. It stays at its initial value when the fragment has no
     * arguments.
     */
    var maintenanceInfo: String = ""

    lateinit var maintenanceModel: MaintenanceModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The root view must be focusable in touch mode and focused, because key events go only to
        // the focused view. Without this, a key handler attached by backKeyEndApp would not
        // receive them.
        val root = inflater.inflate(R.layout.fragment_maintenance, container, false)
        root.backKeyEndApp(context)
        root.isFocusableInTouchMode = true
        root.requestFocus()
        return root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The synthetic emptyview can be null, and then the notice is not filled in. The end-time
        // field is shown explicitly, unlike the caption and description.
        emptyview?.also{view->
            val top = maintenanceModel.data.maintenance.title
            val middle = maintenanceModel.data.maintenance.description
            val bottom = maintenanceModel.data.maintenance.endTime
            view.findViewById<ImageView>(R.id.empty_icon).setImageResource(R.drawable.ic_maintenance)
            view.findViewById<TextView>(R.id.empty_caption).text = top
            view.findViewById<TextView>(R.id.empty_description).text = middle
            view.findViewById<TextView>(R.id.empty_util_time).text = bottom
            view.findViewById<TextView>(R.id.empty_util_time).setVisible(true)
            view.setVisible(true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            maintenanceInfo = it["MAINTENANCEINFO"] as String
        }
        // Runs even when there are no arguments, so it then parses the default maintenanceInfo.
        maintenanceModel = Gson().fromJson(maintenanceInfo, MaintenanceModel::class.java)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
