package io.drasavia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.drasavia.BR;
import io.drasavia.R;

public class ItemMagazineViewerTailBindingImpl extends ItemMagazineViewerTailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.last_main_message, 1);
        sViewsWithIds.put(R.id.next_comic_thumb, 2);
        sViewsWithIds.put(R.id.next_magazine_action_button, 3);
        sViewsWithIds.put(R.id.next_magazine_thumb, 4);
        sViewsWithIds.put(R.id.viewer_magazine_issue_text, 5);
        sViewsWithIds.put(R.id.viewer_magazine_report, 6);
        sViewsWithIds.put(R.id.viewer_recommend_layout, 7);
        sViewsWithIds.put(R.id.next_vertical_layout, 8);
    }

    private long mDirtyFlags = -1L;

    public ItemMagazineViewerTailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemMagazineViewerTailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (io.drasavia.library.view.image.RoundImageView) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (io.drasavia.library.view.image.RoundImageView) bindings[4]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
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
        if (BR.chapterItem == variableId) {
            setChapterItem(variable);
        }
        else if (BR.isLandscape == variableId) {
            setIsLandscape((java.lang.Boolean) variable);
        }
        else if (BR.isMagazineContent == variableId) {
            setIsMagazineContent((java.lang.Boolean) variable);
        }
        else if (BR.isOverScroll == variableId) {
            setIsOverScroll((java.lang.Boolean) variable);
        }
        else if (BR.isTrial == variableId) {
            setIsTrial((java.lang.Boolean) variable);
        }
        else if (BR.isUpperOS == variableId) {
            setIsUpperOS((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setChapterItem(@Nullable java.lang.Object ChapterItem) {
        this.mChapterItem = ChapterItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.chapterItem);
        super.requestRebind();
    }

    public void setIsLandscape(boolean IsLandscape) {
        this.mIsLandscape = IsLandscape;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isLandscape);
        super.requestRebind();
    }

    public void setIsMagazineContent(boolean IsMagazineContent) {
        this.mIsMagazineContent = IsMagazineContent;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.isMagazineContent);
        super.requestRebind();
    }

    public void setIsOverScroll(boolean IsOverScroll) {
        this.mIsOverScroll = IsOverScroll;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.isOverScroll);
        super.requestRebind();
    }

    public void setIsTrial(boolean IsTrial) {
        this.mIsTrial = IsTrial;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.isTrial);
        super.requestRebind();
    }

    public void setIsUpperOS(boolean IsUpperOS) {
        this.mIsUpperOS = IsUpperOS;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.isUpperOS);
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
        flag 0 (0x1L): chapterItem
        flag 1 (0x2L): isLandscape
        flag 2 (0x4L): isMagazineContent
        flag 3 (0x8L): isOverScroll
        flag 4 (0x10L): isTrial
        flag 5 (0x20L): isUpperOS
        flag 6 (0x40L): null
    flag mapping end*/
}
