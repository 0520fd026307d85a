/*
 * Shows a password-recovery screen where the user types an email address and asks the server to
 * reset the password for it. Every view lookup goes through requireView(), so all wiring happens
 * in onActivityCreated, after onCreateView has inflated the layout. Tapping send checks the input
 * and writes one of two error strings into the error label, or sends the request and shows a
 * confirmation dialog whose last callback navigates back. A help button opens a WebViewFragment
 * with the help link in this fragment's container, on the back stack.
 */
package io.drasavia.ui.settings.account.password

import android.os.Bundle
import android.text.TextUtils
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import io.drasavia.R
import io.drasavia.core.Config
import io.drasavia.library.extensions.getSimpleName
import io.drasavia.network.Api
import io.drasavia.network.send
import io.drasavia.ui.base.BaseFragment
import io.drasavia.ui.component.CGAppBarLayout
import io.drasavia.ui.component.CGDialog
import io.drasavia.ui.webview.WebViewFragment

class FindPasswordFragment : BaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        return inflater!!.inflate(R.layout.fragment_find_password, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { _ -> }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        requireView().findViewById<CGAppBarLayout>(R.id.appbar).setButtons(true)
        requireView().findViewById<TextView>(R.id.appbar_title)?.text =
            getString(R.string.appbar_title_find_password)

        requireView().findViewById<TextView>(R.id.mail_send_button).setOnClickListener {

            val emailPattern = Patterns.EMAIL_ADDRESS
            val isMatch = emailPattern.matcher(requireView().findViewById<EditText>(R.id.email).text).matches()

            if (TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.email).text)) {
                requireView().findViewById<TextView>(R.id.find_password_error_message)
                    .text =
                    resources.getString(R.string.find_password_blank_error)
            } else if (isMatch) {

                // The raw field text is sent as typed, and only a success callback is passed to
                // send.
                Api.service.deleteMemberPassword(
                    requireView().findViewById<EditText>(R.id.email).text.toString()
                )
                    .send({
                        CGDialog(context!!)
                            .set(
                                R.string.confirmation_messages_title,
                                R.string.confirmation_messages_password_message,
                                R.string.ok,
                                R.string.cancel,
                                null,
                                { activity?.onBackPressed() }
                            ).show()
                    })
            } else {
                requireView().findViewById<TextView>(R.id.find_password_error_message)
                    .text =
                    resources.getString(R.string.find_password_email_error)
            }
        }

        requireView().findViewById<TextView>(R.id.help_button).setOnClickListener(View.OnClickListener {
            // getBundle may return null, and that decides below whether the no-argument or the
            // Bundle-taking newInstance is invoked.
            val bundle: Bundle? = WebViewFragment.getBundle(Config.linkHelp, "Help", true)
            // The help page is created through WebViewFragment's static newInstance, looked up by reflection
            val helpFragment: WebViewFragment? = if (bundle == null) {
                WebViewFragment::class.java.getMethod("newInstance")
                    ?.let { it.invoke(null) as WebViewFragment }
            } else {
                WebViewFragment::class.java.getMethod("newInstance", Bundle::class.java)
                    ?.let { it.invoke(null, bundle) as WebViewFragment }
            }
            activity?.let {
                val transaction = it.supportFragmentManager.beginTransaction()
                if (helpFragment != null) {
                    transaction.setTransition(4096)
                    // Requested before the commit, so Back returns to this screen.
                    transaction.addToBackStack(null)
                    // A fragment that is already added is only shown again. Otherwise it is added
                    // under `id`, the container this fragment lives in, and tagged with its simple
                    // name.
                    if (helpFragment.isAdded) {
                        transaction.show(helpFragment).commit()
                    } else {
                        transaction.add(id, helpFragment, helpFragment.getSimpleName).commit()
                    }
                }
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
