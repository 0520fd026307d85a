package io.drasavia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.drasavia.BR;
import io.drasavia.R;

public class ViewAuthorCommentBannerBindingImpl extends ViewAuthorCommentBannerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.author_comment_body_scroll_view, 1);
        sViewsWithIds.put(R.id.comments_image, 2);
        sViewsWithIds.put(R.id.viewer_bottom_banner, 3);
    }

    private long mDirtyFlags = -1L;

    public ViewAuthorCommentBannerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ViewAuthorCommentBannerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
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
        if (BR.isComic == variableId) {
            setIsComic(variable);
        }
        else if (BR.isLandscape == variableId) {
            setIsLandscape(variable);
        }
        else if (BR.authorRole == variableId) {
            setAuthorRole(variable);
        }
        else if (BR.authorComment == variableId) {
            setAuthorComment(variable);
        }
        else if (BR.bannerItem == variableId) {
            setBannerItem(variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsComic(@Nullable java.lang.Object IsComic) {
        this.mIsComic = IsComic;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isComic);
        super.requestRebind();
    }

    public void setIsLandscape(@Nullable java.lang.Object IsLandscape) {
        this.mIsLandscape = IsLandscape;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isLandscape);
        super.requestRebind();
    }

    public void setAuthorRole(@Nullable java.lang.Object AuthorRole) {
        this.mAuthorRole = AuthorRole;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.authorRole);
        super.requestRebind();
    }

    public void setAuthorComment(@Nullable java.lang.Object AuthorComment) {
        this.mAuthorComment = AuthorComment;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.authorComment);
        super.requestRebind();
    }

    public void setBannerItem(@Nullable java.lang.Object BannerItem) {
        this.mBannerItem = BannerItem;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.bannerItem);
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
        if ((dirtyFlags & 0x28L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.authorCommentBodyScrollView, mAuthorComment instanceof io.drasavia.model.item.AuthorComment ? ((io.drasavia.model.item.AuthorComment) mAuthorComment).getComment() : null);
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
