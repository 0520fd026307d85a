/*
 * Concrete binding for the sign-in layout. It maps the inflated views into numbered slots, passes
 * them to the abstract base, and wires two click callbacks. A 64-bit dirty-flag word records what
 * changed: setters set bits and request a rebind, and executeBindings takes and clears the word
 * under the object lock. It attaches the listeners only when the full-rebind bit is set. Clicks
 * route through _internalCallbackOnClick, which reads the current fragment or listener at click
 * time, so later setter calls take effect without re-attaching anything.
 */
package io.drasavia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.drasavia.generated.callback.OnClickListener;

import io.drasavia.R;

public class FragmentMemberSigninKrBindingImpl extends FragmentMemberSigninKrBinding implements OnClickListener.Listener  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array, slots 3 to 12. Slots 0 to 2 (root,
        // paycoLoginLayout, emailLoginLayout) are located through their layout tags instead, which
        // is why those tags are cleared in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131231051, 3); // componentAppbarInclude
        sViewsWithIds.put(R.id.container, 4);
        sViewsWithIds.put(2131232211, 5); // topGuideline
        sViewsWithIds.put(2131231034, 6); // drasaviaLog
        sViewsWithIds.put(2131231802, 7); // paycoLogText
        sViewsWithIds.put(2131231804, 8); // paycoWarring
        sViewsWithIds.put(2131231779, 9); // orText
        sViewsWithIds.put(2131231350, 10); // idpIconInclude
        sViewsWithIds.put(2131231246, 11); // findPasswordButton
        sViewsWithIds.put(2131231966, 12); // signinWarring
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback21;
    @Nullable
    private final android.view.View.OnClickListener mCallback22;

    public FragmentMemberSigninKrBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the array size needed for slots 0 through 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentMemberSigninKrBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (bindings[3] != null) ? io.drasavia.databinding.ComponentAppbarBinding.bind((android.view.View) bindings[3]) : null
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (io.drasavia.ui.main.account.myaccount.sign.IdpIconComponentLayout) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            );
        // The tags used to find the slot 0 to 2 views are cleared after mapping, so the views no
        // longer carry the binding markers.
        this.emailLoginLayout.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.paycoLoginLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback21 = new OnClickListener(this, 1);
        mCallback22 = new OnClickListener(this, 2);
        // Sets the full-rebind bit, so the first executeBindings pass attaches both click
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending 0x1 or 0x2 bits are dropped. Nothing is
                // lost by this, because executeBindings only tests 0x8.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as a pending rebind, including the fragment and listener bits
            // that executeBindings does no view work for.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each id is matched to the setter for its variable. An unknown id returns false, telling
        // the caller that this binding has no such variable.
        if (12 == variableId) {
            setFragment((io.drasavia.ui.main.account.myaccount.sign.MainLoginFragment) variable);
        }
        else if (14 == variableId) {
            setIdpListener((io.drasavia.ui.main.account.myaccount.IdpProcessListener) variable);
        }
        else if (39 == variableId) {
            setViewModel((io.drasavia.ui.main.account.myaccount.sign.idp.IdpViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable io.drasavia.ui.main.account.myaccount.sign.MainLoginFragment Fragment) {
        this.mFragment = Fragment;
            synchronized(this) {
                // Bit 0x1 marks the fragment as changed. executeBindings does not test it, so the
                // rebind does no view work; the email click reads the new fragment directly.
                mDirtyFlags |= 0x1L;
            }
            // Uses the same id as setVariable, so observers of this binding learn that the
            // fragment changed.
            notifyPropertyChanged(12);
            super.requestRebind();
    }
    @Override
    public void setIdpListener(@Nullable io.drasavia.ui.main.account.myaccount.IdpProcessListener idpListener) {
        this.mIdpListener = idpListener;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            // Same pattern as setFragment: bit 0x2 is set, and the PAYCO click picks up the new
            // listener the next time it fires.
            notifyPropertyChanged(14);
            super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable io.drasavia.ui.main.account.myaccount.sign.idp.IdpViewModel viewModel) {
        // Only stores the value: it sets no dirty bit, sends no notification and requests no
        // rebind, and executeBindings never reads it.
        this.mViewModel = viewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields nothing is observed, so no field change can trigger a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and cleared together under the lock, so a setter running at the same time
        // sets its bit for the next pass instead of having it lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // After construction the flags are 0x8, so both listeners are attached. A later
        // setFragment alone leaves 0x1, and this branch is skipped.
        if ((dirtyFlags & 0x8L) != 0) {
            this.emailLoginLayout.setOnClickListener(mCallback22);
            this.paycoLoginLayout.setOnClickListener(mCallback21);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source 1 is the PAYCO layout's callback and source 2 is the email layout's callback; any
        // other id does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                io.drasavia.ui.main.account.myaccount.IdpProcessListener idpListener = mIdpListener;
                // A null listener turns the PAYCO click into a no-op.
                if (idpListener != null) {
                    idpListener.onClickIdpService(io.drasavia.core.IdpService.PAYCO);
                }
                break;
            }
            case 2: {
                // Read once into a local so the null check and the call see the same fragment. If
                // no fragment is set, the email click does nothing.
                io.drasavia.ui.main.account.myaccount.sign.MainLoginFragment fragment = mFragment;
                if (fragment != null) {
                    fragment.goToSignInFragment();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment
        flag 1 (0x2L): idpListener
        flag 3 (0x8L): full rebind
    flag mapping end*/
}
