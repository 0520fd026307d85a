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

public abstract class FragmentMyAccountEditBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout dividerBot;
    @NonNull
    public final android.widget.FrameLayout dividerMid;
    @NonNull
    public final android.widget.FrameLayout dividerTop;
    @NonNull
    public final android.widget.TextView editBotCaption;
    @NonNull
    public final android.widget.EditText editBotEdit;
    @NonNull
    public final android.widget.ImageView editBotToggle;
    @NonNull
    public final android.widget.FrameLayout editGroup;
    @NonNull
    public final android.widget.FrameLayout editGroupBottom;
    @NonNull
    public final android.widget.FrameLayout editGroupMid;
    @NonNull
    public final android.widget.TextView editMidCaption;
    @NonNull
    public final android.widget.EditText editMidEdit;
    @NonNull
    public final android.widget.ImageView editMidToggle;
    @NonNull
    public final android.widget.TextView editTopCaption;
    @NonNull
    public final android.widget.EditText editTopEdit;
    @NonNull
    public final android.widget.TextView editTopText;
    @NonNull
    public final android.widget.ImageView editTopToggle;
    @NonNull
    public final android.widget.FrameLayout findPasswordButton;
    @NonNull
    public final android.widget.TextView inputWarringText;
    @NonNull
    public final android.widget.FrameLayout inputWarringTextForTop;
    @NonNull
    public final io.drasavia.databinding.ComponentAppbarBinding componentAppbar;

    protected FragmentMyAccountEditBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.FrameLayout dividerBot
            , android.widget.FrameLayout dividerMid
            , android.widget.FrameLayout dividerTop
            , android.widget.TextView editBotCaption
            , android.widget.EditText editBotEdit
            , android.widget.ImageView editBotToggle
            , android.widget.FrameLayout editGroup
            , android.widget.FrameLayout editGroupBottom
            , android.widget.FrameLayout editGroupMid
            , android.widget.TextView editMidCaption
            , android.widget.EditText editMidEdit
            , android.widget.ImageView editMidToggle
            , android.widget.TextView editTopCaption
            , android.widget.EditText editTopEdit
            , android.widget.TextView editTopText
            , android.widget.ImageView editTopToggle
            , android.widget.FrameLayout findPasswordButton
            , android.widget.TextView inputWarringText
            , android.widget.FrameLayout inputWarringTextForTop
            , io.drasavia.databinding.ComponentAppbarBinding componentAppbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dividerBot = dividerBot;
        this.dividerMid = dividerMid;
        this.dividerTop = dividerTop;
        this.editBotCaption = editBotCaption;
        this.editBotEdit = editBotEdit;
        this.editBotToggle = editBotToggle;
        this.editGroup = editGroup;
        this.editGroupBottom = editGroupBottom;
        this.editGroupMid = editGroupMid;
        this.editMidCaption = editMidCaption;
        this.editMidEdit = editMidEdit;
        this.editMidToggle = editMidToggle;
        this.editTopCaption = editTopCaption;
        this.editTopEdit = editTopEdit;
        this.editTopText = editTopText;
        this.editTopToggle = editTopToggle;
        this.findPasswordButton = findPasswordButton;
        this.inputWarringText = inputWarringText;
        this.inputWarringTextForTop = inputWarringTextForTop;
        this.componentAppbar = componentAppbar;
    }

    @NonNull
    public static FragmentMyAccountEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMyAccountEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentMyAccountEditBinding>inflateInternal(inflater, R.layout.fragment_my_account_edit, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentMyAccountEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMyAccountEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentMyAccountEditBinding>inflateInternal(inflater, R.layout.fragment_my_account_edit, null, false, component);
    }

    public static FragmentMyAccountEditBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMyAccountEditBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentMyAccountEditBinding) bind(component, view, R.layout.fragment_my_account_edit);
    }
}
