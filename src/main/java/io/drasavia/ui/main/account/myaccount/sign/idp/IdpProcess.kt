/*
 * Runs the external identity-provider account flows against the member API: checking whether an
 * external account is already registered, signing up, signing in, linking, converting a legacy
 * guest and unlinking. Each method sends one request keyed by the provider's keyName, usually with
 * its tokens. On success, every method except idpCheck refetches the member profile and calls
 * afterProcessFunc whether that fetch succeeds or fails. Sign-up, sign-in and linking also push
 * UserPreference.userId to Log2. Server failures reach the caller as errorProcessFunc(code,
 * message), except in idpCheck, which shows a toast.
 */
package io.drasavia.ui.main.account.myaccount.sign.idp

import android.text.TextUtils

import io.drasavia.R
import io.drasavia.core.TermsKindsVisibility
import io.drasavia.library.extensions.getGlobalContext
import io.drasavia.library.extensions.showToast
import io.drasavia.library.extensions.getToStringFromRes
import io.drasavia.library.legacy.LegacyUserPreference
import io.drasavia.network.Api
import io.drasavia.network.send
import io.drasavia.network.sendWithMessage
import io.drasavia.preferences.UserPreference
import io.drasavia.ui.component.CGDialog
import io.drasavia.ui.main.account.myaccount.member.MemberMyAccountFragment

import app.logging.Log2

/**
 * Holds no fields, so one instance can serve any number of flows; results come back only through
 * the callbacks passed to each method.
 */
class IdpProcess {
    fun idpCheck(
        idToken: String?,
        accessToken: String?,
        externalIdpName: MemberMyAccountFragment.ExternalIdpName,
        afterProcessFunc: () -> Unit,
        errorProcessFunc: () -> Unit
    ) {
        // An already registered account is routed to errorProcessFunc and an unregistered one to
        // afterProcessFunc; a failed request only shows a toast and calls neither callback.
        Api.service.memberExternalIdpExist(externalIdpName.keyName, idToken, accessToken)
            .send(success = {
                if (it.data.registered) {
                    errorProcessFunc()
                } else {
                    afterProcessFunc()
                }
            }, error = {
                showToast(R.string.idp_error)
            })
    }

    fun idpSignUp(
        idToken: String?,
        accessToken: String?,
        externalIdpName: MemberMyAccountFragment.ExternalIdpName,
        cellPhone: String? = null,
        marketInfoAgree: String? = null,
        afterProcessFunc: () -> Unit,
        errorProcessFunc: (Int, String) -> Unit,
        couponCode: String = ""
    ) {
        // Exactly one of the two privacy agreements is sent as "Y", depending on which term is shown
        val isGuestPrivacyVisible = TermsKindsVisibility.GuestPrivacyCollectionAndUse.isVisibility()
        val guestPrivacyCollectionAndUse = if (isGuestPrivacyVisible) {
            "Y"
        } else ""
        // For example, with the guest term visible the request carries privacy "" and guest
        // privacy "Y"; with it hidden, privacy "Y" and guest privacy "".
        val privacyCollectionAndUse = if (isGuestPrivacyVisible) {
            ""
        } else "Y"

        // An empty couponCode, the default, sends null rather than an empty list; a code such as
        // "ABC" is sent as the single-element list ["ABC"].
        val couponIssueInfo =
            if (couponCode.isNotEmpty()) {
                mutableListOf(couponCode)
            } else {
                null
            }
        // The literal "Y" after cellPhone is sent on every sign-up whatever the terms visibility;
        // marketInfoAgree is passed through unchanged and may be null.
        Api.service.memberExternalIdpSignUp(
            externalIdpName.keyName,
            idToken,
            accessToken,
            cellPhone,
            "Y",
            privacyCollectionAndUse,
            guestPrivacyCollectionAndUse,
            marketInfoAgree,
            couponCode = couponIssueInfo
        ).sendWithMessage(
            success = { model ->
                if ((model.confirmMessages ?: emptyList()).isNotEmpty()) {
                    // One dialog is shown per confirm message, and afterProcessFunc waits until
                    // the user presses the dialog's confirm button; if getGlobalContext() returns
                    // null, that message gets no dialog and no profile fetch.
                    model.confirmMessages?.forEach { message ->
                        getGlobalContext()?.let { context ->
                            CGDialog(context, false).set(
                                R.string.ok.getToStringFromRes(),
                                message,
                                R.string.error_email_checking.getToStringFromRes(),
                                R.string.ok.getToStringFromRes(),
                                {
                                    // Both outcomes of the profile fetch continue the flow,
                                    // matching the branch without confirm messages.
                                    Api.service.getMemberProfile().send(
                                        success = {
                                            afterProcessFunc()
                                        },
                                        error = {
                                            afterProcessFunc()
                                        }
                                    )
                                }
                            ).show()
                        }
                    }
                } else {
                    // afterProcessFunc runs once the profile fetch finishes. If that fetch
                    // fails, the sign-up has still succeeded, so afterProcessFunc is called too.
                    val userprofileApi = Api.service.getMemberProfile()
                    userprofileApi.send(
                        success = {
                            afterProcessFunc()
                        },
                        error = {
                            afterProcessFunc()
                        }
                    )
                }

                val userId = UserPreference.userId
                if (!TextUtils.equals(userId, "0")) {
                    // This runs right after the profile request is started, not after it returns,
                    // so it logs whatever UserPreference.userId holds at that moment; an id of "0"
                    // clears the Log2 user instead.
                    Log2.setUserId(userId)
                } else {
                    Log2.setUserId(null)
                }
            },
            error = { _, code, message ->
                errorProcessFunc(code, message)
            }
        )
    }

