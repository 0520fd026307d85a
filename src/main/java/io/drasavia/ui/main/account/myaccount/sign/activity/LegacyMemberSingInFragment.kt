package io.drasavia.ui.main.account.myaccount.sign.activity

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.facebook.CallbackManager
import io.drasavia.R
import io.drasavia.core.IdpService
import io.drasavia.databinding.FragmentMemberLegacyGuestSigninBinding
import io.drasavia.library.extensions.safeClick
import io.drasavia.library.legacy.LegacyUserPreference
import io.drasavia.network.Api
import io.drasavia.network.sendWithMessage
import io.drasavia.preferences.AppPreference
import io.drasavia.ui.base.BaseFragment
import io.drasavia.ui.component.IdpListItem
import io.drasavia.ui.main.MainActivity
import io.drasavia.ui.main.account.myaccount.member.MemberMyAccountFragment
import io.drasavia.ui.main.account.myaccount.member.MemberRegisterEmailFragment
import io.drasavia.ui.main.account.myaccount.sign.idp.IdpProcessType
import io.drasavia.ui.main.account.myaccount.sign.idp.IdpViewModel
import io.drasavia.utils.launch

class LegacyMemberSingInFragment : BaseFragment(), LegacyMemberSingInActivity.OnLegacyUserReactionListener {
    var _binding: FragmentMemberLegacyGuestSigninBinding? = null
    private val binding get() = _binding!!
    private var callbackManager: CallbackManager? = null
    var idpViewModel: IdpViewModel? = null
    private var fragmentType: String = ""

    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle?) = LegacyMemberSingInFragment().apply {
            arguments = bundle
        }

        @JvmStatic
        fun onIdpFinished(fragment: LegacyMemberSingInFragment, item: IdpListItem) {
            fragment.activity?.finish()
        }

        @JvmStatic
        fun onSignInResult(fragment: LegacyMemberSingInFragment, result: Pair<Int, String>) {
            // The error screen's retry goes by IdpService name; the sign-in reports a label or key ("Apple", "google_oidc").
            val label = MemberMyAccountFragment.ExternalIdpName.values().find { it.keyName == result.second }?.label ?: result.second
            fragment.showError(
                LegacyMemberSingInErrorFragment.MigrationType.guesttoidp.name,
                IdpService.values().find { it.label == label }?.name ?: label
            )
        }

        @JvmStatic
        fun triggerFacebookSignIn(fragment: LegacyMemberSingInFragment, name: String) {
            fragment.idpViewModel?.facebookActivityResult(fragment.callbackManager)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            fragmentType = it.getString(MemberMyAccountFragment.FRAGMENT_TYPE, "")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DataBindingUtil.inflate(inflater, R.layout.fragment_member_legacy_guest_signin, container, false)
        _binding?.lifecycleOwner = this
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        callbackManager?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        idpViewModel = IdpViewModel(this, IdpProcessType.SIGNUP, true).apply {
            initSnsState()
        }
        callbackManager = CallbackManager.Factory.create()
        idpViewModel?.clickedIdp?.observe(viewLifecycleOwner, LegacyMemberSingInObserver(this, 0))
        idpViewModel?.idpError?.observe(viewLifecycleOwner, LegacyMemberSingInObserver(this, 1))
        idpViewModel?.clickedName?.observe(viewLifecycleOwner, LegacyMemberSingInObserver(this, 2))

        binding.emailSignUpButton.safeClick { onEmailSignUp() }
        binding.guestButton.safeClick { onSkipSignUp() }
        binding.googleButton.safeClick { signUpWith(IdpService.Google) }
        binding.facebookButton.safeClick { signUpWith(IdpService.Facebook) }
        binding.appleButton.safeClick { signUpWith(IdpService.AppleId) }
        binding.twitterButton.safeClick { signUpWith(IdpService.Twitter) }
    }

    private fun signUpWith(idpService: IdpService) {
        idpViewModel?.let { idpService.func(it, IdpProcessType.SIGNUP) }
    }

    private fun showError(migrationType: String, idpService: String) {
        val bundle = Bundle().apply {
            putString(LegacyMemberSingInErrorFragment.MIGRATION_TYPE, migrationType)
            putString(LegacyMemberSingInErrorFragment.MIGRATION_IDPSERVICE, idpService)
        }
        parentFragmentManager.beginTransaction()
            .replace(R.id.container_fragment, LegacyMemberSingInErrorFragment.newInstance(bundle))
            .commit()
    }

    override fun onEmailSignUp() {
        val bundle = Bundle().apply {
            putString(MemberMyAccountFragment.FRAGMENT_TYPE, fragmentType)
        }
        parentFragmentManager.beginTransaction()
            .addToBackStack(null)
            .replace(R.id.container_fragment, MemberRegisterEmailFragment.newInstance(bundle))
            .commit()
    }

    override fun onSkipSignUp() {
        Api.service.postConvertDrasaviaLegacyGuestToGuest(LegacyUserPreference.legacyNeoId)
            .sendWithMessage(
                {
                    AppPreference.showOnboarding = false
                    LegacyUserPreference.removeLegacyData()
                    launch<MainActivity> { }
                    activity?.finish()
                },
                { _, _, _ ->
                    showError(LegacyMemberSingInErrorFragment.MigrationType.guesttoguest.name, "")
                }
            )
    }
}
