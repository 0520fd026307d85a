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

public abstract class FragmentNotificationSettingsLayoutBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.CheckBox giftNotificationSwitch;
    @NonNull
    public final android.widget.CheckBox libraryNotificationSwitch;
    @NonNull
    public final android.widget.CheckBox mailNotificationSwitch;
    @NonNull
    public final android.widget.FrameLayout mailNotificationSwitchLayout;
    @NonNull
    public final android.widget.CheckBox notificationSwitch;
    @NonNull
    public final android.widget.CheckBox rentalNotificationSwitch;
    @NonNull
    public final io.drasavia.databinding.ComponentAppbarBinding componentAppbar;

    protected FragmentNotificationSettingsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.CheckBox giftNotificationSwitch
            , android.widget.CheckBox libraryNotificationSwitch
            , android.widget.CheckBox mailNotificationSwitch
            , android.widget.FrameLayout mailNotificationSwitchLayout
            , android.widget.CheckBox notificationSwitch
            , android.widget.CheckBox rentalNotificationSwitch
            , io.drasavia.databinding.ComponentAppbarBinding componentAppbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.giftNotificationSwitch = giftNotificationSwitch;
        this.libraryNotificationSwitch = libraryNotificationSwitch;
        this.mailNotificationSwitch = mailNotificationSwitch;
        this.mailNotificationSwitchLayout = mailNotificationSwitchLayout;
        this.notificationSwitch = notificationSwitch;
        this.rentalNotificationSwitch = rentalNotificationSwitch;
        this.componentAppbar = componentAppbar;
    }

    @NonNull
    public static FragmentNotificationSettingsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentNotificationSettingsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentNotificationSettingsLayoutBinding>inflateInternal(inflater, R.layout.fragment_notification_settings_layout, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentNotificationSettingsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentNotificationSettingsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentNotificationSettingsLayoutBinding>inflateInternal(inflater, R.layout.fragment_notification_settings_layout, null, false, component);
    }

    public static FragmentNotificationSettingsLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentNotificationSettingsLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentNotificationSettingsLayoutBinding) bind(component, view, R.layout.fragment_notification_settings_layout);
    }
}
