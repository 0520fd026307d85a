/*
 * Injects the activity's dependencies once it has a context, using the activity's injected flag so
 * the injection runs at most once.
 */
package io.drasavia.ui.compose.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ComposeActivityContextListener implements OnContextAvailableListener {
    public final ComposeActivity activity;

    public ComposeActivityContextListener(ComposeActivity composeActivity) {
        this.activity = composeActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        ComposeActivity composeActivity = this.activity;
        // The flag is set before injecting, so a second context callback on the same activity does
        // nothing.
        if (!composeActivity.injected) {
            composeActivity.injected = true;
            ((ComposeActivityGeneratedInjector) composeActivity.generatedComponent()).injectComposeActivity(composeActivity);
        }
    }
}
