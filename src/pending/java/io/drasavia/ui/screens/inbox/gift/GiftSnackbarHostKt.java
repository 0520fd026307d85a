/*
 * Renders the gift snackbar as a restartable composable that wraps shared content in
 * DrasaviaTheme, alongside one process-wide snackbar state.
 */
package io.drasavia.ui.screens.inbox.gift;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;

import io.drasavia.ui.compose.theme.DrasaviaThemeKt;

public abstract class GiftSnackbarHostKt {

    /**
     * A single static instance, so every caller shares one snackbar state for as long as the class
     * stays loaded.
     */
    public static final GiftSnackbarHostState giftSnackbarHostState = new GiftSnackbarHostState();

    public static final void GiftSnackbarView(Composer composer, int $changed) {
        Composer startRestartGroup = composer.startRestartGroup(1950881268);
        // Runs the body if any change bit is set or skipping is not allowed; otherwise it reuses
        // the previous output.
        if (($changed != 0) || !startRestartGroup.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1950881268, $changed, -1, "io.drasavia.ui.screens.inbox.gift.GiftSnackbarView (GiftSnackbarHost.kt:65)");
            }
            DrasaviaThemeKt.DrasaviaTheme(false, GiftSnackbarComposables.snackbarLambda2, startRestartGroup, 48, 1);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        // A null scope means there is nothing to restart; otherwise this function is registered to
        // run again with the same $changed.
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup == null) {
            return;
        }
        endRestartGroup.updateScope(new GiftSnackbarHostKt$GiftSnackbarView$1($changed));
    }
}
