/*
 * Mirrors the current session into one Android account and later restores it into preferences.
 * registerAccount copies SessionState.current and the app uuid into that account's user data,
 * removing an existing account first. isUserInfo reads the stored values back and commits them to
 * BasePreferences. An account counts as existing only when its ID_KEY value is non-blank. One
 * instance is shared through getInstance, and every account call goes through the nullable manager
 * with a non-null assertion.
 */
package io.drasavia.ui.settings.account.manager

import android.accounts.Account
import android.accounts.AccountManager
import android.accounts.AccountManagerCallback
import android.content.Context
import android.os.Bundle
import common.app.global.AppSettings
import core.app.global.SessionState
import io.drasavia.core.BasePreferences
import io.drasavia.library.extensions.util
import io.drasavia.ui.base.BaseActivity

/**
 * 1. SessionState -> current 로 데이터 얻기
 * 2. AccountManager에 저장
 */
class DrasaviaAccountManager(context: Context) {

    /**
     * Key names under which each session field is stored as account user data; setUserData reads
     * the same keys, so renaming one leaves values saved under the old name unreadable.
     */
    companion object {
        private var instance: DrasaviaAccountManager? = null
        lateinit var ACCOUNT_TYPE: String
        lateinit var ACCOUNT_NAME: String
        lateinit var TOKEN_KEY: String
        lateinit var GUEST_KEY: String
        lateinit var REFRESHTOKEN_KEY: String
        lateinit var EMAIL_KEY: String
        lateinit var ID_KEY: String
        lateinit var NICKNAME_KEY: String
        lateinit var USERID_KEY: String
        lateinit var UUID_KEY: String
        lateinit var IS_FACEBOOK_KEY: String
        lateinit var IS_TWITTER_KEY: String

        init {
            ACCOUNT_TYPE = "io.drasavia"
            ACCOUNT_NAME = "drasavia"
            TOKEN_KEY = "tokenkey"
            GUEST_KEY = "isguest"
            REFRESHTOKEN_KEY = "refreshtokenkey"
            EMAIL_KEY = "emailkey"
            ID_KEY = "idkey"
            NICKNAME_KEY = "nicknamekey"
            USERID_KEY = "useridkey"
            UUID_KEY = "uuidkey"

            IS_FACEBOOK_KEY = "isfb"
            IS_TWITTER_KEY = "isTw"
        }

        /**
         * Lazily creates the shared instance without synchronization; only the first caller's
         * context is used to obtain manager, and later contexts are ignored.
         */
        fun getInstance(context: Context): DrasaviaAccountManager {
            if (instance == null) {
                instance = DrasaviaAccountManager(context)
            }
            return instance!!
        }
    }

    var manager: AccountManager? = AccountManager.get(context)

    /**
     * Every field is stored as a string; the guest flag is stored via toString, so true becomes
     * "true", the exact text setUserData later compares against.
     */
    private fun addAccount(account: Account) {
        val bundle = Bundle()
        bundle.putString(TOKEN_KEY, SessionState.current.token())
        bundle.putString(GUEST_KEY, SessionState.current.isGuest().toString())
        bundle.putString(REFRESHTOKEN_KEY, SessionState.current.refreshToken())
        bundle.putString(EMAIL_KEY, SessionState.current.email())
        bundle.putString(ID_KEY, SessionState.current.id())
        bundle.putString(USERID_KEY, SessionState.current.userId())
        bundle.putString(NICKNAME_KEY, SessionState.current.nickname())
        bundle.putString(UUID_KEY, AppSettings.uuidProvider.uuid())
        // addAccountExplicitly returns false when the account cannot be added, for example when it
        // already exists; the fallback then overwrites each key one by one on that account.
        if (!manager!!.addAccountExplicitly(account, null, bundle)) {
            for (key in bundle.keySet()) manager!!.setUserData(account, key, bundle.getString(key))
        }
    }

