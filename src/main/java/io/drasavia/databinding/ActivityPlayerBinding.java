package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.drasavia.R;

public final class ActivityPlayerBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.FrameLayout playerCloseButton;

  @NonNull
  public final com.google.android.exoplayer2.ui.StyledPlayerView playerExoplayer;

  @NonNull
  public final android.widget.FrameLayout playerReplayButton;

  @NonNull
  public final android.widget.CheckBox playerVolumeButton;

  private ActivityPlayerBinding(@NonNull android.widget.LinearLayout rootView,
      @NonNull android.widget.FrameLayout playerCloseButton,
      @NonNull com.google.android.exoplayer2.ui.StyledPlayerView playerExoplayer,
      @NonNull android.widget.FrameLayout playerReplayButton,
      @NonNull android.widget.CheckBox playerVolumeButton) {
    this.rootView = rootView;
    this.playerCloseButton = playerCloseButton;
    this.playerExoplayer = playerExoplayer;
    this.playerReplayButton = playerReplayButton;
    this.playerVolumeButton = playerVolumeButton;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.player_close_button;
      android.widget.FrameLayout playerCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (playerCloseButton == null) {
        break missingId;
      }

      id = R.id.player_exoplayer;
      com.google.android.exoplayer2.ui.StyledPlayerView playerExoplayer = ViewBindings.findChildViewById(rootView, id);
      if (playerExoplayer == null) {
        break missingId;
      }

      id = R.id.player_replay_button;
      android.widget.FrameLayout playerReplayButton = ViewBindings.findChildViewById(rootView, id);
      if (playerReplayButton == null) {
        break missingId;
      }

      id = R.id.player_volume_button;
      android.widget.CheckBox playerVolumeButton = ViewBindings.findChildViewById(rootView, id);
      if (playerVolumeButton == null) {
        break missingId;
      }

      return new ActivityPlayerBinding((android.widget.LinearLayout) rootView, playerCloseButton, playerExoplayer, playerReplayButton, playerVolumeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
