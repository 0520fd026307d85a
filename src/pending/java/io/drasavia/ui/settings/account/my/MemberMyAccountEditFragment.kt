/*
 * Edits one account field (nickname, email or password) in one shared layout, with the mode taken
 * from the "FRAGMENT_TYPE" argument. onCreate reads the mode, onCreateView inflates the layout,
 * and onActivityCreated uses the same mode string in two `when` blocks: one wires the appbar save
 * button and one decides which input groups show. The save button starts grey and unclickable, and
 * the clearable edit texts switch it through two shared callbacks. A save runs local checks,
 * writes the first failure into the warning text, and only then calls the API. Email and password
 * changes first fetch a session key and send a payload encrypted with it.
 */
package io.drasavia.ui.settings.account.my

import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.text.SpannableStringBuilder
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import core.app.global.SessionState
import io.drasavia.R
import io.drasavia.library.extensions.getToStringFromRes
import io.drasavia.library.extensions.setTextStyle
import io.drasavia.library.extensions.showKeyboard
import io.drasavia.library.extensions.util
import io.drasavia.model.SessionKeyModel
import io.drasavia.network.Api
import io.drasavia.network.send
import io.drasavia.network.sendWithMessage
import io.drasavia.ui.base.BaseFragment
import io.drasavia.utils.checkEmoji
import io.drasavia.utils.checkInvalidString
import io.drasavia.utils.checkPatten
import io.drasavia.utils.makeClearableEditText
import kotlinx.android.synthetic.main.fragment_member_my_account_edit.*

class MemberMyAccountEditFragment : BaseFragment() {

    // Assigned in onCreateView and returned to the framework; nothing else in this class reads it.
    private lateinit var root: View

