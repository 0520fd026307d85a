/*
 * Shows the signed-in member's account screen and lets the member change its items. Each onResume
 * fetches the member profile and fills the bound layout through intData. Taps on rows swap edit or
 * registration fragments into contentFrame. Sign-out falls back to a guest registration.
 * onCreateView creates the binding, and onViewCreated builds the AccountViewModel, the
 * IdpViewModel with its observers, and the Facebook CallbackManager that onActivityResult forwards
 * to. The listener stored by getInstance lives in the companion, so it is shared by every
 * instance. The profile header uses it when it is set and falls back to the host activity
 * otherwise.
 */
package io.drasavia.ui.main.account.myaccount.member

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.facebook.CallbackManager
import io.drasavia.R
import io.drasavia.analysis.*
import io.drasavia.core.IdpService
import io.drasavia.core.StoreInfo
import io.drasavia.core.TermsKindsVisibility
import io.drasavia.databinding.FragmentMemberMyAccountBinding
import io.drasavia.library.extensions.*
import io.drasavia.model.ProfileModel
import io.drasavia.network.Api
import io.drasavia.network.send
import io.drasavia.network.sendWithMessage
import io.drasavia.preferences.UserPreference
import io.drasavia.ui.base.BaseAccountFragment
import io.drasavia.ui.base.BaseFragment
import io.drasavia.ui.component.CGAppBarLayout
import io.drasavia.ui.component.CGDialog
import io.drasavia.ui.component.IdpListItem
import io.drasavia.ui.component.hideLoading
import io.drasavia.ui.main.account.myaccount.AccountActivity
import io.drasavia.ui.main.account.myaccount.IdpProcessListener
import io.drasavia.ui.main.account.myaccount.ProfileProcessListener
import io.drasavia.ui.main.account.myaccount.member.viewmodel.AccountViewModel
import io.drasavia.ui.main.account.myaccount.sign.idp.IdpProcessType
import io.drasavia.ui.main.account.myaccount.sign.idp.IdpViewModel
import io.drasavia.utils.*

/**
 *  MemberMyAccountFragment
 *
 *  회원 계정 정보를 보여주고 변경 가능한 기능을 제공 합니다.
 *
 */
class MemberMyAccountFragment : BaseAccountFragment() {

    // Created in onViewCreated; until then it is null, so onActivityResult and the observers do
    // nothing with it.
    var idpViewModel: IdpViewModel? = null
    // Backing field for binding: assigned in onCreateView and set back to null in onDestroy.
    var _binding: FragmentMemberMyAccountBinding? = null
    // Non-null accessor over _binding; any read while _binding is null, before onCreateView or
    // after onDestroy, throws.
    private val binding: FragmentMemberMyAccountBinding
        get() = _binding!!

    companion object {
        /**
         * Lives in the companion, so it holds the listener from the latest getInstance call for
         * all instances; being lateinit, it must only be read after hasListener returns true.
         */
        lateinit var mListener: ProfileProcessListener

        /**
         * 파라미터 처리를 위한 테그
         */
        var FRAGMENT_TYPE = "FRAGMENT_TYPE"
        var VERIFY_EMAIL = "VERIFY_EMAIL"
        /**
         * Argument key whose value in this screen is always "SIGNUP_POP_BACK", the same name given
         * to the back-stack entries.
         */
        var BACKSTACK = "BACKSTACK"

        /**
         * 인스턴스 생성
         * @return MemberMyAccountFragment 반환
         */
        fun getInstance(listener: ProfileProcessListener): MemberMyAccountFragment {
            // Overwrites the shared listener for every instance; the new fragment itself receives
            // no arguments.
            mListener = listener
            return MemberMyAccountFragment()
        }

        /**
         * Checks the lateinit property so onViewCreated can fall back to the activity instead of
         * throwing on an unset listener.
         */
        private fun hasListener(): Boolean = ::mListener.isInitialized
    }

