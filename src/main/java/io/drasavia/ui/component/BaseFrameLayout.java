package io.drasavia.ui.component;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class BaseFrameLayout extends FrameLayout {
    /**
     * Every subclass hands on its context, which the FrameLayout needs for its resources.
     */
    protected BaseFrameLayout(Context context) {
        super(context);
    }
}
