/*
 * Shows the sign-up completion screen and leads the user out of the flow. onCreateView inflates
 * the data binding and, depending on API level, changes how the window fits system windows or the
 * keyboard mode. onViewCreated puts a logo on the appbar's left and shows its next button. It
 * wires the logo and the complete button to one exit: pop every back-stack entry when the host is
 * MainActivity, otherwise finish the activity. Tablets get a wider completion image. The binding
 * exists only from onCreateView to onDestroyView.
 */
package io.drasavia.ui.main.account.myaccount.member

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import io.drasavia.R
import io.drasavia.core.Config
import io.drasavia.databinding.FragmentMemberSignupCompleteBinding
import io.drasavia.library.extensions.getClass
import io.drasavia.library.extensions.safeClick
import io.drasavia.library.extensions.setColorRes
import io.drasavia.library.extensions.setVisible
import io.drasavia.library.extensions.toStringFromRes
import io.drasavia.ui.base.BaseFragment
import io.drasavia.ui.main.MainActivity

/**
 * 회원가입 완료
 */
class MemberRegisterCompleteFragment : BaseFragment() {

    private var _binding: FragmentMemberSignupCompleteBinding? = null
    /**
     * Non-null view of _binding; it throws if read before onCreateView or after onDestroyView has
     * cleared it.
     */
    private val binding: FragmentMemberSignupCompleteBinding get() = _binding!!

//====================================================================================================
// LifeCycle
//----------------------------------------------------------------------------------------------------
    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMemberSignupCompleteBinding.inflate(inflater, container, false).apply {
            // Makes data-binding expressions observe lifecycle-aware data against the view's
            // lifecycle rather than the fragment's.
            lifecycleOwner = viewLifecycleOwner
        }

        // On API 30 and above, SOFT_INPUT_ADJUST_RESIZE is deprecated, so the window is set to fit
        // system windows and the root padding is zeroed. Older versions resize for the keyboard and keep it
        // hidden on entry.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            requireActivity().window?.let {
                it.setDecorFitsSystemWindows(true)
            }
            binding.root.setPadding(0, 0, 0, 0)
        } else {
            requireActivity().window?.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.componentAppbar.appbarTitle.text = R.string.signup.toStringFromRes

        //회원가입 완료에 대한 앱바 레이아웃
        /**
         * Appbar left
         */
        binding.componentAppbar.appbar.findViewById<ImageView>(R.id.btn_left).setImageResource(R.drawable.btn_snsicon_logo)
        binding.componentAppbar.appbar.findViewById<ImageView>(R.id.btn_left).visibility = View.VISIBLE
        binding.componentAppbar.appbar.findViewById<View>(R.id.btn_left).setColorRes(R.color.c57c00d)

        /**
         * Appbar left click
         */
        binding.componentAppbar.appbar.findViewById<ImageView>(R.id.btn_left)
            .safeClick({
                // In MainActivity the screens are unwound from the back stack so the main activity
                // stays open; any other host activity is simply finished.
                if (activity?.getClass() == MainActivity::class) {
                    val backStackId =
                        activity?.supportFragmentManager?.getBackStackEntryAt(0)?.id
                    if (backStackId != null) {
                        activity?.supportFragmentManager?.popBackStack(
                            backStackId,
                            FragmentManager.POP_BACK_STACK_INCLUSIVE
                        )
                    }
                } else {
                    activity?.finish()
                }
            })

        binding.componentAppbar.appbar.findViewById<View>(R.id.btn_next).setVisible(true)

        binding.completeButton.safeClick({
            // Same exit as the appbar left button: unwind MainActivity's back stack, or finish any
            // other host.
            if (activity?.getClass() == MainActivity::class) {
                val backStackId =
                    activity?.supportFragmentManager?.getBackStackEntryAt(0)?.id
                if (backStackId != null) {
                    activity?.supportFragmentManager?.popBackStack(
                        backStackId,
                        FragmentManager.POP_BACK_STACK_INCLUSIVE
                    )
                }
            } else {
                activity?.finish()
            }
        })

        // 회원가입 완료 이미지 태블릿 px 값 조정
        if (!Config.isPhone()) {
            binding.completeImage.apply {
                val params = layoutParams
                // Tablets get a fixed pixel width from R.dimen.entranceAd_960; the height stays as
                // the layout set it.
                params.width = resources.getDimensionPixelSize(R.dimen.entranceAd_960)
                // Reassigning the params, not just mutating them, makes the view request a new
                // layout with the new width.
                layoutParams = params
            }
        }
    }

//====================================================================================================
// Companion object
//----------------------------------------------------------------------------------------------------
    companion object {
        /**
         * Nothing in this fragment reads arguments, so both factories give the same screen.
         */
        fun newInstance() = MemberRegisterCompleteFragment()

        @JvmStatic
        fun newInstance(bundle: Bundle?) = MemberRegisterCompleteFragment().apply {
            // A null bundle is allowed and leaves arguments null.
            arguments = bundle
        }
    }
}
