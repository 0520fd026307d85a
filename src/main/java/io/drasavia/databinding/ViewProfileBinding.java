package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.drasavia.R;

public abstract class ViewProfileBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout cameraCardview;
    @NonNull
    public final android.widget.FrameLayout cardView;
    @NonNull
    public final android.widget.ImageView profileImage;
    @Bindable
    protected boolean mIsEditable;

    protected ViewProfileBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.FrameLayout cameraCardview
            , android.widget.FrameLayout cardView
            , android.widget.ImageView profileImage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cameraCardview = cameraCardview;
        this.cardView = cardView;
        this.profileImage = profileImage;
    }

    public abstract void setIsEditable(boolean IsEditable);

    public boolean getIsEditable() {
        return mIsEditable;
    }

    @NonNull
    public static ViewProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewProfileBinding>inflateInternal(inflater, R.layout.view_profile, root, attachToRoot, component);
    }

    @NonNull
    public static ViewProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ViewProfileBinding>inflateInternal(inflater, R.layout.view_profile, null, false, component);
    }

    public static ViewProfileBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewProfileBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewProfileBinding) bind(component, view, R.layout.view_profile);
    }
}
