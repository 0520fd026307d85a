package io.drasavia.ui.component;

import android.widget.FrameLayout;

public abstract class BaseFrameLayout extends FrameLayout {
    /**
     * Takes no arguments, so every subclass builds its FrameLayout with a null context.
     */
    protected BaseFrameLayout() {
        super(null);
    }
}
