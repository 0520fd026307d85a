/*
 * Tracks the consent checkboxes on a terms screen and opens the matching legal document in a web
 * view. The consent fields take their starting values from AppPreference. checkTerm and
 * checkPrivacyPolicy choose between guest and member preferences using UserPreference.isGuest and
 * the TermsKindsVisibility flags. openWebview makes the same guest-or-member choice to pick a
 * Config link, except that a sign-up flow always gets the member link. It then starts
 * EmptyActivity with WebViewFragment's arguments.
 */
package io.drasavia.ui.main.account.myaccount.member.viewmodel

import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import io.drasavia.R
import io.drasavia.core.Config
import io.drasavia.core.TermsKindsVisibility
import io.drasavia.library.extensions.getToStringFromRes
import io.drasavia.preferences.AppPreference
import io.drasavia.preferences.UserPreference
import io.drasavia.ui.activity.EmptyActivity
import io.drasavia.ui.webview.WebViewFragment
import io.drasavia.utils.context

import java.lang.ref.WeakReference

class TermUseViewModel : ViewModel() {
    /**
     * isChecked always starts false, while the other three fields read AppPreference once, when
     * the view model is built, and are not refreshed afterwards.
     */
    var isChecked = MutableLiveData(false)
    var legalAgeAccepted = MutableLiveData(AppPreference.getLegalAge())
    var allowedMarketingNotificationAccepted =
        MutableLiveData(AppPreference.getAllowedMarketingNotification())
    var cellPhoneAccepted = MutableLiveData(AppPreference.getCellPhone())

    /**
     * Each call returns a new LiveData, so observers of an earlier result do not see later
     * changes. The guest terms preference is used only when the user is a guest and the guest
     * terms kind is visible.
     */
    fun checkTerm(): MutableLiveData<Boolean> {
        return if (UserPreference.isGuest() && TermsKindsVisibility.GuestTermsOfUse.isVisibility()) {
            MutableLiveData(AppPreference.getGuestTermsOfUse())
        } else {
            MutableLiveData(AppPreference.getTermsOfUse())
        }
    }

    /**
     * When the guest privacy kind is visible, guests and members read separate collection-and-use
     * preferences. Otherwise everyone shares the privacy-policy preference. Example: kind visible
     * and member user gives getPrivacyCollectionAndUse.
     */
    fun checkPrivacyPolicy(): MutableLiveData<Boolean> {
        return if (TermsKindsVisibility.GuestPrivacyCollectionAndUse.isVisibility()) {
            if (UserPreference.isGuest()) {
                MutableLiveData(AppPreference.getGuestPrivacyCollectionAndUse())
            } else {
                MutableLiveData(AppPreference.getPrivacyCollectionAndUse())
            }
        } else {
            MutableLiveData(AppPreference.getPrivacyPolicy())
        }
    }

    fun checkSelectAll(): Boolean {
        // The "!!" throws if the chosen terms preference yields null. The method returns true only
        // when the terms, privacy policy and legal age values are all true.
        if (checkTerm().value!!) {
            if (AppPreference.getPrivacyPolicy() == true && AppPreference.getLegalAge() == true) {
                return true
            }
        }
        return false
    }

    /**
     * An index of 1 opens the terms of use and 2 opens the privacy document; any other value does
     * nothing. When isSignUp is true, the member links are used even for guests.
     */
    fun openWebview(index: Int, isSignUp: Boolean) {
        when (index) {
            1 -> {
                // 이용약관
                val link =
                    if (UserPreference.isGuest()
                        && TermsKindsVisibility.GuestTermsOfUse.isVisibility()
                        && !isSignUp
                    ) {
                        Config.getLinkGuestTermsOfUse()
                    } else {
                        Config.getLinkTermsOfUse()
                    }
                // If getBundle returns null, an empty Bundle is used instead, so the FRAGMENT key
                // below can still be added.
                val bundle = WebViewFragment.getBundle(
                    url = link,
                    title = getToStringFromRes(R.string.SetTabTermsofuse),
                    isBackLeft = true
                ) ?: Bundle()
                bundle.putString("FRAGMENT", WebViewFragment::class.java.canonicalName)
                val reference = WeakReference(context)
                val intent = Intent(reference.get(), EmptyActivity::class.java)
                intent.putExtras(bundle)
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the shared context is not an
                // Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // If the weak reference has already been cleared, no activity is started.
                reference.get()?.startActivity(intent)
            }

            2 -> {
                // 개인정보 취급방침
                val link =
                    if (TermsKindsVisibility.GuestPrivacyCollectionAndUse.isVisibility()) {
                        // The guest privacy link is used only for guests outside the sign-up flow;
                        // sign-up always gets the member link.
                        if (UserPreference.isGuest() && !isSignUp) {
                            Config.getLinkGuestPrivacyCollectionAndUse()
                        } else {
                            Config.getLinkPrivacyCollectionAndUse()
                        }
                    } else {
                        Config.getLinkPrivacyPolicy()
                    }

                val bundle = WebViewFragment.getBundle(
                    url = link,
                    title = getToStringFromRes(R.string.SetTabTermsofuse),
                    isBackLeft = true
                ) ?: Bundle()
                bundle.putString("FRAGMENT", WebViewFragment::class.java.canonicalName)
                val reference = WeakReference(context)
                val intent = Intent(reference.get(), EmptyActivity::class.java)
                intent.putExtras(bundle)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                reference.get()?.startActivity(intent)
            }
        }
    }
}