    // Both `when` blocks match only "nickname", "email" and "password". With any other value the
    // save button does nothing and the layout stays as inflated.
    private var fragmentType: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            // The field stays "" when there is no arguments bundle at all. A bundle without the
            // key falls back to "nickname".
            fragmentType = getString("FRAGMENT_TYPE", "nickname")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        root = inflater.inflate(R.layout.fragment_member_my_account_edit, container, false)
        return root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The synthetic lookups such as appbar resolve against the fragment's view, so this setup
        // needs the view that onCreateView created.
        appbar.apply {
            changeViewTopMarginStatusBar(true)
            // The click lambda reads fragmentType and the field texts when the click happens, not
            // when the button is set up.
            setButton(getToStringFromRes(R.string.save)) {

                when (fragmentType) {

                    "nickname" -> {
                        // The checks run in order and stop at the first failure, so an empty
                        // nickname shows the empty warning and never reaches the emoji or length
                        // checks.
                        if (edit_top_edit.text.toString().isEmpty()) {
                            input_warring_text.text = getString(R.string.settings_edit_nickname_caution_empty)
                            input_warring_text.setTextStyle(R.style.warn_text)
                        } else if (edit_top_edit.checkEmoji()) {
                            input_warring_text.text = getString(R.string.settings_signup_username_caution_emoji)
                            input_warring_text.setTextStyle(R.style.warn_text)
                        } else if (edit_top_edit.text.length > 20) {
                            input_warring_text.text = getString(R.string.settings_edit_nickname_caution_20)
                            input_warring_text.setTextStyle(R.style.warn_text)
                        } else {
                            /** 변경 시도 */
                            val nickname = edit_top_edit.text.toString()
                            // The request is sent only after every local check passes. The
                            // nickname text is captured before sending so the success callback
                            // stores exactly what was sent.
                            Api.service
                                .changeMemberNickname(nickname)
                                .sendWithMessage({
                                    activity?.let { act ->
                                        util.showToast(
                                            act,
                                            act.resources.getString(R.string.nickname_change_complete)
                                        )
                                    }
                                    // The session copy of the nickname changes only on success,
                                    // before the screen is left.
                                    SessionState.setNickname(nickname)
                                    activity?.onBackPressed()
                                }, { _, _, msg ->
                                    if (input_warring_text != null) {
                                        // Server failures are shown inline when the warning view
                                        // can still be found, and fall back to a toast when the
                                        // lookup returns null.
                                        input_warring_text.text = msg
                                        input_warring_text.setTextStyle(R.style.warn_text)
                                    } else {
                                        util.showToast(this@MemberMyAccountEditFragment, msg)
                                    }
                                })
                        }
                    }
                    "email" -> {
                        if (edit_top_edit.text.toString().isEmpty()) {
                            input_warring_text.text = getString(R.string.alert_warning_no_email)  // 아무것도 입력 안됨
                            input_warring_text.setTextStyle(R.style.warn_text)
                        } else if (edit_top_edit.text.toString() == SessionState.getEmail()) {
                            input_warring_text.text = getString(R.string.alert_warning_already_current_email) // 이전 이메일 그대로 입력됨
                            input_warring_text.setTextStyle(R.style.warn_text)
                        } else if (!Patterns.EMAIL_ADDRESS.matcher(edit_top_edit.text.toString()).matches()) {
                            input_warring_text.text = getString(R.string.alert_warning_not_valid_email) // 이메일 패턴 확인
                            input_warring_text.setTextStyle(R.style.warn_text)
                        } else {
                            // An ID_CHANGE session key is fetched first, and changeEmail builds
                            // the encrypted request from it. No email request is made unless this
                            // key call succeeds.
                            Api.service
                                .getSessionKey(Api.ApiService.SessionType.ID_CHANGE)
                                .send {
                                    changeEmail(it)
                                }
                        }
                    }
                    "password" -> {
                        // The password checks run in this order: current present, new present, no
                        // emoji, checkPatten, checkInvalidString, confirmation equal to new, then
                        // length. A 7-character new password that passes the earlier checks stops
                        // only at the length warning.
                        if (edit_top_edit.text.toString().isEmpty()) {
                            input_warring_text.text = getString(R.string.alert_warning_no_current_password)  // 아무것도 입력 안됨
                            input_warring_text.setTextStyle(R.style.warn_text)
                        } else if (edit_mid_edit.text.toString().isEmpty()) {
                            input_warring_text.text = getString(R.string.alert_warning_no_new_password)  // 아무것도 입력 안됨
                            input_warring_text.setTextStyle(R.style.warn_text)
                        } else if (edit_mid_edit.checkEmoji()) {
                            input_warring_text.text = getString(R.string.alert_warning_password_emoji)  // 비밀번호에 이모지 설정 금지
                            input_warring_text.setTextStyle(R.style.warn_text)
                        } else if (!edit_mid_edit.checkPatten()) {
                            input_warring_text.text = getString(R.string.alert_warning_not_valid_password)  // 비밀번호 패턴 확인
                            input_warring_text.setTextStyle(R.style.warn_text)
                        } else if (!edit_mid_edit.checkInvalidString()) {
                            input_warring_text.text = getString(R.string.alert_warning_password_emoji)  // 사용 불가 문자 확인
                            input_warring_text.setTextStyle(R.style.warn_text)
                        } else if (edit_mid_edit.text.toString() != edit_bot_edit.text.toString()) {
                            input_warring_text.text = getString(R.string.alert_warning_not_same_new_password_confirmation)  // 비밀번호 확인이 안맞음
                            input_warring_text.setTextStyle(R.style.warn_text)
                        } else if (edit_mid_edit.text.length < 8 || edit_mid_edit.text.length > 32) { // 8 미만 32초과
                            input_warring_text.text = getString(R.string.alert_warning_not_valid_password_length)
                            input_warring_text.setTextStyle(R.style.warn_text)
                        } else {
                            // The CHANGE_PASSWORD key's RSA session key, modulus and exponent are
                            // passed to encrypted along with the current and new passwords.
                            Api.id.getSessionKey(Api.ApiService.SessionType.CHANGE_PASSWORD).send { seesionModel ->

                                val encryptedPw = seesionModel.encrypted(
                                    edit_top_edit.text.toString(),
                                    edit_mid_edit.text.toString(),

                                    seesionModel.data.rsa.sessionKey,
                                    seesionModel.data.rsa.publicKeyModulus,
                                    seesionModel.data.rsa.publicKeyExponent
                                )

                                // The same sessionKey that produced encryptedPw is sent with it.
                                // This call uses send without a failure callback, so server errors
                                // are never written into input_warring_text here.
                                Api.service
                                    .changeMemberPassword(
                                        seesionModel.data.rsa.sessionKey,
                                        encryptedPw
                                    )
                                    .send {
                                        util.showToast(
                                            activity!!,
                                            this@MemberMyAccountEditFragment.resources.getString(R.string.password_change_complete)
                                        )
                                        // On success only the screen is left. Unlike the nickname
                                        // and email paths, no SessionState field is updated.
                                        activity?.onBackPressed()
                                    }
                            }
                        }
                    }
                }
            }
        }
        // The save button starts disabled and grey until a field reports text through
        // onIsNotEmpty.
        appbar.findViewById<TextView>(R.id.appbar_item_text).isClickable = false
        appbar.setButtonLabelColor(util.getColorFromRes(this, R.color.grey_warm))
        /**
         * RELOAD UI ASPECT
         */
        val onCleared: () -> Unit = {
            appbar.setButtonLabelColor(util.getColorFromRes(this, R.color.grey_warm))
            appbar
                .findViewById<TextView>(R.id.appbar_item_text)
                .also { tv ->
                    tv.isClickable = false
                }
        }

