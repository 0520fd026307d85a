package io.drasavia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.drasavia.BR;
import io.drasavia.R;

public class FragmentMemberMyAccountBindingImpl extends FragmentMemberMyAccountBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.account_delete, 1);
        sViewsWithIds.put(R.id.email_caption, 2);
        sViewsWithIds.put(R.id.email_value, 3);
        sViewsWithIds.put(R.id.include_idp_component, 4);
        sViewsWithIds.put(R.id.mobile_caption, 5);
        sViewsWithIds.put(R.id.mobile_value, 6);
        sViewsWithIds.put(R.id.sign_out, 7);
        sViewsWithIds.put(R.id.user_adult_layout, 8);
        sViewsWithIds.put(R.id.user_email_layout, 9);
        sViewsWithIds.put(R.id.user_mobile_layout, 10);
        sViewsWithIds.put(R.id.user_nickname_layout, 11);
        sViewsWithIds.put(R.id.user_no_value, 12);
        sViewsWithIds.put(R.id.user_number_layout, 13);
        sViewsWithIds.put(R.id.user_password_layout, 14);
        sViewsWithIds.put(R.id.view_profile_include, 15);
        sViewsWithIds.put(R.id.component_appbar, 16);
    }

    @NonNull
    private final android.widget.TextView mboundView18;

    private long mDirtyFlags = -1L;

    public FragmentMemberMyAccountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentMemberMyAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (io.drasavia.ui.component.IdpComponent) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.FrameLayout) bindings[14]
            , (io.drasavia.ui.main.account.myaccount.member.ProfileLayout) bindings[15]
            , io.drasavia.databinding.ComponentAppbarBinding.bind((View) bindings[16])
            );
        ((View) bindings[0]).setTag(null);
        this.mboundView18 = (android.widget.TextView) bindings[18];
        this.mboundView18.setTag(null);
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
        if (BR.idpListener == variableId) {
            setIdpListener((io.drasavia.ui.main.account.myaccount.IdpProcessListener) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((io.drasavia.ui.main.account.myaccount.member.viewmodel.AccountViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIdpListener(@Nullable io.drasavia.ui.main.account.myaccount.IdpProcessListener IdpListener) {
        this.mIdpListener = IdpListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.idpListener);
        super.requestRebind();
    }

    public void setViewModel(@Nullable io.drasavia.ui.main.account.myaccount.member.viewmodel.AccountViewModel ViewModel) {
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
            case 0 :
                return onChangeViewModelEmail((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelMobileNumber((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEmail(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelEmail, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMobileNumber(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelMobileNumber, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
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
        io.drasavia.ui.main.account.myaccount.member.viewmodel.AccountViewModel viewModel = mViewModel;
        io.drasavia.ui.main.account.myaccount.IdpProcessListener idpListener = mIdpListener;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEmail = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelMobileNumber = null;
        java.lang.String viewModelEmailGetValue = null;
        java.lang.String viewModelMobileNumberGetValue = null;
        java.lang.String viewModelNickName = null;
        java.lang.String viewModelUserNo = null;
        java.util.ArrayList<io.drasavia.model.ExternalIdpsItem> viewModelExternalIdps = null;

        if ((dirtyFlags & 0x1bL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    viewModelEmail = viewModel.getEmail();
                }
                updateLiveDataRegistration(0, viewModelEmail);
                if (viewModelEmail != null) {
                    viewModelEmailGetValue = viewModelEmail.getValue();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    viewModelMobileNumber = viewModel.getMobileNumber();
                }
                updateLiveDataRegistration(1, viewModelMobileNumber);
                if (viewModelMobileNumber != null) {
                    viewModelMobileNumberGetValue = viewModelMobileNumber.getValue();
                }
            }
            if ((dirtyFlags & 0x18L) != 0) {
                if (viewModel != null) {
                    viewModelNickName = viewModel.getNickName();
                    viewModelUserNo = viewModel.getUserNo();
                    viewModelExternalIdps = viewModel.getExternalIdps();
                }
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailValue, viewModelEmailGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mobileValue, viewModelMobileNumberGetValue);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView18, viewModelNickName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userNoValue, viewModelUserNo);
        }
        if ((dirtyFlags & 0x1cL) != 0 && idpListener != null) {
            if (viewModel != null) {
                viewModelExternalIdps = viewModel.getExternalIdps();
            }
            io.drasavia.utils.Bindings.setIdpData(this.includeIdpComponent, idpListener, viewModelExternalIdps);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.email
        flag 1 (0x2L): viewModel.mobileNumber
        flag 2 (0x4L): idpListener
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
