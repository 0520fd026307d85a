package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.drasavia.R;

public final class FragmentInboxMissionBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.FrameLayout inboxMissionEmptyview;

  @NonNull
  public final android.widget.FrameLayout inboxMissionLayout;

  @NonNull
  public final android.widget.FrameLayout inboxMissionNextButton;

  @NonNull
  public final android.widget.FrameLayout inboxMissionNextButtonBottom;

  @NonNull
  public final android.widget.FrameLayout inboxMissionNextButtonTop;

  @NonNull
  public final android.widget.TextView inboxMissionNotice;

  @NonNull
  public final android.widget.FrameLayout inboxMissionProgressLayout;

  @NonNull
  public final android.widget.TextView inboxMissionProgressText;

  @NonNull
  public final android.widget.TextView inboxMissionReward;

  @NonNull
  public final android.widget.FrameLayout inboxMissionStart;

  @NonNull
  public final android.widget.FrameLayout inboxMissionStartMain;

  @NonNull
  public final android.widget.TextView inboxMissionStatus;

  @NonNull
  public final io.drasavia.databinding.LayoutLibraryBinding missionRecyclerLayout;

  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshRecyclerview;

  private FragmentInboxMissionBinding(@NonNull android.widget.LinearLayout rootView,
      @NonNull android.widget.FrameLayout inboxMissionEmptyview,
      @NonNull android.widget.FrameLayout inboxMissionLayout,
      @NonNull android.widget.FrameLayout inboxMissionNextButton,
      @NonNull android.widget.FrameLayout inboxMissionNextButtonBottom,
      @NonNull android.widget.FrameLayout inboxMissionNextButtonTop,
      @NonNull android.widget.TextView inboxMissionNotice,
      @NonNull android.widget.FrameLayout inboxMissionProgressLayout,
      @NonNull android.widget.TextView inboxMissionProgressText,
      @NonNull android.widget.TextView inboxMissionReward,
      @NonNull android.widget.FrameLayout inboxMissionStart,
      @NonNull android.widget.FrameLayout inboxMissionStartMain,
      @NonNull android.widget.TextView inboxMissionStatus,
      @NonNull io.drasavia.databinding.LayoutLibraryBinding missionRecyclerLayout,
      @NonNull androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshRecyclerview) {
    this.rootView = rootView;
    this.inboxMissionEmptyview = inboxMissionEmptyview;
    this.inboxMissionLayout = inboxMissionLayout;
    this.inboxMissionNextButton = inboxMissionNextButton;
    this.inboxMissionNextButtonBottom = inboxMissionNextButtonBottom;
    this.inboxMissionNextButtonTop = inboxMissionNextButtonTop;
    this.inboxMissionNotice = inboxMissionNotice;
    this.inboxMissionProgressLayout = inboxMissionProgressLayout;
    this.inboxMissionProgressText = inboxMissionProgressText;
    this.inboxMissionReward = inboxMissionReward;
    this.inboxMissionStart = inboxMissionStart;
    this.inboxMissionStartMain = inboxMissionStartMain;
    this.inboxMissionStatus = inboxMissionStatus;
    this.missionRecyclerLayout = missionRecyclerLayout;
    this.swipeRefreshRecyclerview = swipeRefreshRecyclerview;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInboxMissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInboxMissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_inbox_mission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInboxMissionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.inbox_mission_emptyview;
      android.widget.FrameLayout inboxMissionEmptyview = ViewBindings.findChildViewById(rootView, id);
      if (inboxMissionEmptyview == null) {
        break missingId;
      }

      id = R.id.inbox_mission_layout;
      android.widget.FrameLayout inboxMissionLayout = ViewBindings.findChildViewById(rootView, id);
      if (inboxMissionLayout == null) {
        break missingId;
      }

      id = R.id.inbox_mission_next_button;
      android.widget.FrameLayout inboxMissionNextButton = ViewBindings.findChildViewById(rootView, id);
      if (inboxMissionNextButton == null) {
        break missingId;
      }

      id = R.id.inbox_mission_next_button_bottom;
      android.widget.FrameLayout inboxMissionNextButtonBottom = ViewBindings.findChildViewById(rootView, id);
      if (inboxMissionNextButtonBottom == null) {
        break missingId;
      }

      id = R.id.inbox_mission_next_button_top;
      android.widget.FrameLayout inboxMissionNextButtonTop = ViewBindings.findChildViewById(rootView, id);
      if (inboxMissionNextButtonTop == null) {
        break missingId;
      }

      id = R.id.inbox_mission_notice;
      android.widget.TextView inboxMissionNotice = ViewBindings.findChildViewById(rootView, id);
      if (inboxMissionNotice == null) {
        break missingId;
      }

      id = R.id.inbox_mission_progress_layout;
      android.widget.FrameLayout inboxMissionProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (inboxMissionProgressLayout == null) {
        break missingId;
      }

      id = R.id.inbox_mission_progress_text;
      android.widget.TextView inboxMissionProgressText = ViewBindings.findChildViewById(rootView, id);
      if (inboxMissionProgressText == null) {
        break missingId;
      }

      id = R.id.inbox_mission_reward;
      android.widget.TextView inboxMissionReward = ViewBindings.findChildViewById(rootView, id);
      if (inboxMissionReward == null) {
        break missingId;
      }

      id = R.id.inbox_mission_start;
      android.widget.FrameLayout inboxMissionStart = ViewBindings.findChildViewById(rootView, id);
      if (inboxMissionStart == null) {
        break missingId;
      }

      id = R.id.inbox_mission_start_main;
      android.widget.FrameLayout inboxMissionStartMain = ViewBindings.findChildViewById(rootView, id);
      if (inboxMissionStartMain == null) {
        break missingId;
      }

      id = R.id.inbox_mission_status;
      android.widget.TextView inboxMissionStatus = ViewBindings.findChildViewById(rootView, id);
      if (inboxMissionStatus == null) {
        break missingId;
      }

      id = R.id.mission_recycler_layout;
      View missionRecyclerLayout = ViewBindings.findChildViewById(rootView, id);
      if (missionRecyclerLayout == null) {
        break missingId;
      }
      io.drasavia.databinding.LayoutLibraryBinding binding_missionRecyclerLayout = io.drasavia.databinding.LayoutLibraryBinding.bind(missionRecyclerLayout);

      id = R.id.swipe_refresh_recyclerview;
      androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshRecyclerview == null) {
        break missingId;
      }

      return new FragmentInboxMissionBinding((android.widget.LinearLayout) rootView, inboxMissionEmptyview, inboxMissionLayout, inboxMissionNextButton, inboxMissionNextButtonBottom, inboxMissionNextButtonTop, inboxMissionNotice, inboxMissionProgressLayout, inboxMissionProgressText, inboxMissionReward, inboxMissionStart, inboxMissionStartMain, inboxMissionStatus, binding_missionRecyclerLayout, swipeRefreshRecyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
