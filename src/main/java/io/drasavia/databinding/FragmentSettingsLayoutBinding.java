package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.drasavia.R;

public final class FragmentSettingsLayoutBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.FrameLayout abjLayout;

  @NonNull
  public final android.widget.TextView cacheSize;

  @NonNull
  public final android.widget.FrameLayout clearCacheLayout;

  @NonNull
  public final android.widget.TextView currentLang;

  @NonNull
  public final android.widget.FrameLayout darkModeLayout;

  @NonNull
  public final android.widget.TextView darkModeText;

  @NonNull
  public final android.widget.FrameLayout doNotShareInformation;

  @NonNull
  public final android.widget.FrameLayout fundSettlementLawLayout;

  @NonNull
  public final android.widget.FrameLayout gdprUserSettingLayout;

  @NonNull
  public final android.widget.FrameLayout imageQualityLayout;

  @NonNull
  public final android.widget.FrameLayout languageLayout;

  @NonNull
  public final android.widget.FrameLayout licensesLayout;

  @NonNull
  public final android.widget.FrameLayout notificationLayout;

  @NonNull
  public final android.view.View notificationLayoutUnderbar;

  @NonNull
  public final android.widget.FrameLayout privacyPolicyLayout;

  @NonNull
  public final android.widget.FrameLayout specifiedCommercialLayout;

  @NonNull
  public final android.widget.FrameLayout termsOfUseLayout;

  @NonNull
  public final android.widget.FrameLayout viewerLayout;

  @NonNull
  public final io.drasavia.databinding.ComponentAppbarBinding componentAppbar;

  private FragmentSettingsLayoutBinding(@NonNull android.widget.LinearLayout rootView,
      @NonNull android.widget.FrameLayout abjLayout,
      @NonNull android.widget.TextView cacheSize,
      @NonNull android.widget.FrameLayout clearCacheLayout,
      @NonNull android.widget.TextView currentLang,
      @NonNull android.widget.FrameLayout darkModeLayout,
      @NonNull android.widget.TextView darkModeText,
      @NonNull android.widget.FrameLayout doNotShareInformation,
      @NonNull android.widget.FrameLayout fundSettlementLawLayout,
      @NonNull android.widget.FrameLayout gdprUserSettingLayout,
      @NonNull android.widget.FrameLayout imageQualityLayout,
      @NonNull android.widget.FrameLayout languageLayout,
      @NonNull android.widget.FrameLayout licensesLayout,
      @NonNull android.widget.FrameLayout notificationLayout,
      @NonNull android.view.View notificationLayoutUnderbar,
      @NonNull android.widget.FrameLayout privacyPolicyLayout,
      @NonNull android.widget.FrameLayout specifiedCommercialLayout,
      @NonNull android.widget.FrameLayout termsOfUseLayout,
      @NonNull android.widget.FrameLayout viewerLayout,
      @NonNull io.drasavia.databinding.ComponentAppbarBinding componentAppbar) {
    this.rootView = rootView;
    this.abjLayout = abjLayout;
    this.cacheSize = cacheSize;
    this.clearCacheLayout = clearCacheLayout;
    this.currentLang = currentLang;
    this.darkModeLayout = darkModeLayout;
    this.darkModeText = darkModeText;
    this.doNotShareInformation = doNotShareInformation;
    this.fundSettlementLawLayout = fundSettlementLawLayout;
    this.gdprUserSettingLayout = gdprUserSettingLayout;
    this.imageQualityLayout = imageQualityLayout;
    this.languageLayout = languageLayout;
    this.licensesLayout = licensesLayout;
    this.notificationLayout = notificationLayout;
    this.notificationLayoutUnderbar = notificationLayoutUnderbar;
    this.privacyPolicyLayout = privacyPolicyLayout;
    this.specifiedCommercialLayout = specifiedCommercialLayout;
    this.termsOfUseLayout = termsOfUseLayout;
    this.viewerLayout = viewerLayout;
    this.componentAppbar = componentAppbar;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_settings_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.abj_layout;
      android.widget.FrameLayout abjLayout = ViewBindings.findChildViewById(rootView, id);
      if (abjLayout == null) {
        break missingId;
      }

      id = R.id.cache_size;
      android.widget.TextView cacheSize = ViewBindings.findChildViewById(rootView, id);
      if (cacheSize == null) {
        break missingId;
      }

      id = R.id.clear_cache_layout;
      android.widget.FrameLayout clearCacheLayout = ViewBindings.findChildViewById(rootView, id);
      if (clearCacheLayout == null) {
        break missingId;
      }

      id = R.id.current_lang;
      android.widget.TextView currentLang = ViewBindings.findChildViewById(rootView, id);
      if (currentLang == null) {
        break missingId;
      }

      id = R.id.dark_mode_layout;
      android.widget.FrameLayout darkModeLayout = ViewBindings.findChildViewById(rootView, id);
      if (darkModeLayout == null) {
        break missingId;
      }

      id = R.id.dark_mode_text;
      android.widget.TextView darkModeText = ViewBindings.findChildViewById(rootView, id);
      if (darkModeText == null) {
        break missingId;
      }

      id = R.id.do_not_share_information;
      android.widget.FrameLayout doNotShareInformation = ViewBindings.findChildViewById(rootView, id);
      if (doNotShareInformation == null) {
        break missingId;
      }

      id = R.id.fund_settlement_law_layout;
      android.widget.FrameLayout fundSettlementLawLayout = ViewBindings.findChildViewById(rootView, id);
      if (fundSettlementLawLayout == null) {
        break missingId;
      }

      id = R.id.gdpr_user_setting_layout;
      android.widget.FrameLayout gdprUserSettingLayout = ViewBindings.findChildViewById(rootView, id);
      if (gdprUserSettingLayout == null) {
        break missingId;
      }

      id = R.id.image_quality_layout;
      android.widget.FrameLayout imageQualityLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageQualityLayout == null) {
        break missingId;
      }

      id = R.id.language_layout;
      android.widget.FrameLayout languageLayout = ViewBindings.findChildViewById(rootView, id);
      if (languageLayout == null) {
        break missingId;
      }

      id = R.id.licenses_layout;
      android.widget.FrameLayout licensesLayout = ViewBindings.findChildViewById(rootView, id);
      if (licensesLayout == null) {
        break missingId;
      }

      id = R.id.notification_layout;
      android.widget.FrameLayout notificationLayout = ViewBindings.findChildViewById(rootView, id);
      if (notificationLayout == null) {
        break missingId;
      }

      id = R.id.notification_layout_underbar;
      android.view.View notificationLayoutUnderbar = ViewBindings.findChildViewById(rootView, id);
      if (notificationLayoutUnderbar == null) {
        break missingId;
      }

      id = R.id.privacy_policy_layout;
      android.widget.FrameLayout privacyPolicyLayout = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyLayout == null) {
        break missingId;
      }

      id = R.id.specified_commercial_layout;
      android.widget.FrameLayout specifiedCommercialLayout = ViewBindings.findChildViewById(rootView, id);
      if (specifiedCommercialLayout == null) {
        break missingId;
      }

      id = R.id.terms_of_use_layout;
      android.widget.FrameLayout termsOfUseLayout = ViewBindings.findChildViewById(rootView, id);
      if (termsOfUseLayout == null) {
        break missingId;
      }

      id = R.id.viewer_layout;
      android.widget.FrameLayout viewerLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewerLayout == null) {
        break missingId;
      }

      id = R.id.component_appbar;
      View componentAppbar = ViewBindings.findChildViewById(rootView, id);
      if (componentAppbar == null) {
        break missingId;
      }
      io.drasavia.databinding.ComponentAppbarBinding binding_componentAppbar = io.drasavia.databinding.ComponentAppbarBinding.bind(componentAppbar);

      return new FragmentSettingsLayoutBinding((android.widget.LinearLayout) rootView, abjLayout, cacheSize, clearCacheLayout, currentLang, darkModeLayout, darkModeText, doNotShareInformation, fundSettlementLawLayout, gdprUserSettingLayout, imageQualityLayout, languageLayout, licensesLayout, notificationLayout, notificationLayoutUnderbar, privacyPolicyLayout, specifiedCommercialLayout, termsOfUseLayout, viewerLayout, binding_componentAppbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