    /**
     * 회원 계정 정보 화면 설정
     * @param profile
     */
    internal fun intData(profile: ProfileModel) {
        // Long press copies the user number; returning false leaves the long click unconsumed.
        binding.userNumberLayout.setOnLongClickListener {
            binding.userNoValue.copiedToClipboard()
            false
        }

        binding.viewModel?.let {
            // Uses isNullOrBlank, so an email of only spaces gets the placeholder text here but
            // not the gray collapsed styling applied below, which checks isNullOrEmpty.
            it.email?.postValue(
                if (UserPreference.email.isNullOrBlank()) getToStringFromRes(
                    R.string.email_is_not_dfined
                ) else UserPreference.email
            )
        }

        // Without an email the row collapses: caption hidden, height set to getToPx(57), password
        // row hidden (no password change without an email), and the value text centered vertically
        // by initScreen.
        if (UserPreference.email.isNullOrEmpty()) {
            binding.emailValue.setTextColor(getColorFromRes(binding.emailValue, R.color.gray_5a5a5a))
            binding.emailCaption.visibility = GONE
            binding.userEmailLayout.layoutParams =
                LinearLayout.LayoutParams(MATCH_PARENT, getToPx(57))
            binding.userPasswordLayout.setVisible(false)
            var id = binding.emailValue.id
            initScreen(id, binding.userEmailLayout)
        }

        binding.viewModel?.let {
            it.mobileNumber?.postValue(
                if (UserPreference.mobileNumber.isNullOrBlank()) getToStringFromRes(
                    R.string.mobile_number_is_not_dfined
                ) else UserPreference.mobileNumber
            )
        }

        // Same collapse as the email row, but no other row is hidden.
        if (UserPreference.mobileNumber.isNullOrEmpty()) {
            binding.mobileValue.setTextColor(
                getColorFromRes(
                    binding.mobileValue, R.color.gray_5a5a5a
                )
            )
            binding.mobileCaption.visibility = GONE
            binding.userMobileLayout.layoutParams =
                LinearLayout.LayoutParams(MATCH_PARENT, getToPx(57))
            initScreen(binding.mobileValue.id, binding.userMobileLayout)
        }

        // The adult row shows only when the store's enableMature flag is true.
        binding.userAdultLayout.setVisible(StoreInfo.getInstance().enableMature)

        /** Nickname */
        binding.userNicknameLayout.safeClick {
            newMyAccountEditFragment(MyAccountEditFragmentType.nickname.name)
        }


        /** Email */
        binding.userEmailLayout.safeClick {
            val bundle = Bundle().apply {
                // Email tap: with at least one linked external IdP and no email, the screen opens
                // in mapping mode; in every other case (no IdPs, or an email already present) it
                // opens in email mode.
                if (UserPreference.externalIdps != null && UserPreference.externalIdps?.size!! > 0) {
                    //이메일이 없는 경우 에만 매핑 처리해야 함
                    if (UserPreference.email.isNullOrEmpty()) {
                        putString(FRAGMENT_TYPE, MyAccountEditFragmentType.mapping.name)
                    } else {
                        putString(FRAGMENT_TYPE, MyAccountEditFragmentType.email.name)
                    }
                } else {
                    putString(FRAGMENT_TYPE, MyAccountEditFragmentType.email.name)
                }
                putString(BACKSTACK, "SIGNUP_POP_BACK")
            }

            newRegisterEmailFragment(MemberRegisterEmailFragment.newInstance(bundle))
        }


        /** Password */
        binding.userPasswordLayout.safeClick {
            newMyAccountEditFragment(MyAccountEditFragmentType.password.name)
        }


        /** Mobile */
        binding.userMobileLayout.safeClick {
            // Records NClick.ACCOUNT_CELLPHONE_REGISTER before opening mobile registration.
            nclick(NClick.ACCOUNT_CELLPHONE_REGISTER)
            val bundle = Bundle().apply {
                putString(FRAGMENT_TYPE, MyAccountEditFragmentType.mobile.name)
            }
            // The mobile screen goes through newRegisterEmailFragment, which is a generic replace
            // helper despite its name.
            newRegisterEmailFragment(MemberRegisterMobileFragment.newInstance(bundle))
        }


        /** 로그아웃 */
        binding.signOut.setOnClickListener {
            nclick(NClick.SIGNOUT)
            // The user is reset first; registerGuest runs as the callback afterwards.
            userResetLogOutEndRegisterGuest { registerGuest() }
        }

        /** 탈퇴하기  */
        binding.accountDelete.safeClick {
            openScheme(requireContext(), "${StoreInfo.getInstance().prefixScheme}://account/delete")
        }
    }

    // Replaces contentFrame in the parent's fragment manager with the edit screen; the entry is
    // named "SIGNUP_POP_BACK", so popping that name returns to this screen.
    private fun newMyAccountEditFragment(fragmentType: String) {
        val bundle = Bundle().apply {
            putString(FRAGMENT_TYPE, fragmentType)
            putString(BACKSTACK, "SIGNUP_POP_BACK")
        }

        parentFragmentManager.beginTransaction().apply {
            addToBackStack("SIGNUP_POP_BACK")
            // Order is enter, exit, popEnter, popExit, so show_out and hide_in play when the entry
            // is popped.
            setCustomAnimations(
                R.anim.show_in,
                R.anim.hide_out,
                R.anim.show_out,
                R.anim.hide_in
            )
            replace(R.id.contentFrame, MemberMyAccountEditFragment.newInstance(bundle))
            commit()
        }
    }

