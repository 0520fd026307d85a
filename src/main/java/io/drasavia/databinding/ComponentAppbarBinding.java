package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.drasavia.R;

public final class ComponentAppbarBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final io.drasavia.ui.component.CGAppBarLayout appbar;

  @NonNull
  public final android.widget.RelativeLayout baseView;

  @NonNull
  public final android.widget.ImageView btnBack;

  @NonNull
  public final android.widget.ImageView appbarClose;

  @NonNull
  public final android.widget.ImageView appbarItemLeft;

  @NonNull
  public final android.widget.ImageView titleImage;

  @NonNull
  public final android.widget.TextView appbarTitle;

  @NonNull
  public final android.widget.TextView appbarItemText;

  @NonNull
  public final android.widget.TextView btnLabel;

  @NonNull
  public final android.widget.FrameLayout navBookmarkBox;

  @NonNull
  public final android.widget.ImageView chapterBtnBookmark;

  @NonNull
  public final android.widget.ImageView chapterInfo;

  @NonNull
  public final android.widget.ImageView chapterButtonBox;

  @NonNull
  public final android.widget.ImageView btnCoin;

  @NonNull
  public final android.widget.ImageView btnSearch;

  @NonNull
  public final android.widget.ImageView btnMenu;

  @NonNull
  public final com.google.android.material.appbar.CollapsingToolbarLayout appbarCollapsing;

  @NonNull
  public final android.widget.FrameLayout appbarKeyvisual;

  @NonNull
  public final android.widget.TextView appbarItemTextLeft;

  @NonNull
  public final com.google.android.material.tabs.TabLayout appbarTabbar;

  @NonNull
  public final android.widget.ImageView appbarItemSubscribed;

  private ComponentAppbarBinding(@NonNull android.widget.LinearLayout rootView,
      @NonNull io.drasavia.ui.component.CGAppBarLayout appbar,
      @NonNull android.widget.RelativeLayout baseView,
      @NonNull android.widget.ImageView btnBack,
      @NonNull android.widget.ImageView appbarClose,
      @NonNull android.widget.ImageView appbarItemLeft,
      @NonNull android.widget.ImageView titleImage,
      @NonNull android.widget.TextView appbarTitle,
      @NonNull android.widget.TextView appbarItemText,
      @NonNull android.widget.TextView btnLabel,
      @NonNull android.widget.FrameLayout navBookmarkBox,
      @NonNull android.widget.ImageView chapterBtnBookmark,
      @NonNull android.widget.ImageView chapterInfo,
      @NonNull android.widget.ImageView chapterButtonBox,
      @NonNull android.widget.ImageView btnCoin,
      @NonNull android.widget.ImageView btnSearch,
      @NonNull android.widget.ImageView btnMenu,
      @NonNull com.google.android.material.appbar.CollapsingToolbarLayout appbarCollapsing,
      @NonNull android.widget.FrameLayout appbarKeyvisual,
      @NonNull android.widget.TextView appbarItemTextLeft,
      @NonNull com.google.android.material.tabs.TabLayout appbarTabbar,
      @NonNull android.widget.ImageView appbarItemSubscribed) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.baseView = baseView;
    this.btnBack = btnBack;
    this.appbarClose = appbarClose;
    this.appbarItemLeft = appbarItemLeft;
    this.titleImage = titleImage;
    this.appbarTitle = appbarTitle;
    this.appbarItemText = appbarItemText;
    this.btnLabel = btnLabel;
    this.navBookmarkBox = navBookmarkBox;
    this.chapterBtnBookmark = chapterBtnBookmark;
    this.chapterInfo = chapterInfo;
    this.chapterButtonBox = chapterButtonBox;
    this.btnCoin = btnCoin;
    this.btnSearch = btnSearch;
    this.btnMenu = btnMenu;
    this.appbarCollapsing = appbarCollapsing;
    this.appbarKeyvisual = appbarKeyvisual;
    this.appbarItemTextLeft = appbarItemTextLeft;
    this.appbarTabbar = appbarTabbar;
    this.appbarItemSubscribed = appbarItemSubscribed;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentAppbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentAppbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.component_appbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentAppbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appbar;
      io.drasavia.ui.component.CGAppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.baseView;
      android.widget.RelativeLayout baseView = ViewBindings.findChildViewById(rootView, id);
      if (baseView == null) {
        break missingId;
      }

      id = R.id.btnBack;
      android.widget.ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.appbar_close;
      android.widget.ImageView appbarClose = ViewBindings.findChildViewById(rootView, id);
      if (appbarClose == null) {
        break missingId;
      }

      id = R.id.appbar_item_left;
      android.widget.ImageView appbarItemLeft = ViewBindings.findChildViewById(rootView, id);
      if (appbarItemLeft == null) {
        break missingId;
      }

      id = R.id.titleImage;
      android.widget.ImageView titleImage = ViewBindings.findChildViewById(rootView, id);
      if (titleImage == null) {
        break missingId;
      }

      id = R.id.appbar_title;
      android.widget.TextView appbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (appbarTitle == null) {
        break missingId;
      }

      id = R.id.appbar_item_text;
      android.widget.TextView appbarItemText = ViewBindings.findChildViewById(rootView, id);
      if (appbarItemText == null) {
        break missingId;
      }

      id = R.id.btnLabel;
      android.widget.TextView btnLabel = ViewBindings.findChildViewById(rootView, id);
      if (btnLabel == null) {
        break missingId;
      }

      id = R.id.navBookmarkBox;
      android.widget.FrameLayout navBookmarkBox = ViewBindings.findChildViewById(rootView, id);
      if (navBookmarkBox == null) {
        break missingId;
      }

      id = R.id.chapterBtnBookmark;
      android.widget.ImageView chapterBtnBookmark = ViewBindings.findChildViewById(rootView, id);
      if (chapterBtnBookmark == null) {
        break missingId;
      }

      id = R.id.chapterInfo;
      android.widget.ImageView chapterInfo = ViewBindings.findChildViewById(rootView, id);
      if (chapterInfo == null) {
        break missingId;
      }

      id = R.id.chapterButtonBox;
      android.widget.ImageView chapterButtonBox = ViewBindings.findChildViewById(rootView, id);
      if (chapterButtonBox == null) {
        break missingId;
      }

      id = R.id.btnCoin;
      android.widget.ImageView btnCoin = ViewBindings.findChildViewById(rootView, id);
      if (btnCoin == null) {
        break missingId;
      }

      id = R.id.btnSearch;
      android.widget.ImageView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.btnMenu;
      android.widget.ImageView btnMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnMenu == null) {
        break missingId;
      }

      id = R.id.appbar_collapsing;
      com.google.android.material.appbar.CollapsingToolbarLayout appbarCollapsing = ViewBindings.findChildViewById(rootView, id);
      if (appbarCollapsing == null) {
        break missingId;
      }

      id = R.id.appbar_keyvisual;
      android.widget.FrameLayout appbarKeyvisual = ViewBindings.findChildViewById(rootView, id);
      if (appbarKeyvisual == null) {
        break missingId;
      }

      id = R.id.appbar_item_text_left;
      android.widget.TextView appbarItemTextLeft = ViewBindings.findChildViewById(rootView, id);
      if (appbarItemTextLeft == null) {
        break missingId;
      }

      id = R.id.appbar_tabbar;
      com.google.android.material.tabs.TabLayout appbarTabbar = ViewBindings.findChildViewById(rootView, id);
      if (appbarTabbar == null) {
        break missingId;
      }

      id = R.id.appbar_item_subscribed;
      android.widget.ImageView appbarItemSubscribed = ViewBindings.findChildViewById(rootView, id);
      if (appbarItemSubscribed == null) {
        break missingId;
      }

      return new ComponentAppbarBinding((android.widget.LinearLayout) rootView, appbar, baseView, btnBack, appbarClose, appbarItemLeft, titleImage, appbarTitle, appbarItemText, btnLabel, navBookmarkBox, chapterBtnBookmark, chapterInfo, chapterButtonBox, btnCoin, btnSearch, btnMenu, appbarCollapsing, appbarKeyvisual, appbarItemTextLeft, appbarTabbar, appbarItemSubscribed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
