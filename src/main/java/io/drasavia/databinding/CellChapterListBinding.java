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

public abstract class CellChapterListBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView chapterDate;
    @NonNull
    public final android.widget.ImageView chapterImageview;
    @NonNull
    public final android.widget.LinearLayout chapterLayout;
    @NonNull
    public final android.widget.TextView chapterStatus;
    @NonNull
    public final android.widget.TextView chapterStatusSub;
    @NonNull
    public final android.widget.TextView chapterTitle;
    @Bindable
    protected java.lang.Object mData;

    protected CellChapterListBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.TextView chapterDate
            , android.widget.ImageView chapterImageview
            , android.widget.LinearLayout chapterLayout
            , android.widget.TextView chapterStatus
            , android.widget.TextView chapterStatusSub
            , android.widget.TextView chapterTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chapterDate = chapterDate;
        this.chapterImageview = chapterImageview;
        this.chapterLayout = chapterLayout;
        this.chapterStatus = chapterStatus;
        this.chapterStatusSub = chapterStatusSub;
        this.chapterTitle = chapterTitle;
    }

    public abstract void setData(@Nullable java.lang.Object Data);

    @Nullable
    public java.lang.Object getData() {
        return mData;
    }

    @NonNull
    public static CellChapterListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CellChapterListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CellChapterListBinding>inflateInternal(inflater, R.layout.cell_chapter_list, root, attachToRoot, component);
    }

    @NonNull
    public static CellChapterListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CellChapterListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<CellChapterListBinding>inflateInternal(inflater, R.layout.cell_chapter_list, null, false, component);
    }

    public static CellChapterListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CellChapterListBinding bind(@NonNull View view, @Nullable Object component) {
        return (CellChapterListBinding) bind(component, view, R.layout.cell_chapter_list);
    }
}
