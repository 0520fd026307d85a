/*
 * Binds one identity-provider row: an icon, a name, and a status text that goes into two text
 * views given opposite visibility flags depending on whether the item is linked. Setters store a
 * variable, OR a bit into mDirtyFlags and request a rebind. executeBindings later snapshots and
 * clears those bits, then pushes item fields into the views only for the bits that are set. The
 * bits in use are 0x1 for the listener, 0x4 for the item and 0x8 for a full invalidation. Clicks
 * on the status view flagged with not-linked come back through _internalCallbackOnClick, which
 * reads the current listener and item at click time.
 */
package io.drasavia.databinding;

import io.drasavia.generated.callback.OnClickListener;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class CellIdpListBindingImpl extends CellIdpListBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    // A callback to listen to clicks.
    @Nullable
    private final View.OnClickListener mCallback1;
    // dirty flag
    private long mDirtyFlags = -1L;

    public CellIdpListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's five bound views into an array that the private
        // constructor indexes 0 to 4: index 0 is the root layout, index 1 the icon and 2 to 4 the
        // text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CellIdpListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Each bound view's tag is cleared once it has been found, and setRootTag then marks the
        // root with this binding.
        this.appleIconImageview.setTag(null);
        this.idpAppleLayout.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Sets the full-invalidation bit so the first executeBindings fills every view and also
        // attaches the click listener.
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
        // Returns false for any id other than 24, 34 and 7, so a caller can tell the variable does
        // not belong to this layout.
        boolean variableSet = true;
        if (24 == variableId) {
            setListener((io.drasavia.ui.main.account.myaccount.IdpProcessListener) variable);
        }
        else if (34 == variableId) {
            setViewModel((io.drasavia.ui.main.account.myaccount.sign.idp.IdpViewModel) variable);
        }
        else if (7 == variableId) {
            setData((io.drasavia.ui.component.IdpListItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(@Nullable io.drasavia.ui.main.account.myaccount.IdpProcessListener Listener) {
        // Only bit 0x1 is set, and executeBindings tests 0xc and 0x8, so a new listener updates no
        // view; the click handler reads mListener when the click happens.
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setData(@Nullable io.drasavia.ui.component.IdpListItem Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable io.drasavia.ui.main.account.myaccount.sign.idp.IdpViewModel ViewModel) {
        // Stores the value without setting a flag or requesting a rebind; executeBindings never
        // reads mViewModel.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a setter called during this pass sets fresh
            // bits and triggers another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer dataIcon = null;
        boolean dataLinked = false;
        boolean dataNotLinked = false;
        int androidxDatabindingViewDataBindingSafeUnboxDataIcon = 0;
        java.lang.String dataName = null;
        java.lang.String dataStatusText = null;
        io.drasavia.ui.component.IdpListItem data = mData;

        // 0xc covers the item bit 0x4 and the full-invalidation bit 0x8. Example: right after
        // construction plus setData the flags are 0x8 | 0x4 = 0xc, so this block and the listener
        // block both run; a later setData alone gives 0x4, which passes here but skips the
        // listener block.
        if ((dirtyFlags & 0xcL) != 0) {



                // With a null item, linked stays false, so the not-linked view is flagged visible,
                // both texts are null and the icon resource becomes 0.
                if (data != null) {
                    // read data.linked
                    dataLinked = data.linked;
                    // read data.icon
                    dataIcon = data.icon;
                    // read data.name
                    dataName = data.name;
                    // read data.statusText
                    dataStatusText = data.statusText;
                }
                // read !data.linked
                dataNotLinked = !dataLinked;
                // read androidx.databinding.ViewDataBinding.safeUnbox(data.icon)
                androidxDatabindingViewDataBindingSafeUnboxDataIcon = androidx.databinding.ViewDataBinding.safeUnbox(dataIcon);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            io.drasavia.utils.Bindings.setSrcCompat(this.appleIconImageview, androidxDatabindingViewDataBindingSafeUnboxDataIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, dataName);
            // Both status views get the same text; they differ only in the visibility flags passed
            // below, which are opposites.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, dataStatusText);
            io.drasavia.utils.Bindings.visible(this.mboundView3, dataNotLinked);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, dataStatusText);
            io.drasavia.utils.Bindings.visible(this.mboundView4, dataLinked);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Only mboundView3, the view flagged with not-linked, receives the click callback, and
            // it is attached only when the full-invalidation bit is set.
            this.mboundView3.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // listener
        io.drasavia.ui.main.account.myaccount.IdpProcessListener listener = mListener;
        // data
        io.drasavia.ui.component.IdpListItem data = mData;



        // A click with no listener is ignored; the item passed on may be null if setData was never
        // given a value.
        if (listener != null) {




            listener.onClick(data);

        }
    }
}
