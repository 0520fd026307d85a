/*
 * Layout parameters created with zero width and height and both span values set to 1.
 */
package io.drasavia.ui.component;

import android.view.ViewGroup;

public final class FixedLayoutParams extends ViewGroup.LayoutParams {
    public final int spanX;
    public final int spanY;

    public FixedLayoutParams() {
        super(0, 0);
        this.spanX = 1;
        this.spanY = 1;
    }
}
