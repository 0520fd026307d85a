package io.drasavia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.drasavia.BR;
import io.drasavia.generated.callback.OnClickListener;

public class ItemviewContentLibraryListBindingImpl extends ItemviewContentLibraryListBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    private long mDirtyFlags = -1L;

    public ItemviewContentLibraryListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemviewContentLibraryListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (io.drasavia.library.view.image.RoundImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.comicRoundimage.setTag(null);
        this.libraryAuthor.setTag(null);
        this.libraryDelete.setTag(null);
        this.libraryDescription.setTag(null);
        this.libraryName.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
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
        if (BR.itemListener == variableId) {
            setItemListener((io.drasavia.ui.main.library.LibraryListFragment.OnLibraryListener) variable);
        }
        else if (BR.data == variableId) {
            setData((io.drasavia.model.item.ContentItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemListener(@Nullable io.drasavia.ui.main.library.LibraryListFragment.OnLibraryListener ItemListener) {
        this.mItemListener = ItemListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.itemListener);
        super.requestRebind();
    }

    @Override
    public void setData(@Nullable io.drasavia.model.item.ContentItem Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        io.drasavia.model.item.ContentItem data = mData;
        java.lang.String dataName = null;
        java.lang.String dataAuthorAll = null;
        java.lang.String dataThumbnailCover = null;
        java.lang.String dataThemeColor = null;
        java.lang.String dataCellLibraryDescription = null;
        boolean dataIsEditModeFromLibrary = false;
        if ((dirtyFlags & 0x6L) != 0) {
            if (data != null) {
                dataName = data.getName();
                dataAuthorAll = data.getAuthorAll();
                dataThumbnailCover = data.getThumbnailCover();
                dataThemeColor = data.getThemeColor();
                dataCellLibraryDescription = data.cellLibraryDescription(getRoot().getContext());
                dataIsEditModeFromLibrary = data.isEditModeFromLibrary();
            }
            io.drasavia.utils.Bindings.setCardBackgroundColor(this.comicRoundimage, dataThemeColor);
            io.drasavia.utils.Bindings.loadImage(this.comicRoundimage, dataThumbnailCover);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.libraryName, dataName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.libraryAuthor, dataAuthorAll);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.libraryDescription, dataCellLibraryDescription);
            io.drasavia.utils.Bindings.visible(this.libraryDelete, dataIsEditModeFromLibrary);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
            this.libraryDelete.setOnClickListener(mCallback2);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        io.drasavia.ui.main.library.LibraryListFragment.OnLibraryListener itemListener = mItemListener;
        io.drasavia.model.item.ContentItem data = mData;
        if (itemListener == null) {
            return;
        }
        switch(sourceId) {
            case 1: {
                itemListener.onItemClick(getRoot().getContext(), data);
                break;
            }
            case 2: {
                itemListener.onDelete(getRoot().getContext(), data);
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): itemListener
        flag 1 (0x2L): data
        flag 2 (0x4L): null
    flag mapping end*/
}
