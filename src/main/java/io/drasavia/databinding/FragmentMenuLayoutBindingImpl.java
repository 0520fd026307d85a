/*
 * Binds a menu screen's views to three inputs: a nickname string, an InventoryItem holding coin
 * and ticket data, and a guest flag. Each setter stores its value, ORs a bit into mDirtyFlags
 * under the instance lock and requests a rebind. executeBindings later takes and clears those
 * bits, recomputes only the values whose bits are set and writes them into the views.
 * invalidateAll sets a separate bit that every mask in executeBindings includes, so one full pass
 * refreshes every view, including the one-time drawable tints.
 */
package io.drasavia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import io.drasavia.R;

public class FragmentMenuLayoutBindingImpl extends FragmentMenuLayoutBinding {

    /**
     * Null because this layout pulls in no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 13–26 of the bindings array; the views in slots 0–12 are not
        // listed here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fragment_menu_layout_13, 13);
        sViewsWithIds.put(R.id.fragment_menu_layout_14, 14);
        sViewsWithIds.put(R.id.fragment_menu_layout_15, 15);
        sViewsWithIds.put(R.id.fragment_menu_layout_16, 16);
        sViewsWithIds.put(R.id.fragment_menu_layout_17, 17);
        sViewsWithIds.put(R.id.fragment_menu_layout_18, 18);
        sViewsWithIds.put(R.id.fragment_menu_layout_19, 19);
        sViewsWithIds.put(R.id.fragment_menu_layout_20, 20);
        sViewsWithIds.put(R.id.fragment_menu_layout_21, 21);
        sViewsWithIds.put(R.id.fragment_menu_layout_22, 22);
        sViewsWithIds.put(R.id.fragment_menu_layout_23, 23);
        sViewsWithIds.put(R.id.fragment_menu_layout_24, 24);
        sViewsWithIds.put(R.id.fragment_menu_layout_25, 25);
        sViewsWithIds.put(R.id.fragment_menu_layout_26, 26);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentMenuLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 slots cover indices 0 through 26, the highest index used in the table above and the
        // constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private FragmentMenuLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 local-field count matches onFieldChange returning false, since no observable
        // fields are tracked. The casts must follow the superclass constructor's parameter order,
        // so each slot lands in the matching view field.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.FrameLayout) bindings[25]
            , (android.widget.TextView) bindings[9]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[24]
            , (android.widget.FrameLayout) bindings[23]
            , (android.widget.TextView) bindings[22]
            , (android.widget.FrameLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.TextView) bindings[1]
            , (android.widget.RelativeLayout) bindings[18]
            , (androidx.cardview.widget.CardView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[20]
            );
        // Clears the tags on the views that executeBindings writes to, plus the root LinearLayout
        // below.
        this.btnCommentHistory.setTag(null);
        this.btnHelp.setTag(null);
        this.btnNews.setTag(null);
        this.btnSettings.setTag(null);
        this.coinExpireExplanation.setTag(null);
        this.expireNotice.setTag(null);
        this.freeCaption.setTag(null);
        this.guestSignLayout.setTag(null);
        this.holdingCoins.setTag(null);
        this.holdingTickets.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nicknameValue.setTag(null);
        this.purchasedCaption.setTag(null);
        // Setting the root tag before invalidateAll lets the first binding pass run against the
        // fully mapped views.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigns rather than ORs 0x8. Every mask in executeBindings includes 0x8, so this one bit
     * refreshes all views and drops any finer bits set earlier.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Reports pending work while any dirty bit is still set; executeBindings resets it to 0.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a value to its setter by BR id and returns false for any other id. A value of the
     * wrong type fails its cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (io.drasavia.BR.nickname == variableId) {
            setNickname((String) variable);
        }
        else if (io.drasavia.BR.data == variableId) {
            setData((io.drasavia.model.item.InventoryItem) variable);
        }
        else if (io.drasavia.BR.isGuest == variableId) {
            setIsGuest((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the value before flagging bit 0x1. ORing keeps bits already set by other setters, so
     * a later pass can refresh several groups at once.
     */
    @Override
    public void setNickname(@Nullable String Nickname) {
        this.mNickname = Nickname;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(io.drasavia.BR.nickname);
        super.requestRebind();
    }
    @Override
    public void setData(@Nullable io.drasavia.model.item.InventoryItem Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(io.drasavia.BR.data);
        super.requestRebind();
    }
    @Override
    public void setIsGuest(@Nullable java.lang.Boolean IsGuest) {
        this.mIsGuest = IsGuest;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(io.drasavia.BR.isGuest);
        super.requestRebind();
    }

