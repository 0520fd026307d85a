package io.drasavia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.drasavia.BR;
import io.drasavia.R;

public class ViewNovelSettingBindingImpl extends ViewNovelSettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.background_color_1, 1);
        sViewsWithIds.put(R.id.background_color_2, 2);
        sViewsWithIds.put(R.id.background_color_3, 3);
        sViewsWithIds.put(R.id.background_color_4, 4);
        sViewsWithIds.put(R.id.background_color_5, 5);
        sViewsWithIds.put(R.id.background_inner_color_1, 6);
        sViewsWithIds.put(R.id.background_inner_color_2, 7);
        sViewsWithIds.put(R.id.background_inner_color_3, 8);
        sViewsWithIds.put(R.id.background_inner_color_4, 9);
        sViewsWithIds.put(R.id.background_inner_color_5, 10);
        sViewsWithIds.put(R.id.font_1, 11);
        sViewsWithIds.put(R.id.font_2, 12);
        sViewsWithIds.put(R.id.font_3, 13);
        sViewsWithIds.put(R.id.size_t1, 14);
        sViewsWithIds.put(R.id.size_t2, 15);
        sViewsWithIds.put(R.id.size_t3, 16);
        sViewsWithIds.put(R.id.size_t4, 17);
        sViewsWithIds.put(R.id.size_t5, 18);
        sViewsWithIds.put(R.id.reading1, 19);
        sViewsWithIds.put(R.id.reading2, 20);
        sViewsWithIds.put(R.id.reading3, 21);
        sViewsWithIds.put(R.id.reading4, 22);
    }

    private long mDirtyFlags = -1L;

    public ViewNovelSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ViewNovelSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[22]
            );
        this.novelSettingBg.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        if (BR.isPhone == variableId) {
            setIsPhone((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsPhone(@Nullable java.lang.Boolean IsPhone) {
        this.mIsPhone = IsPhone;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isPhone);
        super.requestRebind();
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
        flag 0 (0x1L): isPhone
        flag 1 (0x2L): null
    flag mapping end*/
}
