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

public abstract class ViewNovelSettingBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout novelSettingBg;
    @NonNull
    public final android.widget.RelativeLayout backgroundColor1;
    @NonNull
    public final android.widget.RelativeLayout backgroundColor2;
    @NonNull
    public final android.widget.RelativeLayout backgroundColor3;
    @NonNull
    public final android.widget.RelativeLayout backgroundColor4;
    @NonNull
    public final android.widget.RelativeLayout backgroundColor5;
    @NonNull
    public final android.view.View backgroundInnerColor1;
    @NonNull
    public final android.view.View backgroundInnerColor2;
    @NonNull
    public final android.view.View backgroundInnerColor3;
    @NonNull
    public final android.view.View backgroundInnerColor4;
    @NonNull
    public final android.view.View backgroundInnerColor5;
    @NonNull
    public final android.widget.ImageView font1;
    @NonNull
    public final android.widget.ImageView font2;
    @NonNull
    public final android.widget.ImageView font3;
    @NonNull
    public final android.widget.ImageView sizeT1;
    @NonNull
    public final android.widget.ImageView sizeT2;
    @NonNull
    public final android.widget.ImageView sizeT3;
    @NonNull
    public final android.widget.ImageView sizeT4;
    @NonNull
    public final android.widget.ImageView sizeT5;
    @NonNull
    public final android.widget.ImageView reading1;
    @NonNull
    public final android.widget.ImageView reading2;
    @NonNull
    public final android.widget.ImageView reading3;
    @NonNull
    public final android.widget.ImageView reading4;
    @Bindable
    protected java.lang.Boolean mIsPhone;

    protected ViewNovelSettingBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.LinearLayout novelSettingBg
            , android.widget.RelativeLayout backgroundColor1
            , android.widget.RelativeLayout backgroundColor2
            , android.widget.RelativeLayout backgroundColor3
            , android.widget.RelativeLayout backgroundColor4
            , android.widget.RelativeLayout backgroundColor5
            , android.view.View backgroundInnerColor1
            , android.view.View backgroundInnerColor2
            , android.view.View backgroundInnerColor3
            , android.view.View backgroundInnerColor4
            , android.view.View backgroundInnerColor5
            , android.widget.ImageView font1
            , android.widget.ImageView font2
            , android.widget.ImageView font3
            , android.widget.ImageView sizeT1
            , android.widget.ImageView sizeT2
            , android.widget.ImageView sizeT3
            , android.widget.ImageView sizeT4
            , android.widget.ImageView sizeT5
            , android.widget.ImageView reading1
            , android.widget.ImageView reading2
            , android.widget.ImageView reading3
            , android.widget.ImageView reading4
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.novelSettingBg = novelSettingBg;
        this.backgroundColor1 = backgroundColor1;
        this.backgroundColor2 = backgroundColor2;
        this.backgroundColor3 = backgroundColor3;
        this.backgroundColor4 = backgroundColor4;
        this.backgroundColor5 = backgroundColor5;
        this.backgroundInnerColor1 = backgroundInnerColor1;
        this.backgroundInnerColor2 = backgroundInnerColor2;
        this.backgroundInnerColor3 = backgroundInnerColor3;
        this.backgroundInnerColor4 = backgroundInnerColor4;
        this.backgroundInnerColor5 = backgroundInnerColor5;
        this.font1 = font1;
        this.font2 = font2;
        this.font3 = font3;
        this.sizeT1 = sizeT1;
        this.sizeT2 = sizeT2;
        this.sizeT3 = sizeT3;
        this.sizeT4 = sizeT4;
        this.sizeT5 = sizeT5;
        this.reading1 = reading1;
        this.reading2 = reading2;
        this.reading3 = reading3;
        this.reading4 = reading4;
    }

    public abstract void setIsPhone(@Nullable java.lang.Boolean IsPhone);

    @Nullable
    public java.lang.Boolean getIsPhone() {
        return mIsPhone;
    }

    @NonNull
    public static ViewNovelSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewNovelSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewNovelSettingBinding>inflateInternal(inflater, R.layout.view_novel_setting, root, attachToRoot, component);
    }

    @NonNull
    public static ViewNovelSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewNovelSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ViewNovelSettingBinding>inflateInternal(inflater, R.layout.view_novel_setting, null, false, component);
    }

    public static ViewNovelSettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewNovelSettingBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewNovelSettingBinding) bind(component, view, R.layout.view_novel_setting);
    }
}
