package io.drasavia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.drasavia.BR;
import io.drasavia.R;

public class FragmentAcceptTermsBindingImpl extends FragmentAcceptTermsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.divider, 1);
        sViewsWithIds.put(R.id.mobile, 2);
        sViewsWithIds.put(R.id.required_terms, 3);
        sViewsWithIds.put(R.id.send_signup, 4);
        sViewsWithIds.put(R.id.terms_update_description, 5);
        sViewsWithIds.put(R.id.component_appbar_include, 6);
    }

    private long mDirtyFlags = -1L;

    public FragmentAcceptTermsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentAcceptTermsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (io.drasavia.ui.main.account.myaccount.sign.RequiredTermsComponentLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[5]
            , io.drasavia.databinding.ComponentAppbarBinding.bind((View) bindings[6])
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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
        if (BR.isGuest == variableId) {
            setIsGuest((java.lang.Boolean) variable);
        }
        else if (BR.isMobile == variableId) {
            setIsMobile((java.lang.Boolean) variable);
        }
        else if (BR.termUserModel == variableId) {
            setTermUserModel((io.drasavia.ui.main.account.myaccount.member.viewmodel.TermUseViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((io.drasavia.ui.main.account.myaccount.member.viewmodel.EditTextViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsGuest(boolean IsGuest) {
        this.mIsGuest = IsGuest;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isGuest);
        super.requestRebind();
    }

    public void setIsMobile(boolean IsMobile) {
        this.mIsMobile = IsMobile;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isMobile);
        super.requestRebind();
    }

    public void setTermUserModel(@Nullable io.drasavia.ui.main.account.myaccount.member.viewmodel.TermUseViewModel TermUserModel) {
        this.mTermUserModel = TermUserModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.termUserModel);
        super.requestRebind();
    }

    public void setViewModel(@Nullable io.drasavia.ui.main.account.myaccount.member.viewmodel.EditTextViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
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
        flag 0 (0x1L): isGuest
        flag 1 (0x2L): isMobile
        flag 2 (0x4L): termUserModel
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
