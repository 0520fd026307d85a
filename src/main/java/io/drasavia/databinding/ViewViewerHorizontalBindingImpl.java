/*
 * Concrete binding for view_viewer_horizontal that finds its views once and afterwards keeps only
 * a dirty-flag word, since it binds no variables or observed fields. Construction maps the views
 * into a five-slot array, passes the slots to the base class, tags the root and schedules a first
 * rebind; executeBindings then only clears the flags.
 */
package io.drasavia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import io.drasavia.R;

public class ViewViewerHorizontalBindingImpl extends ViewViewerHorizontalBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * -1 sets every bit, so hasPendingBindings reports true until the first executeBindings runs.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.home_horizontal_title, 1);
        sViewsWithIds.put(R.id.home_horizontal_additional, 2);
        sViewsWithIds.put(R.id.home_horizontal_more, 3);
        sViewsWithIds.put(R.id.home_horizontal_recyclerview, 4);
    }

    public ViewViewerHorizontalBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int i, @Nullable Object obj) {
        // Accepts any variable id and stores nothing.
        return true;
    }

    @Override
    public void executeBindings() {
        // The flags are read and written under the binding's own lock, because rebinds can be
        // requested from other threads.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    private ViewViewerHorizontalBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Slot order differs from parameter order: objArr[2] (additional) fills the first TextView
        // and objArr[1] (title) fills the second.
        super(dataBindingComponent, view, 0, (TextView) objArr[2], (LinearLayout) objArr[0], (ImageView) objArr[3], (RecyclerView) objArr[4], (TextView) objArr[1]);
        this.homeHorizontalBg.setTag((Object) null);
        setRootTag(view);
        invalidateAll();
    }
}