    /**
     * Sign-in sends only the provider tokens and needs no terms or phone data; afterProcessFunc
     * runs only after the profile fetch returns.
     */
    fun idpSignIn(
        idToken: String?,
        accessToken: String?,
        externalIdpName: MemberMyAccountFragment.ExternalIdpName,
        afterProcessFunc: () -> Unit,
        errorProcessFunc: (Int, String) -> Unit
    ) {
        Api.service.memberExternalIdpSignIn(
            externalIdpName.keyName,
            idToken,
            accessToken
        ).sendWithMessage(
            success = {

                val userprofileApi = Api.service.getMemberProfile()
                userprofileApi.send(
                    success = {
                        afterProcessFunc.invoke()
                    },
                    error = {
                        afterProcessFunc.invoke()
                    }
                )

                val userId = UserPreference.userId
                if (!TextUtils.equals(userId, "0")) {
                    // Same rule as after sign-up: "0" clears the Log2 user, and any other id,
                    // including one the profile fetch has not yet refreshed, is set.
                    Log2.setUserId(userId)
                } else {
                    Log2.setUserId(null)
                }
            },
            error = { _, code, message ->
                errorProcessFunc(code, message)
            }
        )
    }

    /**
     * Links the external account to the member; success follows the same refetch-then-continue
     * path as sign-in.
     */
    fun idpMapping(
        idToken: String?,
        accessToken: String?,
        externalIdpName: MemberMyAccountFragment.ExternalIdpName,
        afterProcessFunc: () -> Unit,
        errorProcessFunc: (Int, String) -> Unit
    ) {
        Api.service.memberExternalIdpMapping(externalIdpName.keyName, idToken, accessToken)
            .sendWithMessage(success = {
                val userprofileApi = Api.service.getMemberProfile()
                userprofileApi.send(
                    success = {
                        afterProcessFunc()
                    },
                    error = {
                        afterProcessFunc()
                    }
                )

                val userId = UserPreference.userId
                if (!TextUtils.equals(userId, "0")) {
                    // Read at once after sign-in succeeds, without waiting for the profile refetch
                    // started just above.
                    Log2.setUserId(userId)
                } else {
                    Log2.setUserId(null)
                }
            }, error = { _, code, message ->
                errorProcessFunc(code, message)
            })
    }

    /**
     * Sends the stored LegacyUserPreference.legacyNeoId along with the tokens; unlike the other
     * account-creating flows, this success path does not update the Log2 user id.
     */
    fun idpLegacySignUp(
        idToken: String?,
        accessToken: String?,
        externalIdpName: MemberMyAccountFragment.ExternalIdpName,
        afterProcessFunc: () -> Unit,
        errorProcessFunc: (Int, String) -> Unit
    ) {
        Api.service.postConvertDrasaviaLegacyGuestToExternalId(
            externalIdpName.keyName,
            LegacyUserPreference.legacyNeoId,
            idToken,
            accessToken
        ).sendWithMessage(
            success = {
                val userprofileApi = Api.service.getMemberProfile()
                userprofileApi.send(
                    success = {
                        afterProcessFunc()
                    },
                    error = {
                        afterProcessFunc()
                    }
                )
            },
            error = { _, code, message ->
                errorProcessFunc(code, message)
            }
        )
    }

    /**
     * Unlinking needs only the provider keyName, with no tokens, and like the legacy conversion it
     * leaves the Log2 user id untouched.
     */
    fun idpDelete(
        externalIdpName: MemberMyAccountFragment.ExternalIdpName,
        afterProcessFunc: () -> Unit,
        errorProcessFunc: (Int, String) -> Unit
    ) {
        Api.service.memberExternalIdpDelete(externalIdpName.keyName)
            .sendWithMessage(success = {
                val userprofileApi = Api.service.getMemberProfile()
                userprofileApi.send(
                    success = {
                        afterProcessFunc()
                    },
                    error = {
                        afterProcessFunc()
                    }
                )
            }, error = { _, code, message ->
                errorProcessFunc(code, message)
            })
    }
}
