package io.drasavia.databinding;

import io.drasavia.generated.callback.OnClickListener;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.drasavia.BR;
import io.drasavia.R;

/**
 * The comment list's sort bar: shows the view model's sortText and hands a tap to the listener.
 */
public class ItemCommentListAppbarBindingImpl extends ItemCommentListAppbarBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.comment_sort_text, 1);
    }

    @Nullable
    private final View.OnClickListener mCallback1;
    private long mDirtyFlags = -1L;

    public ItemCommentListAppbarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemCommentListAppbarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        if (BR.listener == variableId) {
            setListener((io.drasavia.ui.comment.fragment.CommentListFragment.OnCommentListener) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((io.drasavia.model.CommentSortViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(@Nullable io.drasavia.ui.comment.fragment.CommentListFragment.OnCommentListener Listener) {
        // Read only when the bar is tapped.
        this.mListener = Listener;
    }

    @Override
    public void setViewModel(@Nullable io.drasavia.model.CommentSortViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is viewModel.sortText: a new value rebinds the text.
        if (localFieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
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
        io.drasavia.model.CommentSortViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSortText = null;
        java.lang.String viewModelSortTextGetValue = null;

        if ((dirtyFlags & 0xbL) != 0) {
            if (viewModel != null) {
                // read viewModel.sortText
                viewModelSortText = viewModel.getSortText();
            }
            updateLiveDataRegistration(0, viewModelSortText);
            if (viewModelSortText != null) {
                // read viewModel.sortText.getValue()
                viewModelSortTextGetValue = viewModelSortText.getValue();
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commentSortText, viewModelSortTextGetValue);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            this.commentSortText.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        io.drasavia.ui.comment.fragment.CommentListFragment.OnCommentListener listener = mListener;
        if (listener != null) {
            listener.onSortClick(callbackArg_0);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.sortText
        flag 1 (0x2L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
