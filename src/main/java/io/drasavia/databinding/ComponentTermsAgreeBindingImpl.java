package io.drasavia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.drasavia.BR;
import io.drasavia.R;

public class ComponentTermsAgreeBindingImpl extends ComponentTermsAgreeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.privacy_check, 1);
        sViewsWithIds.put(R.id.terms_of_service_check, 2);
        sViewsWithIds.put(R.id.age_limit_check, 3);
        sViewsWithIds.put(R.id.marketing_agree_check, 4);
    }

    private long mDirtyFlags = -1L;

    public ComponentTermsAgreeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ComponentTermsAgreeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.CheckBox) bindings[4]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        if (BR.isSignUp == variableId) {
            setIsSignUp((java.lang.Boolean) variable);
        }
        else if (BR.switchChanged == variableId) {
            setSwitchChanged(variable);
        }
        else if (BR.termUserModel == variableId) {
            setTermUserModel(variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsSignUp(boolean IsSignUp) {
        this.mIsSignUp = IsSignUp;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isSignUp);
        super.requestRebind();
    }

    public void setSwitchChanged(@Nullable java.lang.Object SwitchChanged) {
        this.mSwitchChanged = SwitchChanged;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.switchChanged);
        super.requestRebind();
    }

    public void setTermUserModel(@Nullable java.lang.Object TermUserModel) {
        this.mTermUserModel = TermUserModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.termUserModel);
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
        flag 0 (0x1L): isSignUp
        flag 1 (0x2L): switchChanged
        flag 2 (0x4L): termUserModel
        flag 3 (0x8L): null
    flag mapping end*/
}