    /**
     * Any exception from lookup or storage is printed and swallowed, so callers get no signal that
     * registration failed.
     */
    fun registerAccount() {
        try {
            val account = getAccount()
            // An existing account is removed first and re-added inside the removal callback, so
            // the new data is stored asynchronously, after this method has returned.
            if (isExistsAccount(account))
                deleteAndAddAccount(account)
            else
                addAccount(account)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 계정이 있으면 저장된 사용자 정보를 불러온다
     */
    fun isUserInfo(): Boolean {
        // Returns true only after the stored values have been committed to preferences; false
        // leaves preferences untouched.
        val account = getAccount()
        if (isExistsAccount(account)) {
            setUserData(account)
            return true
        }
        return false
    }

    /**
     * Existence means a non-blank ID_KEY value rather than presence in AccountManager, so an
     * account whose id is blank is treated as absent and goes through addAccount's overwrite path.
     */
    private fun isExistsAccount(account: Account): Boolean {
        val id = manager!!.getUserData(account, ID_KEY)
        util.trace("### AccountAuthenticator isExistsAccount: $id")
        return !(id == null || id.isBlank())
    }

    /**
     * 계정 삭제 후 새로 추가
     */
    fun deleteAndAddAccount(account: Account) {
        // From API 22 removeAccount takes an activity and a Bundle callback, and older versions
        // use the Boolean-callback form; in both cases addAccount runs in the callback once
        // removal completes.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP_MR1) {
            manager!!.removeAccount(account, BaseActivity.topActivity, AccountManagerCallback<Bundle> {
                addAccount(account)
            }, null)
        } else {
            manager!!.removeAccount(account, AccountManagerCallback<Boolean> {
                addAccount(account)
            }, null)
        }
    }

    /**
     * Always the same name and type, so every method here addresses one single account.
     */
    private fun getAccount(): Account {
        return Account(ACCOUNT_NAME, ACCOUNT_TYPE)
    }

    /**
     * Copies the stored values into a bundle and then into BasePreferences under the preference
     * keys; the ID_KEY value is committed as "neoIdUid".
     */
    private fun setUserData(account: Account) {
        val bundle = Bundle()

        bundle.putString(TOKEN_KEY, manager!!.getUserData(account, TOKEN_KEY))
        bundle.putString(GUEST_KEY, manager!!.getUserData(account, GUEST_KEY))
        bundle.putString(REFRESHTOKEN_KEY, manager!!.getUserData(account, REFRESHTOKEN_KEY))
        bundle.putString(EMAIL_KEY, manager!!.getUserData(account, EMAIL_KEY))
        bundle.putString(ID_KEY, manager!!.getUserData(account, ID_KEY))
        bundle.putString(USERID_KEY, manager!!.getUserData(account, USERID_KEY))
        bundle.putString(NICKNAME_KEY, manager!!.getUserData(account, NICKNAME_KEY))
        bundle.putString(UUID_KEY, manager!!.getUserData(account, UUID_KEY))

        with(SessionState.current) {
            BasePreferences.base.setCommit("accessToken", bundle.get(DrasaviaAccountManager.TOKEN_KEY))
            BasePreferences.base.setCommit("refreshToken", bundle.get(DrasaviaAccountManager.REFRESHTOKEN_KEY))
            BasePreferences.base.setCommit("userId", bundle.get(DrasaviaAccountManager.USERID_KEY))
            BasePreferences.base.setCommit("neoIdUid", bundle.get(DrasaviaAccountManager.ID_KEY))
            BasePreferences.base.setCommit("uuid", bundle.get(DrasaviaAccountManager.UUID_KEY))
            // A missing guest flag throws NullPointerException here, after the earlier preferences
            // have already been committed; any stored value other than "true" is committed as
            // false.
            BasePreferences.base.setCommit("isGuest", (bundle.get(DrasaviaAccountManager.GUEST_KEY) ?: throw NullPointerException()) == "true")
        }
    }

    /**
     * Removes the fixed account with empty callbacks, so its completion or failure is not
     * observed.
     */
    fun delete() {
        val account = getAccount()
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP_MR1) {
            manager!!.removeAccount(account, BaseActivity.topActivity, AccountManagerCallback<Bundle> { }, null)
        } else {
            manager!!.removeAccount(account, AccountManagerCallback<Boolean> { }, null)
        }
    }

    /**
     * Same non-blank ID_KEY check as the private overload, applied to the fixed account.
     */
    fun isExistsAccount(): Boolean {
        val account = getAccount()
        val result = manager!!.getUserData(account, ID_KEY)
        return !(result == null || result.isBlank())
    }
}
