package io.drasavia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.drasavia.BR;
import io.drasavia.R;

public class ItemKeyvisualBindingImpl extends ItemKeyvisualBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.TV_genre, 1);
        sViewsWithIds.put(R.id.chapter_keyvisual_bg, 2);
        sViewsWithIds.put(R.id.chapter_keyvisual_image, 3);
        sViewsWithIds.put(R.id.chapter_keyvisual_info, 4);
        sViewsWithIds.put(R.id.chapter_keyvisual_name, 5);
        sViewsWithIds.put(R.id.chapter_keyvisual_viewcount, 6);
        sViewsWithIds.put(R.id.content_constraint, 7);
    }

    private long mDirtyFlags = -1L;

    public ItemKeyvisualBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemKeyvisualBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (io.drasavia.library.view.image.FlexibleImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        if (BR.content == variableId) {
            setContent(variable);
        }
        else if (BR.data == variableId) {
            setData(variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setContent(@Nullable java.lang.Object Content) {
        this.mContent = Content;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.content);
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
        // The key visual names the title and its genre; its image, colours and counts are set by ContentKeyVisual.
        if ((dirtyFlags & 0x5L) != 0 && mContent instanceof io.drasavia.model.item.ContentItem) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.chapterKeyvisualName, ((io.drasavia.model.item.ContentItem) mContent).getName());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.TVGenre, ((io.drasavia.model.item.ContentItem) mContent).getGenrePrimary());
        }
    }
    /* flag mapping
        flag 0 (0x1L): content
        flag 1 (0x2L): data
        flag 2 (0x4L): null
    flag mapping end*/
}