    /**
     * No observable fields are registered, so field-change callbacks never trigger a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Reads and clears the flags under the lock, so a setter running mid-pass sets fresh bits
        // for the next pass instead of losing them.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Works on local copies so the rest of the pass uses one consistent snapshot of the three
        // inputs.
        java.lang.String Nickname = mNickname;
        io.drasavia.model.item.InventoryItem Data = mData;
        java.lang.Boolean IsGuest = mIsGuest;
        java.lang.String dataCoinTotalCoinsFormat = null;
        android.text.SpannableString dataCoinFreeCoinAmount = null;
        int dataTicketAmount = 0;
        io.drasavia.model.item.TicketItem dataTicket = null;
        java.lang.String dataTicketAmountToString = null;
        java.lang.String dataCoinGetExpireCoinsExplanation = null;
        io.drasavia.model.item.CoinItem dataCoin = null;
        boolean dataCoinExpireCoinsExplanation = false;
        android.text.SpannableString dataCoinPurchaseCoinAmount = null;
        boolean isGuestUnboxed = false;

        // 0xa is data (0x2) or full invalidation (0x8). For example, after only setData the flags
        // are 0x2: this block runs, but 0x2 & 0xc is 0, so the guest layout is left untouched.
        if ((dirtyFlags & 0xaL) != 0) {


                // With null data, every coin value stays null, the explanation flag stays false
                // and the ticket count stays 0.
                if (Data != null) {
                    // read data.ticket
                    dataTicket = Data.getTicket();
                    // read data.coin
                    dataCoin = Data.getCoin();
                }


                // A missing ticket leaves the amount at 0, so holdingTickets shows "0" rather than
                // staying empty.
                if (dataTicket != null) {
                    // read data.ticket.amount
                    dataTicketAmount = dataTicket.getAmount();
                }
                if (dataCoin != null) {
                    // read data.coin.isExpireCoinsExplanation()
                    dataCoinExpireCoinsExplanation = dataCoin.isExpireCoinsExplanation();
                    // read data.coin.totalCoinsFormat
                    dataCoinTotalCoinsFormat = dataCoin.getTotalCoinsFormat();
                    // read data.coin.freeCoinAmount()
                    dataCoinFreeCoinAmount = dataCoin.freeCoinAmount();
                    // read data.coin.purchaseCoinAmount()
                    dataCoinPurchaseCoinAmount = dataCoin.purchaseCoinAmount();
                    // read data.coin.getExpireCoinsExplanation(getRoot().getContext())
                    dataCoinGetExpireCoinsExplanation = dataCoin.getExpireCoinsExplanation(getRoot().getContext());
                }


                // read Integer.toString(data.ticket.amount)
                dataTicketAmountToString = java.lang.Integer.toString(dataTicketAmount);
        }
        // 0xc is isGuest (0x4) or full invalidation; safeUnbox turns a null Boolean into false.
        if ((dirtyFlags & 0xcL) != 0) {
                // read isGuest
                isGuestUnboxed = safeUnbox(IsGuest);
        }

        if ((dirtyFlags & 0xaL) != 0) {

            // Shows or hides the expiry explanation from the coin flag; the texts below are set to
            // null when coin or data is null.
            io.drasavia.utils.Bindings.visible(this.coinExpireExplanation, dataCoinExpireCoinsExplanation);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.expireNotice, dataCoinGetExpireCoinsExplanation);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.freeCaption, dataCoinFreeCoinAmount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.holdingCoins, dataCoinTotalCoinsFormat);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.holdingTickets, dataTicketAmountToString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.purchasedCaption, dataCoinPurchaseCoinAmount);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            io.drasavia.utils.Bindings.visible(this.guestSignLayout, isGuestUnboxed);
        }
        // 0x9 is nickname (0x1) or full invalidation.
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nicknameValue, Nickname);
        }
        // Only invalidateAll sets 0x8 alone, so the button tints are applied on full refreshes and
        // not on variable changes.
        if ((dirtyFlags & 0x8L) != 0) {

            io.drasavia.utils.Bindings.setDrawableTintCompat(this.btnCommentHistory, getColorFromResource(this.btnCommentHistory, 2131099842));
            io.drasavia.utils.Bindings.setDrawableTintCompat(this.btnHelp, getColorFromResource(this.btnHelp, 2131099842));
            io.drasavia.utils.Bindings.setDrawableTintCompat(this.btnNews, getColorFromResource(this.btnNews, 2131099842));
            io.drasavia.utils.Bindings.setDrawableTintCompat(this.btnSettings, getColorFromResource(this.btnSettings, 2131099842));
        }
    }
    /**
     * Starts with every bit set, so hasPendingBindings is true until the constructor's
     * invalidateAll replaces the value with 0x8.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): nickname
        flag 1 (0x2L): data
        flag 2 (0x4L): isGuest
        flag 3 (0x8L): null
    flag mapping end*/
}
