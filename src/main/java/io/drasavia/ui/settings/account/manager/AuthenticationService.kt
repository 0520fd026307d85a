/*
 * Hosts the account authenticator for the Android account framework: onCreate builds a
 * DrasaviaAuthenticator, and onBind hands AccountManager that authenticator's binder, so onCreate
 * must run before any bind.
 */
package io.drasavia.ui.settings.account.manager

import android.app.Service
import android.content.Intent
import android.os.IBinder
import io.drasavia.library.extensions.util

class AuthenticationService : Service() {
    lateinit var mAuthenticator: DrasaviaAuthenticator

    override fun onCreate() {
        super.onCreate()
        util.trace("### AuthenticatoinService")
        this.mAuthenticator = DrasaviaAuthenticator(this);
    }

    /**
     * Return the AbstractAccountAuthenticator's IBinder
     * for AccountManager to talk to our authenticator
     */
    override fun onBind(intent: Intent?): IBinder = this.mAuthenticator.getIBinder()

}
