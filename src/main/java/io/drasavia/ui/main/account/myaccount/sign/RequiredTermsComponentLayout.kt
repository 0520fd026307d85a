/*
 * Inflates the terms-agreement layout into itself as a compound view. setData binds a new view
 * model, the switch callback and the sign-up flag to the layout, and makes the all-agree checkbox
 * drive the four individual checkboxes.
 */
package io.drasavia.ui.main.account.myaccount.sign

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import io.drasavia.databinding.ComponentTermsAgreeBinding
import io.drasavia.ui.main.account.myaccount.member.MemberRegisterMobileFragment
import io.drasavia.ui.main.account.myaccount.member.viewmodel.TermUseViewModel

class RequiredTermsComponentLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    var binding = ComponentTermsAgreeBinding.inflate(
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
        this,
        true
    )

    fun setData(switchChanged: MemberRegisterMobileFragment.SwitchChanged, isSignUp: Boolean = false) {
        // Each call creates a new view model and replaces the one bound before.
        val termUserModel = TermUseViewModel()
        binding.termUserModel = termUserModel

        binding.switchChanged = switchChanged

        binding.isSignUp = isSignUp

        binding.apply {
            // This works in one direction only: toggling all-agree sets all four boxes to its
            // state, and unchecking it clears them, including marketing.
            allAgreeCheck.setOnCheckedChangeListener { buttonView, isChecked ->
                privacyCheck.isChecked = isChecked
                termsOfServiceCheck.isChecked = isChecked
                ageLimitCheck.isChecked = isChecked
                marketingAgreeCheck.isChecked = isChecked
            }
        }
    }
}