        // This callback is the counterpart of onCleared: it makes the button clickable and
        // switches the label to the darker colour. Both are handed to makeClearableEditText for
        // each visible field.
        val onIsNotEmpty: () -> Unit = {
            appbar
                .findViewById<TextView>(R.id.appbar_item_text)
                .also { tv ->
                    tv.isClickable = true
                }
            appbar.setButtonLabelColor(
                util.getColorFromRes(
                    this,
                    R.color.greyish_brown_more
                )
            )
        }

        // All three modes share the top, mid and bottom edit groups. Each branch sets captions and
        // input types and hides the groups its mode does not use.
        when (fragmentType) {
            "nickname" -> {
                /* Appbar 설정 */
                appbar_title.text = getString(R.string.settings_edit_nickname_appbar_title)

                /* Layout 설정 함수 */
                edit_top_caption.text = getString(R.string.settings_edit_nickname_appbar_title)
                // The field is prefilled with the current nickname, so saving it unchanged still
                // sends a request after the checks pass.
                edit_top_edit.setText(SessionState.getNickname())
                edit_top_edit.apply {
                    filters = arrayOf<InputFilter>(InputFilter.LengthFilter(20))
                    makeClearableEditText(
                        onIsNotEmpty,
                        onCleared,
                        true
                    )
                }
                // Nickname mode uses only the top field.
                edit_group_mid.visibility = View.GONE
                edit_group_bottom.visibility = View.GONE
            }
            "email" -> {
                /* Appbar 설정 */
                appbar_title.text = getString(R.string.settings_auth_change_email_title)

                /* Layout 설정 함수 */
                edit_top_caption.text = getString(R.string.settings_auth_change_email_title)
                // In email mode the mid field holds the current password. changeEmail encrypts it
                // together with the new email.
                edit_mid_caption.text = getString(R.string.settings_signology_current_password)
                edit_top_edit.setText(SessionState.getEmail())
                // The warning text is cleared on entry, so no earlier message shows.
                input_warring_text.text = ""

                edit_top_edit.makeClearableEditText(
                    onIsNotEmpty,
                    onCleared,
                    true
                )
                edit_mid_edit.makeClearableEditText(onIsNotEmpty, onCleared, true)
                // The password variation masks the current-password entry.
                edit_mid_edit.inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                // Email mode needs only the new email and the current password, so the bottom
                // group is hidden.
                edit_group_bottom.visibility = View.GONE
            }
            "password" -> {
                /* Appbar 설정 */
                appbar_title.text = getString(R.string.settings_signology_current_password)

                /* Layout 설정 함수 */
                edit_top_caption.text = getString(R.string.settings_edit_password_current)
                edit_mid_caption.text = getString(R.string.settings_edit_password_new)
                edit_bot_caption.text = getString(R.string.settings_edit_password_new_confirm)
                input_warring_text.text = ""

                // All three password fields are masked: current, new and confirmation.
                edit_top_edit.inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                edit_mid_edit.inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                edit_bot_edit.inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD

                edit_top_edit.makeClearableEditText(
                    onIsNotEmpty,
                    onCleared,
                    true
                )
                edit_mid_edit.makeClearableEditText(
                    onIsNotEmpty,
                    onCleared,
                    true
                )
                edit_bot_edit.makeClearableEditText(
                    onIsNotEmpty,
                    onCleared,
                    true
                )
                // Password mode keeps all three inputs and makes edit_group visible.
                edit_group.visibility = View.VISIBLE
            }
        }
        // The keyboard opens on the top field in every mode.
        showKeyboard(edit_top_edit)
    }

    // Called from the session-key callback, so the field texts are read when the key response
    // arrives, not at the moment of the click.
    private fun changeEmail(sessionModel: SessionKeyModel) {
        // The arguments are the new email, then the current password, then the key's session key,
        // modulus and exponent.
        val encryptedPw = sessionModel.encrypted(
            (edit_top_edit.text as SpannableStringBuilder).toString(),
            (edit_mid_edit.text as SpannableStringBuilder).toString(),

            sessionModel.data.rsa.sessionKey,
            sessionModel.data.rsa.publicKeyModulus,
            sessionModel.data.rsa.publicKeyExponent
        )
        // The new email goes in plain text together with the session key and the encrypted blob
        // made from it.
        Api.service.changeMemberEmail(
            edit_top_edit.text.toString(),
            sessionModel.data.rsa.sessionKey,
            encryptedPw
        ).sendWithMessage({
            util.showToast(
                activity!!,
                resources.getString(R.string.email_change_complete)
            )
            // The session email is updated only on success, from the field text as it is when the
            // response arrives.
            SessionState.setEmail(edit_top_edit.text.toString())
            activity?.onBackPressed()
        }, { _, _, msg ->
            if (input_warring_text != null) {
                // This failure path also forces the warning view visible before writing the server
                // message into it.
                input_warring_text.visibility = View.VISIBLE
                input_warring_text.text = msg
                input_warring_text.setTextStyle(R.style.warn_text)
            } else {
                util.showToast(this@MemberMyAccountEditFragment, msg)
            }
        })
    }
}
