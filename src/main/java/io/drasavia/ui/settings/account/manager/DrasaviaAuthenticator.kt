/*
 * Implements the account-framework authenticator that AuthenticationService exposes through its
 * binder. It creates no accounts and only returns tokens already cached in AccountManager.
 */
package io.drasavia.ui.settings.account.manager

import android.accounts.AbstractAccountAuthenticator
import android.accounts.Account
import android.accounts.AccountAuthenticatorResponse
import android.accounts.AccountManager
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import io.drasavia.library.extensions.util

class DrasaviaAuthenticator(context : Context) : AbstractAccountAuthenticator(context){
    /**
     * Kept so getAuthToken can reach AccountManager.
     */
    var mContext: Context? = context
    /**
     * Returns an empty bundle, so nothing is created here. Accounts are added through
     * DrasaviaAccountManager instead.
     */
    override fun addAccount(response: AccountAuthenticatorResponse?, accountType: String?, authTokenType: String?, requiredFeatures: Array<out String>?, options: Bundle?): Bundle {
        util.trace("### AccountAuthenticator addAccount")
        return Bundle()
    }

    /**
     * peekAuthToken returns only a token already cached for this account and type, without
     * contacting a server; when none is cached, an empty bundle is returned rather than an intent
     * or an error, so the caller receives no token.
     */
    override fun getAuthToken(response: AccountAuthenticatorResponse?, account: Account?, authTokenType: String?, options: Bundle?): Bundle {
        val token = AccountManager.get(mContext).peekAuthToken(account, authTokenType)
        util.trace("### AccountAuthenticator getAuthToken" )
        if (!TextUtils.isEmpty(token)) {
            val result = Bundle()
            result.putString(AccountManager.KEY_ACCOUNT_NAME, account!!.name)
            result.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type)
            result.putString(AccountManager.KEY_AUTHTOKEN, token)
            return result
        }
        return Bundle()
    }

    /**
     * The remaining operations return null for label, credential, property and feature requests.
     */
    override fun getAuthTokenLabel(authTokenType: String?): String? {
        return null
    }

    override fun updateCredentials(response: AccountAuthenticatorResponse?, account: Account?, authTokenType: String?, options: Bundle?): Bundle? {
        return null
    }

    override fun editProperties(response: AccountAuthenticatorResponse?, accountType: String?): Bundle? {
        return null
    }

    override fun confirmCredentials(response: AccountAuthenticatorResponse?, account: Account?, options: Bundle?): Bundle? {
        return null
    }

    override fun hasFeatures(response: AccountAuthenticatorResponse?, account: Account?, features: Array<out String>?): Bundle? {
        return null
    }
}
