/*
 * Runnable that pairs one UnlockDialogView with an integer kind, so a single class can stand for
 * several tasks of the dialog; run() hands the view to the static UnlockDialogView method chosen
 * by kind.
 */
package io.drasavia.ui.comic.unlock;

public final class UnlockRunnable implements Runnable {
    public final int kind;
    public final UnlockDialogView view;

    /**
     * The kind is fixed at construction, so each instance always runs the same task.
     */
    public UnlockRunnable(UnlockDialogView unlockDialogView, int i) {
        this.kind = i;
        this.view = unlockDialogView;
    }

    // kind selects which posted task of the dialog runs
    @Override
    public final void run() {
        switch(this.kind) {
            case 0: {
                UnlockDialogView.applyLayout(this.view);
                return;
            }
            case 1: {
                UnlockDialogView.refreshContent(this.view);
                return;
            }
            case 2: {
                UnlockDialogView.updateButtons(this.view);
                return;
            }
            case 3: {
                UnlockDialogView.scrollToSelected(this.view);
                return;
            }
            case 4: {
                UnlockDialogView.dismissAfterUnlock(this.view);
                return;
            }
            case 5: {
                UnlockDialogView.showResult(this.view);
                return;
            }
            case 6: {
                UnlockDialogView.hideProgress(this.view);
                return;
            }
            case 7: {
                UnlockDialogView.showProgress(this.view);
                return;
            }
            // Any kind outside 0 to 7, negatives included, resets the dialog state.
            default: {
                UnlockDialogView.resetState(this.view);
            }
        }
    }
}
