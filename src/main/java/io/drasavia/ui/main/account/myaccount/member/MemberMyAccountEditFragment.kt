/*
 * Edits one account field of the signed-in member on a single screen whose mode comes from the
 * fragment arguments: nickname, email, mapping or password. onCreate reads the mode, an email to
 * verify and a back stack name. onActivityCreated wires the app bar's complete label to validate
 * and then runs initView, which relabels, hides and configures three reusable edit rows for the
 * chosen mode. validate checks the input in a fixed order and shows a warning on the first rule
 * that fails; otherwise it calls the server, with email and mapping fetching an RSA session key
 * and continuing in changeEmail. Every successful change shows a toast and leaves through the back
 * callback registered in onAttach.
 */
package io.drasavia.ui.main.account.myaccount.member

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import io.drasavia.R
import io.drasavia.databinding.FragmentMyAccountEditBinding
import io.drasavia.library.extensions.getColorFromRes
import io.drasavia.library.extensions.getToColorFromRes
import io.drasavia.library.extensions.getToStringFromRes
import io.drasavia.library.extensions.safeClick
import io.drasavia.library.extensions.setTextStyle
import io.drasavia.library.extensions.setVisible
import io.drasavia.library.extensions.showKeyboard
import io.drasavia.library.extensions.showToast
import io.drasavia.model.SessionKeyModel
import io.drasavia.network.Api
import io.drasavia.network.send
import io.drasavia.network.sendWithMessage
import io.drasavia.preferences.UserPreference
import io.drasavia.ui.activity.EmptyActivity
import io.drasavia.ui.base.BaseFragment
import io.drasavia.ui.main.account.myaccount.password.FindPasswordFragment
import io.drasavia.utils.checkEmoji
import io.drasavia.utils.checkInvalidString
import io.drasavia.utils.checkPattenForKr
import io.drasavia.utils.getContext
import io.drasavia.utils.makeClearableEditText
import io.drasavia.utils.setPasswordEditTextAttr
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class MemberMyAccountEditFragment : BaseFragment() {
    /**
     * Mode string matched in initView and validate; when the fragment has no arguments at all it
     * stays empty, so no branch matches and the screen gets no mode-specific setup or submit
     * action.
     */
    private var fragmentType = ""
    /**
     * Email shown read-only in the email and mapping modes and sent to the server; validate
     * rejects it when it is empty or equal to UserPreference.email.
     */
    private var verifyEmail: String = ""
    /**
     * Back stack entry name; when it is not blank, back navigation pops down to and including this
     * entry instead of a single step.
     */
    private var backstack: String = ""
    var binding by autoCleared<FragmentMyAccountEditBinding>()

    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle) = MemberMyAccountEditFragment().apply {
            arguments = bundle
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing type key falls back to nickname; a missing email or back stack name
            // becomes an empty string.
            fragmentType = it.getString(MemberMyAccountFragment.FRAGMENT_TYPE, "nickname")
            verifyEmail = it.getString(MemberMyAccountFragment.VERIFY_EMAIL, "")
            backstack = it.getString(MemberMyAccountFragment.BACKSTACK, "")
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after onCreateView, so binding is already inflated here.
        binding.componentAppbar.appbar
            .apply {
                setButton(true, false, null, true)
                // The complete label is the submit button: tapping it runs validate for the
                // current mode.
                setButtonLabel(getToStringFromRes(R.string.complete)) {
                    validate(fragmentType)
                }
                findViewById<ImageView>(R.id.btnBack).apply {
                    isClickable = true
                }
                // Starts greyed (c_4b); the onIsNotEmpty callback in initView later switches it to
                // c_primary.
                setButtonLabelColor(getColorFromRes(this, R.color.c_4b))
            }
        // initView must come after this setup, because its callbacks and the nickname coroutine
        // recolour and toggle the same label and back views.
        initView()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Replaces the default back behaviour; the success paths in validate and changeEmail also
        // leave through it, because they call activity?.onBackPressed().
        callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Example: with backstack set to an entry name, that entry and every entry above
                // it are popped in one step; with a blank name only the top entry is popped.
                if (backstack.isNotBlank()) {
                    parentFragmentManager.popBackStack(
                        backstack,
                        FragmentManager.POP_BACK_STACK_INCLUSIVE
                    )
                } else {
                    parentFragmentManager.popBackStack()
                }
                // Plays the right-to-left back animation pair after the pop.
                activity?.overridePendingTransition(
                    R.anim.activity_back_right_to_left,
                    R.anim.activity_exit_left_to_right
                )
            }
        }
        callback?.let {
            // Registered with the fragment as lifecycle owner, so the callback is only active
            // while the fragment is started and is removed when it is destroyed.
            requireActivity().onBackPressedDispatcher.addCallback(this, it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The inflated binding is stored before returning its root, so later lifecycle methods and
        // listeners reach the views through it.
        binding = FragmentMyAccountEditBinding.inflate(inflater, container, false)
        val root = binding.root
        return root
    }

    lateinit var root: View

    private fun initView() {
        // Passed first to every makeClearableEditText call; it makes the complete label clickable
        // and colours it c_primary, while the back button stays clickable.
        val onIsNotEmpty: () -> Unit = {
            binding.componentAppbar.appbar.apply {
                findViewById<ImageView>(R.id.btnBack).isClickable = true
                findViewById<TextView>(R.id.btnLabel).isClickable = true
                setButtonLabelColor(getColorFromRes(this, R.color.c_primary))
            }
        }

        // Passed second to makeClearableEditText; it greys the complete label back to c_4b and
        // makes it unclickable, so validate cannot be started from the label until onIsNotEmpty
        // runs again.
        val onCleared: () -> Unit = {
            binding.componentAppbar.appbar.apply {
                setButtonLabelColor(getColorFromRes(this, R.color.c_4b))
                findViewById<TextView>(R.id.btnLabel).isClickable = false
                findViewById<ImageView>(R.id.btnBack).isClickable = true
            }
        }

        // Each of the three watchers only recolours its own row divider: c_skip_btn while the
        // field holds text and c_5 when it is empty. None of them touches the complete label.
        binding.editTopEdit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s!!.isNotEmpty()) {
                    binding.dividerTop?.setBackgroundColor(getToColorFromRes(R.color.c_skip_btn))
                } else {
                    binding.dividerTop?.setBackgroundColor(getToColorFromRes(R.color.c_5))
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        binding.editMidEdit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s!!.isNotEmpty()) {
                    binding.dividerMid?.setBackgroundColor(getToColorFromRes(R.color.c_skip_btn))
                } else {
                    binding.dividerMid?.setBackgroundColor(getToColorFromRes(R.color.c_5))
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        binding.editBotEdit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s!!.isNotEmpty()) {
                    binding.dividerBot?.setBackgroundColor(getToColorFromRes(R.color.c_skip_btn))
                } else {
                    binding.dividerBot?.setBackgroundColor(getToColorFromRes(R.color.c_5))
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        // Title position fix
        val params = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        // Places the title between the left and right button layouts and drops its padding, so it
        // is laid out in the space between the two button areas.
        params.addRule(RelativeLayout.LEFT_OF, R.id.btnRightLayout)
        params.addRule(RelativeLayout.RIGHT_OF, R.id.btnLeftLayout)
        binding.componentAppbar.appbarTitle.layoutParams = params
        binding.componentAppbar.appbarTitle.setPadding(0, 0, 0, 0)
        binding.componentAppbar.appbar.apply {
            setButton(true, false, null, true)
        }
        // Every mode reuses the same top, mid and bottom rows, hiding or relabelling them; a type
        // that matches no branch leaves the inflated layout as it is.
        when (fragmentType) {
            "nickname" -> {
                // Appbar Title
                binding.componentAppbar.appbarTitle.text = getString(R.string.my_account_nickname)
                // Top
                binding.editTopCaption.text = getString(R.string.nickname)
                binding.inputWarringTextForTop.visibility = View.VISIBLE
                // Mid
                binding.editGroupMid.visibility = View.GONE
                // Bot
                binding.editGroupBottom.visibility = View.GONE
                // EditText
                val scope = CoroutineScope(Job() + Dispatchers.Main)

                binding.editTopEdit.apply {
                    // Prefills the saved nickname; the 20-character filter matches the length
                    // limit that validate checks.
                    setText(UserPreference.nickname)
                    filters = arrayOf(InputFilter.LengthFilter(20))
                    // The coroutine waits for makeClearableEditText to finish, then greys and
                    // disables the complete label if the field still equals the saved nickname.
                    // Example: an unchanged prefilled name leaves the label c_4b and unclickable
                    // until the text is edited.
                    scope.launch {
                        async { this@apply.makeClearableEditText(onIsNotEmpty, onCleared, true) }.await()
                        if (text.toString() == UserPreference.nickname) {
                            binding.componentAppbar.appbar.apply {
                                setButtonLabelColor(getColorFromRes(this, R.color.c_4b))
                                findViewById<TextView>(R.id.btnLabel).isClickable = false
                                findViewById<ImageView>(R.id.btnBack).isClickable = true
                            }
                        }
                    }
                    inputType = InputType.TYPE_CLASS_TEXT
                }
            }

            "email" -> {
                // Appbar Title
                binding.componentAppbar.appbarTitle.text = getString(R.string.my_account_email)
                // Top
                binding.editTopCaption.text = getString(R.string.email_address)
                // Bot
                binding.editBotCaption.text = getString(R.string.new_email_address_first)
                // The stored email is shown as read-only text in place of the top edit field, with
                // the divider already coloured as a filled row.
                binding.editTopEdit.visibility = View.GONE
                binding.editTopText.visibility = View.VISIBLE
                binding.editTopText.text = verifyEmail
                binding.editTopText.setTextColor(getColorFromRes(this, R.color.c_3))
                binding.dividerTop.setBackgroundColor(getToColorFromRes(R.color.c_skip_btn))
                // EditText
                binding.editTopEdit.makeClearableEditText(onIsNotEmpty, onCleared, true)
                binding.editBotEdit.makeClearableEditText(onIsNotEmpty, onCleared, true)
                // The bottom row holds the account password, which changeEmail encrypts together
                // with verifyEmail.
                binding.editBotEdit.apply {
                    passwordToggle(binding.editBotToggle, binding.editBotEdit)
                    inputType = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                    setPasswordEditTextAttr()
                    hint = getToStringFromRes(R.string.enter_your_password)
                }
                // Mid
                binding.editGroupMid.visibility = View.GONE
            }

            "mapping" -> {
                // Appbar Title
                binding.componentAppbar.appbarTitle.text = getString(R.string.member_mapping_my_account)
                // Top
                binding.editTopCaption.text = getString(R.string.email_address)
                // Mid
                binding.editMidCaption.text = getString(R.string.new_email_address_first)

                // Bot
                binding.editBotCaption.text = getString(R.string.SIGNUP_024)

                // Same read-only top row as the email mode, but here the divider stays c_5.
                binding.editTopEdit.visibility = View.GONE
                binding.editTopText.visibility = View.VISIBLE
                binding.editTopText.text = verifyEmail
                binding.editTopText.setTextColor(getColorFromRes(this, R.color.c_3))
                binding.dividerTop.setBackgroundColor(getToColorFromRes(R.color.c_5))

                // EditText
                binding.editTopEdit.makeClearableEditText(onIsNotEmpty, onCleared, true)
                binding.editMidEdit.makeClearableEditText(onIsNotEmpty, onCleared, true)
                binding.editBotEdit.makeClearableEditText(onIsNotEmpty, onCleared, true)
                // Mid holds the new password and bottom repeats it; validate requires both to
                // match, and changeEmail encrypts the bottom value.
                binding.editMidEdit.apply {
                    setPasswordEditTextAttr()
                }
                binding.editBotEdit.apply {
                    setPasswordEditTextAttr()
                }
                passwordToggle(binding.editMidToggle, binding.editMidEdit)
                passwordToggle(binding.editBotToggle, binding.editBotEdit)
                binding.editMidEdit.hint = getToStringFromRes(R.string.draper_41_2)
                binding.editBotEdit.hint = getToStringFromRes(R.string.draper_12)
            }

            "password" -> {
                // Appbar Title
                binding.componentAppbar.appbarTitle.text = getString(R.string.my_account_password)
                // Top
                binding.editTopCaption.text = getString(R.string.draper_18)
                // Mid
                binding.editMidCaption.text = getString(R.string.draper_19)
                // Bot
                binding.editBotCaption.text = getString(R.string.draper_20)

                // All three rows are password fields: top holds the current value and is sent as
                // the first encrypted value, mid holds the new value and bottom must repeat it.
                binding.editTopToggle.setVisible(true)
                binding.editMidToggle.setVisible(true)
                binding.editBotToggle.setVisible(true)

                binding.editTopEdit.setPasswordEditTextAttr()
                binding.editMidEdit.setPasswordEditTextAttr()
                binding.editBotEdit.setPasswordEditTextAttr()

                binding.editTopEdit.makeClearableEditText(onIsNotEmpty, onCleared, true)
                binding.editMidEdit.makeClearableEditText(onIsNotEmpty, onCleared, true)
                binding.editBotEdit.makeClearableEditText(onIsNotEmpty, onCleared, true)

                passwordToggle(binding.editTopToggle, binding.editTopEdit)
                passwordToggle(binding.editMidToggle, binding.editMidEdit)
                passwordToggle(binding.editBotToggle, binding.editBotEdit)

                binding.editGroup.visibility = View.VISIBLE
                // EditText
                binding.editBotEdit.hint = getToStringFromRes(R.string.draper_12)
                // Find Password Button
                binding.findPasswordButton.apply {
                    visibility = View.VISIBLE
                    // Opens EmptyActivity with the FRAGMENT extra set to the canonical class name
                    // of FindPasswordFragment. FLAG_ACTIVITY_NEW_TASK lets startActivity run even
                    // when the resolved context is not an Activity.
                    safeClick {
                        val bundle = Bundle()
                        bundle.putString(
                            "FRAGMENT",
                            FindPasswordFragment::class.java.canonicalName
                        )
                        val contextRef = WeakReference(getContext(this))
                        val intent = Intent(contextRef.get(), EmptyActivity::class.java)
                        intent.putExtras(bundle)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        contextRef.get()?.startActivity(intent)
                    }
                }
            }
        }
        // Clears any leftover warning and focuses the top field with the keyboard; in the email
        // and mapping modes that field is hidden.
        binding.inputWarringText.text = ""
        binding.editTopEdit.showKeyboard()
    }

    /**
     * Runs the checks for the mode in order and stops at the first failure, writing that rule's
     * string into inputWarringText with FontStyleWarringText. Only when every check passes does it
     * reach the server.
     */
    private fun validate(type: String) {
        when (type) {
            "nickname" -> {
                if (!binding.editTopEdit.text.toString().isBlank()) {
                    if (binding.editTopEdit.checkEmoji()) {
                        binding.inputWarringText.apply {
                            text = getString(R.string.draper_21)
                            setTextStyle(this, R.style.FontStyleWarringText)
                        }
                    } else {
                        // Emoji content is checked before length; the 20-character limit mirrors
                        // the LengthFilter set in initView.
                        if (binding.editTopEdit.text.length > 20) {
                            binding.inputWarringText.apply {
                                text = getString(R.string.draper_22)
                                setTextStyle(this, R.style.FontStyleWarringText)
                            }
                        } else {
                            // sendWithMessage takes a success block and a failure block whose
                            // third argument is the server message. On success the new nickname is
                            // saved to UserPreference before the screen leaves through the back
                            // callback.
                            Api.service.changeMemberNickname(
                                binding.editTopEdit.text.toString()
                            ).sendWithMessage({
                                activity?.showToast(resources.getString(R.string.my_account_changed_nickname))
                                UserPreference.nickname = binding.editTopEdit.text.toString()
                                activity?.onBackPressed()
                            }, { _, _, msg ->
                                if (binding.inputWarringText != null) {
                                    binding.inputWarringText.text = msg
                                    setTextStyle(binding.inputWarringText, R.style.FontStyleWarringText)
                                } else {
                                    showToast(msg)
                                }
                            })
                        }
                    }
                } else {
                    binding.inputWarringText.apply {
                        text = getString(R.string.draper_24)
                        setTextStyle(this, R.style.FontStyleWarringText)
                    }
                }
            }

            "email" -> {
                // These checks look at verifyEmail, not at any typed field: an empty value is
                // rejected, and so is one equal to the stored UserPreference.email. Only after
                // that is the bottom password required.
                if (verifyEmail.isEmpty()) {
                    binding.inputWarringText.apply {
                        text = getString(R.string.draper_1)
                        setTextStyle(this, R.style.FontStyleWarringText)
                    }
                } else if (verifyEmail == UserPreference.email) {
                    binding.inputWarringText.apply {
                        text = getString(R.string.SIGNUP_007)
                        setTextStyle(this, R.style.FontStyleWarringText)
                    }
                } else if (!binding.editBotEdit.text.toString().isBlank()) {
                    // Requests an ID_CHANGE session key; changeEmail receives the response and,
                    // because the type is email, calls changeMemberEmail.
                    send(Api.service.getSessionKey(Api.ApiService.SessionType.ID_CHANGE), ::changeEmail)
                } else {
                    binding.inputWarringText.apply {
                        text = getString(R.string.SIGNUP_018)
                        setTextStyle(this, R.style.FontStyleWarringText)
                    }
                }
            }

            "mapping" -> {
                // The order decides which message appears: emptiness, checkEmoji,
                // checkPattenForKr, checkInvalidString, mid equal to bottom, then length 8 to 32
                // inclusive. Example: a 7-character value typed the same in both rows that passes
                // the earlier checks reaches the last rule and shows SIGNUP_031, and so does a
                // 33-character one.
                if (binding.editMidEdit.text.toString().isEmpty()) {
                    binding.inputWarringText.apply {
                        text = getString(R.string.SIGNUP_018)
                        setTextStyle(this, R.style.FontStyleWarringText)
                    }
                } else if (binding.editMidEdit.checkEmoji()) {
                    binding.inputWarringText.apply {
                        text = getString(R.string.SIGNUP_030)
                        setTextStyle(this, R.style.FontStyleWarringText)
                    }
                } else if (!binding.editMidEdit.checkPattenForKr()) {
                    binding.inputWarringText.apply {
                        text = getString(R.string.SIGNUP_032)
                        setTextStyle(this, R.style.FontStyleWarringText)
                    }
                } else if (!binding.editMidEdit.checkInvalidString()) {
                    binding.inputWarringText.apply {
                        text = getString(R.string.SIGNUP_030)
                        setTextStyle(this, R.style.FontStyleWarringText)
                    }
                } else if (binding.editMidEdit.text.toString() != binding.editBotEdit.text.toString()) {
                    binding.inputWarringText.apply {
                        text = getString(R.string.SIGNUP_033)
                        setTextStyle(this, R.style.FontStyleWarringText)
                    }
                } else if (binding.editMidEdit.text.length < 8 || binding.editMidEdit.text.length > 32) {
                    binding.inputWarringText.apply {
                        text = getString(R.string.SIGNUP_031)
                        setTextStyle(this, R.style.FontStyleWarringText)
                    }
                } else {
                    // Requests a SIGN_UP session key; changeEmail then calls memberMappingCallback
                    // because the type is mapping.
                    send(Api.service.getSessionKey(Api.ApiService.SessionType.SIGN_UP), ::changeEmail)
                }
            }

            "password" -> {
                // All three fields must be filled, each with its own message; the remaining rules
                // apply only to the new value in mid, and bottom must equal it.
                if (binding.editTopEdit.text.toString().isEmpty()) {
                    binding.inputWarringText.apply {
                        text = getString(R.string.SIGNUP_018)
                        setTextStyle(this, R.style.FontStyleWarringText)
                    }
                } else if (binding.editMidEdit.text.toString().isEmpty()) {
                    binding.inputWarringText.apply {
                        text = getString(R.string.draper_25)
                        setTextStyle(this, R.style.FontStyleWarringText)
                    }
                } else if (binding.editBotEdit.text.toString().isEmpty()) {
                    binding.inputWarringText.apply {
                        text = getString(R.string.draper_26)
                        setTextStyle(this, R.style.FontStyleWarringText)
                    }
                } else if (binding.editMidEdit.checkEmoji()) {
                    binding.inputWarringText.apply {
                        text = getString(R.string.SIGNUP_030)
                        setTextStyle(this, R.style.FontStyleWarringText)
                    }
                } else if (!binding.editMidEdit.checkPattenForKr()) {
                    binding.inputWarringText.apply {
                        text = getString(R.string.SIGNUP_032)
                        setTextStyle(this, R.style.FontStyleWarringText)
                    }
                } else if (!binding.editMidEdit.checkInvalidString()) {
                    binding.inputWarringText.apply {
                        text = getString(R.string.SIGNUP_030)
                        setTextStyle(this, R.style.FontStyleWarringText)
                    }
                } else if (binding.editMidEdit.text.toString() != binding.editBotEdit.text.toString()) {
                    binding.inputWarringText.apply {
                        text = getString(R.string.SIGNUP_033)
                        setTextStyle(this, R.style.FontStyleWarringText)
                    }
                } else if (binding.editMidEdit.text.length < 8 || binding.editMidEdit.text.length > 32) {
                    binding.inputWarringText.apply {
                        text = getString(R.string.SIGNUP_031)
                        setTextStyle(this, R.style.FontStyleWarringText)
                    }
                } else {
                    // This session key request goes through Api.id rather than Api.service. The
                    // current (top) and new (mid) passwords are encrypted with the session key and
                    // the RSA public key modulus and exponent from the response, and the same
                    // session key is sent with the ciphertext.
                    send(Api.id.getSessionKey(Api.ApiService.SessionType.CHANGE_PASSWORD)) {
                        val encPass = it.encrypted(
                            binding.editTopEdit.text.toString(),
                            binding.editMidEdit.text.toString(),
                            it.data.rsa.sessionKey,
                            it.data.rsa.publicKeyModulus,
                            it.data.rsa.publicKeyExponent
                        )
                        Api.service.changeMemberPassword(
                            it.data.rsa.sessionKey,
                            encPass
                        ).sendWithMessage({
                            activity?.showToast(resources.getString(R.string.my_account_changed_password))
                            activity?.onBackPressed()
                        }, { _, _, msg ->
                            if (msg.isNotEmpty()) {
                                binding.inputWarringText.apply {
                                    text = msg
                                    setTextStyle(this, R.style.FontStyleWarringText)
                                }
                            }
                        })
                    }
                }
            }
        }
    }

    /**
     * Each call keeps its own visibility flag, starting hidden, so every toggle tracks only its
     * own field; calling it again on the same views replaces the click listener with a new flag.
     */
    fun passwordToggle(toggleView: ImageView, editTextView: EditText) {
        toggleView.setVisible(true)
        var passwordVisibility = false
        toggleView.setOnClickListener {
            passwordVisibility = !passwordVisibility
            if (passwordVisibility) {
                // HideReturnsTransformationMethod shows the characters and
                // PasswordTransformationMethod masks them again; the icon switches to match.
                editTextView.transformationMethod = HideReturnsTransformationMethod.getInstance()
                toggleView.setImageResource(R.drawable.icon_new_eye_on)
            } else {
                editTextView.transformationMethod = PasswordTransformationMethod.getInstance()
                toggleView.setImageResource(R.drawable.icon_new_eye_off)
            }
            // Changing the transformation method can move the cursor, so it is put back at the end
            // of the text.
            editTextView.setSelection(editTextView.text.length)
        }
    }

    /**
     * Callback for the session key requests in the email and mapping branches of validate. It
     * encrypts verifyEmail with the bottom field's text, using the session key, modulus and
     * exponent from the response, then sends the email, the session key and the ciphertext to the
     * endpoint for the current mode.
     */
    fun changeEmail(it: SessionKeyModel) {
        val email = verifyEmail
        // The cast requires the field's Editable to be a SpannableStringBuilder; any other
        // implementation would throw ClassCastException here.
        val encPwd =
            it.encrypted(
                email,
                (binding.editBotEdit.text as SpannableStringBuilder).toString(),
                it.data.rsa.sessionKey,
                it.data.rsa.publicKeyModulus,
                it.data.rsa.publicKeyExponent
            )
        when (fragmentType) {
            "mapping" -> {
                // As in the email mode, a successful mapping saves verifyEmail as the account
                // email before leaving.
                Api.service.memberMappingCallback(verifyEmail, it.data.rsa.sessionKey, encPwd)
                    .sendWithMessage({
                        activity?.showToast(resources.getString(R.string.member_mapping_complete))
                        UserPreference.email = verifyEmail
                        activity?.onBackPressed()
                    }, { _, _, msg ->
                        try {
                            // viewLifecycleOwner throws IllegalStateException when the fragment
                            // has no view, so a failure reply that arrives late is caught and only
                            // logged instead of crashing.
                            viewLifecycleOwner.lifecycleScope.launch {
                                if (binding.inputWarringText != null) {
                                    binding.inputWarringText.visibility = View.VISIBLE
                                    binding.inputWarringText.text = msg
                                    setTextStyle(binding.inputWarringText, R.style.FontStyleWarringText)
                                } else {
                                    showToast(msg)
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    })
            }

            else -> {
                // Every type other than mapping ends up here; from validate, that is only the
                // email mode.
                Api.service.changeMemberEmail(
                    verifyEmail,
                    it.data.rsa.sessionKey,
                    encPwd
                ).sendWithMessage({
                    activity?.showToast(resources.getString(R.string.my_account_changed_email))
                    UserPreference.email = verifyEmail
                    activity?.onBackPressed()
                }, { _, _, msg ->
                    if (binding.inputWarringText != null) {
                        binding.inputWarringText.visibility = View.VISIBLE
                        binding.inputWarringText.text = msg
                        setTextStyle(binding.inputWarringText, R.style.FontStyleWarringText)
                    } else {
                        showToast(msg)
                    }
                })
            }
        }
    }
}
