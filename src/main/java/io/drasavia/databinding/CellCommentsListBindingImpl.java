package io.drasavia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.drasavia.BR;
import io.drasavia.R;

public class CellCommentsListBindingImpl extends CellCommentsListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cell_chapter_image, 1);
        sViewsWithIds.put(R.id.cell_chapter_magazine_image, 2);
        sViewsWithIds.put(R.id.cell_comermet_report, 3);
        sViewsWithIds.put(R.id.cell_comments_history_more_content, 4);
        sViewsWithIds.put(R.id.cell_comments_more_content, 5);
        sViewsWithIds.put(R.id.cell_comments_report_content, 6);
        sViewsWithIds.put(R.id.cell_comments_user_icon, 7);
        sViewsWithIds.put(R.id.cell_count_likes, 8);
        sViewsWithIds.put(R.id.image_view_1, 9);
        sViewsWithIds.put(R.id.layout_history_more, 10);
        sViewsWithIds.put(R.id.admin_comment, 11);
        sViewsWithIds.put(R.id.cell_comments_bg, 12);
        sViewsWithIds.put(R.id.cell_comments_date, 13);
        sViewsWithIds.put(R.id.cell_comments_history_delete, 14);
        sViewsWithIds.put(R.id.cell_comments_history_report, 15);
        sViewsWithIds.put(R.id.cell_history_date, 16);
        sViewsWithIds.put(R.id.layout_comment_report, 17);
        sViewsWithIds.put(R.id.layout_history_report, 18);
    }

    private long mDirtyFlags = -1L;

    public CellCommentsListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private CellCommentsListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[18]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            variableSet = false;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
