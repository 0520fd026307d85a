package io.drasavia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.drasavia.BR;
import io.drasavia.R;

public class FragmentMyAccountEditBindingImpl extends FragmentMyAccountEditBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.divider_bot, 1);
        sViewsWithIds.put(R.id.divider_mid, 2);
        sViewsWithIds.put(R.id.divider_top, 3);
        sViewsWithIds.put(R.id.edit_bot_caption, 4);
        sViewsWithIds.put(R.id.edit_bot_edit, 5);
        sViewsWithIds.put(R.id.edit_bot_toggle, 6);
        sViewsWithIds.put(R.id.edit_group, 7);
        sViewsWithIds.put(R.id.edit_group_bottom, 8);
        sViewsWithIds.put(R.id.edit_group_mid, 9);
        sViewsWithIds.put(R.id.edit_mid_caption, 10);
        sViewsWithIds.put(R.id.edit_mid_edit, 11);
        sViewsWithIds.put(R.id.edit_mid_toggle, 12);
        sViewsWithIds.put(R.id.edit_top_caption, 13);
        sViewsWithIds.put(R.id.edit_top_edit, 14);
        sViewsWithIds.put(R.id.edit_top_text, 15);
        sViewsWithIds.put(R.id.edit_top_toggle, 16);
        sViewsWithIds.put(R.id.find_password_button, 17);
        sViewsWithIds.put(R.id.input_warring_text, 18);
        sViewsWithIds.put(R.id.input_warring_text_for_top, 19);
        sViewsWithIds.put(R.id.component_appbar, 20);
    }

    private long mDirtyFlags = -1L;

    public FragmentMyAccountEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentMyAccountEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.EditText) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.EditText) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.FrameLayout) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.FrameLayout) bindings[19]
            , io.drasavia.databinding.ComponentAppbarBinding.bind((View) bindings[20])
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
