/*
 * Declares the view fields and bindable variables of the ranking list cell. It also provides
 * static entry points that create a binding, either by inflating the cell_ranking_list layout or
 * by attaching to a view that is already inflated. The three setters are abstract, so the subclass
 * decides how each new value marks views dirty, while the getters just return the stored fields.
 * Each inflate and bind overload without a component argument passes DataBindingUtil's default
 * component on to the deprecated overload that takes one.
 */
package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.drasavia.R;
import io.drasavia.library.view.image.RoundImageView;
import io.drasavia.model.item.ComicItem;

public abstract class CellRankingListBinding extends ViewDataBinding {

    @NonNull
    public final TextView comicCaption;
    @NonNull
    public final TextView comicChapter;
    @NonNull
    public final TextView comicDescription;
    @NonNull
    public final ConstraintLayout comicLayout;
    @NonNull
    public final TextView comicRanking;
    @NonNull
    public final RoundImageView comicRoundimage;
    /**
     * These fields hold the last values given to the setters. The subclass reads them during
     * binding and click handling, and they stay null until set.
     */
    @Bindable
    public Integer mRanking;
    @Bindable
    public Boolean mFlagClearTop;
    @Bindable
    public ComicItem mData;

    /**
     * _localFieldCount goes straight to ViewDataBinding; the subclass passes 0.
     */
    public CellRankingListBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView comicCaption, TextView comicChapter, TextView comicDescription, ConstraintLayout comicLayout, TextView comicRanking, RoundImageView comicRoundimage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.comicCaption = comicCaption;
        this.comicChapter = comicChapter;
        this.comicDescription = comicDescription;
        this.comicLayout = comicLayout;
        this.comicRanking = comicRanking;
        this.comicRoundimage = comicRoundimage;
    }

    public abstract void setRanking(@Nullable Integer Ranking);

    @Nullable
    public Integer getRanking() {
        return mRanking;
    }

    public abstract void setFlagClearTop(@Nullable Boolean flagClearTop);

    @Nullable
    public Boolean getFlagClearTop() {
        return mFlagClearTop;
    }

    public abstract void setData(@Nullable ComicItem data);

    @Nullable
    public ComicItem getData() {
        return mData;
    }

    @NonNull
    public static CellRankingListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component. When attachToRoot is true, the inflated view is
        // added to root.
        return CellRankingListBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CellRankingListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent and attachToRoot false, so the new view is not added to any
        // parent.
        return CellRankingListBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CellRankingListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object _bindingComponent) {
        return ViewDataBinding.<CellRankingListBinding>inflateInternal(inflater, R.layout.cell_ranking_list, null, false, _bindingComponent);
    }

    @NonNull
    @Deprecated
    public static CellRankingListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
        return ViewDataBinding.<CellRankingListBinding>inflateInternal(inflater, R.layout.cell_ranking_list, root, attachToRoot, _bindingComponent);
    }

    public static CellRankingListBinding bind(@NonNull View view) {
        // Uses the default component, then follows the same path as the deprecated bind.
        return CellRankingListBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CellRankingListBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
        // The cast assumes the view was inflated from cell_ranking_list, because
        // ViewDataBinding.bind resolves the binding by that layout id.
        return (CellRankingListBinding) ViewDataBinding.bind(_bindingComponent, view, R.layout.cell_ranking_list);
    }
}
