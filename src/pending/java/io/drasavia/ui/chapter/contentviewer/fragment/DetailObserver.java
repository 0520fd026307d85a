/*
 * Observer bound to a DetailFragment that forwards each emitted value to one of two static
 * fragment methods, chosen by mode.
 */
package io.drasavia.ui.chapter.contentviewer.fragment;

import androidx.lifecycle.Observer;

import io.drasavia.model.DetailModel;

public final class DetailObserver
implements Observer {
    public final int mode;

    public DetailObserver(DetailFragment detailFragment, int n) {
        this.mode = n;
        this.fragment = detailFragment;
    }

    public final DetailFragment fragment;

    @Override
    public final void onChanged(Object object) {
        // Mode 0 casts the value to DetailModel for onDetailModelChanged. Other modes cast it to
        // Boolean for applyFastScrollBarState, so a value of the wrong type throws
        // ClassCastException.
        switch (this.mode) {
            default: {
                DetailFragment.applyFastScrollBarState(this.fragment, (Boolean)object);
                return;
            }
            case 0: 
        }
        DetailFragment.onDetailModelChanged(this.fragment, (DetailModel)object);
    }
}
