package io.drasavia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.drasavia.BR;
import io.drasavia.R;

public class ItemMagazineDetailMenuBarBindingImpl extends ItemMagazineDetailMenuBarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.direction_image, 1);
        sViewsWithIds.put(R.id.direction_notice, 2);
        sViewsWithIds.put(R.id.epub_rotation, 3);
        sViewsWithIds.put(R.id.help_direction_layout, 4);
        sViewsWithIds.put(R.id.open_comment, 5);
        sViewsWithIds.put(R.id.store_detail_bottom_crosswise, 6);
        sViewsWithIds.put(R.id.store_detail_bottom_layout_seek_bar, 7);
        sViewsWithIds.put(R.id.store_detail_bottom_tv_max_page, 8);
        sViewsWithIds.put(R.id.store_detail_bottom_tv_page, 9);
        sViewsWithIds.put(R.id.toc_list, 10);
        sViewsWithIds.put(R.id.viewer_menu_bottom_layout, 11);
        sViewsWithIds.put(R.id.viewer_menu_bottom_main_layout, 12);
        sViewsWithIds.put(R.id.viewer_menu_bottom_next_img, 13);
        sViewsWithIds.put(R.id.viewer_menu_bottom_next_text, 14);
        sViewsWithIds.put(R.id.viewer_menu_bottom_prev_img, 15);
        sViewsWithIds.put(R.id.viewer_menu_bottom_prev_text, 16);
        sViewsWithIds.put(R.id.viewer_menu_top_layout, 17);
        sViewsWithIds.put(R.id.viewer_menu_top_subscribed, 18);
        sViewsWithIds.put(R.id.viewer_next_layout, 19);
        sViewsWithIds.put(R.id.viewer_prev_layout, 20);
        sViewsWithIds.put(R.id.viewer_slider, 21);
        sViewsWithIds.put(R.id.viewer_menu_top_back, 22);
        sViewsWithIds.put(R.id.store_detail_bottom_layout_crosswise, 23);
        sViewsWithIds.put(R.id.lotation_image, 24);
    }

    private long mDirtyFlags = -1L;

    public ItemMagazineDetailMenuBarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ItemMagazineDetailMenuBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.FrameLayout) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[20]
            , (com.google.android.material.slider.Slider) bindings[21]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.ImageView) bindings[24]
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
        if (BR.isTocData == variableId) {
            setIsTocData((java.lang.Boolean) variable);
        }
        else if (BR.data == variableId) {
            setData(variable);
        }
        else if (BR.chapterItem == variableId) {
            setChapterItem(variable);
        }
        else if (BR.isTrial == variableId) {
            setIsTrial(variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsTocData(boolean IsTocData) {
        this.mIsTocData = IsTocData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isTocData);
        super.requestRebind();
    }

    public void setData(@Nullable java.lang.Object Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    public void setChapterItem(@Nullable java.lang.Object ChapterItem) {
        this.mChapterItem = ChapterItem;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.chapterItem);
        super.requestRebind();
    }

    public void setIsTrial(@Nullable java.lang.Object IsTrial) {
        this.mIsTrial = IsTrial;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.isTrial);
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
        if ((dirtyFlags & 0x11L) != 0) {
            this.tocList.setVisibility(mIsTocData ? View.VISIBLE : View.GONE);
        }
    }
    /* flag mapping
        flag 0 (0x1L): isTocData
        flag 1 (0x2L): null
    flag mapping end*/
}
