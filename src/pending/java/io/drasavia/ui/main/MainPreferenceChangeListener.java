/*
 * One preference-change listener class serving two receivers, chosen by an int tag given at
 * construction. Each change, with its preferences and key, is forwarded to a static handler on the
 * receiver's class, and the stored receiver is cast to match.
 */
package io.drasavia.ui.main;

import android.content.SharedPreferences;

import io.drasavia.ui.main.account.myaccount.member.viewmodel.LiveSharedPreferences;

public final class MainPreferenceChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final int listenerType;
    public final Object receiver;

    public MainPreferenceChangeListener(Object obj, int listenerType) {
        this.listenerType = listenerType;
        this.receiver = obj;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
        // 0 forwards to MainActivity, any other value to LiveSharedPreferences
        switch (this.listenerType) {
            case 0:
                // Type 0 requires the receiver to be a MainActivity, or the cast throws
                // ClassCastException.
                MainActivity.onPreferenceChangedBridge((MainActivity) this.receiver, sharedPreferences, str);
                return;
            // Every non-zero type lands here, so the receiver must be a LiveSharedPreferences or
            // the cast throws ClassCastException.
            default:
                LiveSharedPreferences.onPreferenceChanged((LiveSharedPreferences) this.receiver, sharedPreferences, str);
                return;
        }
    }
}