    // Same transaction as newMyAccountEditFragment but for a fragment built by the caller; used
    // for both email and mobile registration.
    private fun newRegisterEmailFragment(fragment: BaseFragment) {
        parentFragmentManager.beginTransaction().apply {
            addToBackStack("SIGNUP_POP_BACK")
            setCustomAnimations(
                R.anim.show_in,
                R.anim.hide_out,
                R.anim.show_out,
                R.anim.hide_in
            )
            replace(R.id.contentFrame, fragment)
            commit()
        }
    }

    /**
     * 대상 뷰를 부모의 상단과 하단에 연결해 세로 중앙에 배치
     */
    fun initScreen(@IdRes mainViewId: Int, targetView: ConstraintLayout) {
        val set = ConstraintSet()
        // Cloning keeps the layout's other constraints; only the target view's top is cleared and
        // both vertical edges are re-anchored to the parent, which centers it. mainViewId must be
        // a direct child of targetView.
        set.clone(targetView)
        set.clear(mainViewId, ConstraintSet.TOP)
        set.connect(mainViewId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0)
        set.connect(mainViewId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        set.applyTo(targetView)
    }

    /**
     * Post 호출 처리 - 회원정보의 Guest 적용
     */
    internal fun registerGuest() {


        //Guest 적용 Server 방문
        if (UserPreference.neoIdUid.isNullOrBlank()) {
            // The terms values mirror each other: with guest terms visible, guestTermsOfUse and
            // guestPrivacyCollectionAndUse get "Y" while termsOfUse and privacyPolicy get ""; with
            // them hidden the values swap.
            val okTerms = if (TermsKindsVisibility.GuestTermsOfUse.isVisibility) "" else "Y"
            val fakeTerms = if (TermsKindsVisibility.GuestTermsOfUse.isVisibility) "Y" else ""
            // Marketing consent is "Y" only when that term is visible, otherwise "".
            val receiveMarketing =
                if (TermsKindsVisibility.ReceiveMarketing.isVisibility) "Y" else ""


            send(Api.service.guestRegister(
                guestTermsOfUse = fakeTerms,
                termsOfUse = okTerms,
                privacyPolicy = okTerms,
                guestPrivacyCollectionAndUse = fakeTerms,
                allowedMarketingNotification = receiveMarketing
            ), {
                // On success, CHANGE_ACCOUNT_INFO is dispatched, loading is hidden if still
                // attached, and the host activity is finished; exceptions are only printed.
                dispatcherEvent(this@MemberMyAccountFragment, "CHANGE_ACCOUNT_INFO")
                try {
                    if (this@MemberMyAccountFragment.activity != null) {
                        hideLoading()
                    }
                    activity?.finish()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }, {
                //Guest Error 처리
                try {
                    if (this@MemberMyAccountFragment.activity != null) {
                        hideLoading()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // On failure the app is ended after a delay; requireContext needs the fragment
                // still attached when the delay fires.
                delayed {
                    ExitProcess.endApp(requireContext())
                }
            })

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Request code 9001 goes to the IdpViewModel's googleActivityResult; data is forced
        // non-null there.
        if (requestCode == 9001) {

            if (idpViewModel != null) {
                idpViewModel?.googleActivityResult(data!!)
            }

        } else {
            // Every other request code is passed to the Facebook CallbackManager, if it has been
            // created.
            if (callbackManager != null) {
                callbackManager!!.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    /**
     * 소셜 연결 관련 callbackManager
     */
    private var callbackManager: CallbackManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Not attached to the container here; the returned root is added by the fragment
        // framework.
        _binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_member_my_account, container, false)
        // Lets LiveData bound in the layout, such as the view model's email and mobileNumber,
        // update the views.
        _binding?.lifecycleOwner = this

        /** 데이터 바인딩 */
        return binding.root

    }

    override fun onDestroy() {
        super.onDestroy()
        // The binding is released only in onDestroy, not when the view is destroyed.
        _binding = null
    }


    override fun onResume() {
        super.onResume()
        lcs(LCS.PROFILE)
        // The profile is refetched on every resume, so returning from an edit screen shows fresh
        // data; each call to intData also re-registers all row listeners.
        sendWithMessage(Api.service.getMemberProfile(), {
            intData(it)
        }, { _, code, error ->
            if (code == 401) {
                //로그아웃인경우 오류 화면 표시
                val bundle = Bundle()
                bundle.putBoolean(AccountActivity.IS_LEGACY_USER, false)
                parentFragmentManager.beginTransaction().apply {
                    addToBackStack("SIGNUP_POP_BACK")
                    setCustomAnimations(
                        R.anim.show_in,
                        R.anim.hide_out,
                        R.anim.show_out,
                        R.anim.hide_in
                    )
                    replace(
                        R.id.contentFrame,
                        MemberAccountErrorFragment.newInstance(bundle),
                        "account_error"
                    )
                    commit()
                }
            }
        })
    }

    // Delegates to the profile header include, for BaseAccountFragment.
    override fun deleteProfileImage() {
        binding.viewProfileInclude.deleteProfileImage()
    }

    // Exposes the header's image view, for BaseAccountFragment.
    override fun getProfileImage(): ImageView {
        return binding.viewProfileInclude.binding.profileImage
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        CGAppBarLayout.setButton(binding.componentAppbar.appbar, true, false, null, true)
        binding.componentAppbar.appbarTitle.text = getString(R.string.my_account_header_settings)

        /**
         * 소셜 계정연결 리스너
         */
        val idpListener = object : IdpProcessListener {
            override fun onClickIdpService(idpService: IdpService) {}

            // Finds the IdpService whose label equals the tapped item's name; a mapping of
            // "remove" asks for confirmation before calling removeFunc, any other value calls func
            // in MAPPING mode to link the account.
            override fun onClick(state: IdpListItem) {
                idpViewModel?.let { viewModel ->
                    IdpService.values().forEach { idp ->
                        if (state.mName == idp.label) {

                            if (state.mMapping == "remove") {
                                val replace = getStringFromRes(
                                    viewModel,
                                    R.string.str_idp_remove_message,
                                    idp.label
                                )

                                CGDialog(requireContext(), false).set(
                                    getToStringFromRes(R.string.str_idp_remove_title),
                                    replace,
                                    getToStringFromRes(R.string.str_idp_continue_button),
                                    getToStringFromRes(R.string.str_cancel_alert),
                                    {
                                        idp.removeFunc.invoke(viewModel)
                                    },
                                    {}
                                ).show()
                            } else {
                                idp.func.invoke(viewModel, IdpProcessType.MAPPING)
                            }
                        }
                    }
                }
            }
        }

        // Bound here, before onResume runs intData, so the viewModel?.let blocks there find it.
        val mem = AccountViewModel()
        binding.viewModel = mem
        binding.idpListener = idpListener

        //외부 모듈 연동 ViewModel
        IdpViewModel(this, IdpProcessType.MAPPING).also { idpViewModel = it }.initSnsState()

        /**
         * 외부 모듈 - 소셜 인증처리 Observer 설정
         */
        idpViewModel?.clickedIdp?.observe(
            viewLifecycleOwner,
            Observer { idpItemState ->
                val addList = mutableListOf<IdpListItem>().also {
                    // After a link succeeds, the IdP list is replaced with just the newly linked
                    // item.
                    val newItem = IdpListItem(
                        idpItemState.mURL,
                        idpItemState.mName,
                        idpItemState.mMapping,
                        idpItemState.mDate,
                        false
                    )
                    it.add(newItem)
                }

                // Confirms the connection and records ACCOUNT_CONNECT with the IdP name.
                showToast(getToStringFromRes(R.string.str_idp_connect_success))
                nclick(NClick.ACCOUNT_CONNECT, nclickIdpData = idpItemState.mName)

                binding.includeIdpComponent.setIdpList(addList, idpListener)
            })

        /**
         * 외부 모듈 - 소셜 해제처리 Observer 설정
         */
        idpViewModel?.clickedRemove?.observe(
            viewLifecycleOwner,
            Observer { name ->
                nclick(NClick.ACCOUNT_CONNECT, nclickIdpData = name)
                showToast(getToStringFromRes(R.string.str_idp_remove_success))
                // After removal the list is rebuilt from the stored externalIdps.
                Bindings.setIdpData(binding.includeIdpComponent, idpListener, UserPreference.externalIdps)
            })

        // Must exist before facebookSignIn runs, since that call forces it non-null.
        callbackManager = CallbackManager.Factory.create()

        /**
         * 외부 모듈 - 페이스북 버튼 클릭시 액션 설정
         */
        idpViewModel?.clickedName?.observe(viewLifecycleOwner, Observer {
            // Each clickedName emission starts the Facebook sign-in flow.
            facebookSignIn()
        })

        // Uses the shared listener when set, else the activity if it implements
        // ProfileProcessListener, else null.
        binding.viewProfileInclude.setData(
            UserPreference.avatarImageUrl,
            if (hasListener()) mListener else activity as? ProfileProcessListener,
            ProfileViewType.memberProfile
        )
    }

    private fun facebookSignIn() {
        idpViewModel?.facebookActivityResult(callbackManager!!)
    }


    // Constants are passed by .name as FRAGMENT_TYPE values, so renaming one changes the string
    // the receiving screens get.
    enum class MyAccountEditFragmentType { nickname, email, password, mapping, mobile, verify, consent, legacy }

    // keyName and label differ, and Google and Google_oidc share the label "Google".
    enum class ExternalIdpName(val keyName: String, val label: String) {
        Google("google", "Google"),
        Google_oidc("google_oidc", "Google"),
        Facebook("facebook", "Facebook"),
        Apple("appleid", "Apple ID"),
        Twitter("twitter", "Twitter")
    }

}
