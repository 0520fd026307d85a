/*
 * Implements the purchase-failure sheet binding. It maps the inflated views into fields, records
 * changed variables as bits in mDirtyFlags, and applies only the marked changes in
 * executeBindings. Setters set a bit and request a rebind. executeBindings takes and clears the
 * mask, attaches both click callbacks on a full rebind, and sets the error text when the message
 * bit or the full bit is set. Clicks come back through _internalCallbackOnClick, which reads the
 * listener field at click time.
 */
package io.drasavia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.drasavia.R;

import io.drasavia.generated.callback.OnClickListener;

public class FragmentPurchaseFailSheetDialogBindingImpl extends FragmentPurchaseFailSheetDialogBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views have ids but no binding tag, so mapBindings puts itemDetail at index 4 and
        // stateDescription at index 5 of the six-slot bindings array. Tagged views fill indexes 0
        // to 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.itemDetail, 4);
        sViewsWithIds.put(R.id.stateDescription, 5);
    }
    @Nullable
    private final android.view.View.OnClickListener mCallback23;
    @Nullable
    private final android.view.View.OnClickListener mCallback22;

    public FragmentPurchaseFailSheetDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentPurchaseFailSheetDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        // Binding tags are cleared once the views are mapped, and setRootTag ties the root view to
        // this binding.
        this.closeImage.setTag(null);
        this.continueToUseBtn.setTag(null);
        this.resultRoot.setTag(null);
        this.stateError.setTag(null);
        setRootTag(root);
        // Each listener reports back to this binding with its id, 2 or 1, and
        // _internalCallbackOnClick uses that id to tell the clicks apart.
        mCallback23 = new OnClickListener(this, 2);
        mCallback22 = new OnClickListener(this, 1);
        // Sets only the full-rebind bit, replacing the all-ones initial value, so the first
        // executeBindings attaches the listeners and sets the text.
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
        // An unknown id leaves variableSet false, which tells the caller that this layout has no
        // such variable.
        if (8 == variableId) {
            setErrorCodeMessage((java.lang.String) variable);
        }
        else if (25 == variableId) {
            setOnItemClick((io.drasavia.ui.main.account.puchasecoin.item.OnItemTypeClickListener) variable);
        }
        else if (35 == variableId) {
            setViewmodel((io.drasavia.ui.main.account.puchasecoin.viewmodel.ItemTypeSelectViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setErrorCodeMessage(@Nullable java.lang.String Message) {
        this.mErrorCodeMessage = Message;
        synchronized(this) {
            // Bit 0x1 selects the text update in executeBindings. The id given to
            // notifyPropertyChanged is the same 8 that setVariable maps to this setter.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setOnItemClick(@Nullable io.drasavia.ui.main.account.puchasecoin.item.OnItemTypeClickListener OnItemClick) {
        this.mOnItemClick = OnItemClick;
        synchronized(this) {
            // Bit 0x2 matches neither mask in executeBindings, so no view is updated. A new
            // listener still takes effect because the callback reads mOnItemClick when it fires.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setViewmodel(@Nullable io.drasavia.ui.main.account.puchasecoin.viewmodel.ItemTypeSelectViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a setter that runs during binding
        // sets a fresh bit for the next pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String errorCodeMessage = mErrorCodeMessage;
        if ((dirtyFlags & 0x8L) != 0) {
            this.closeImage.setOnClickListener(mCallback22);
            this.continueToUseBtn.setOnClickListener(mCallback23);
        }
        // 0x9 covers the message bit and the full-rebind bit. After setErrorCodeMessage alone the
        // flags are 0x1, so 0x1 & 0x9 is nonzero and the text updates, while 0x1 & 0x8 is zero and
        // the listeners are not attached again.
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stateError, errorCodeMessage);
        }
    }

    // id 1: close image, id 2: continue button
    @Override
    public final void _internalCallbackOnClick(int id, android.view.View callbackArg_0) {
        switch(id) {
            case 1: {
                io.drasavia.ui.main.account.puchasecoin.item.OnItemTypeClickListener onItemClick = mOnItemClick;
                boolean onItemClickJavaLangObjectNull = false;
                // A null listener turns the click into a no-op; both ids call onCloseClicked on
                // the listener.
                onItemClickJavaLangObjectNull = (onItemClick) != (null);
                if (onItemClickJavaLangObjectNull) {
                    onItemClick.onCloseClicked(callbackArg_0);
                }
                break;
            }
            case 2: {
                io.drasavia.ui.main.account.puchasecoin.item.OnItemTypeClickListener onItemClick = mOnItemClick;
                boolean onItemClickJavaLangObjectNull = false;
                onItemClickJavaLangObjectNull = (onItemClick) != (null);
                if (onItemClickJavaLangObjectNull) {
                    onItemClick.onCloseClicked(callbackArg_0);
                }
                break;
            }
        }
    }
    // 0x1L: errorCodeMessage, 0x2L: onItemClick, 0x8L: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
