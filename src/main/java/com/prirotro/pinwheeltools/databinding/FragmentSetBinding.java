/*
 * Gives typed access to a settings screen: four tappable text rows, a start switch and a version
 * label under a linear root. The inflate overloads create the layout and pass the root to bind.
 * bind finds the six views in a fixed order and fails on the first absent one.
 */
package com.prirotro.pinwheeltools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirotro.pinwheeltools.R;

/**
 * Holds the views of the fragment_set layout; bind throws if any of them is missing.
 */
public final class FragmentSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnFeedback;

  @NonNull
  public final TextView btnPrivate;

  @NonNull
  public final TextView btnShare;

  @NonNull
  public final TextView btnUserAgree;

  @NonNull
  public final SwitchCompat switchStart;

  @NonNull
  public final TextView tvVersion;

  /**
   * Private; the argument order matches both the field order and bind's lookup order.
   */
  private FragmentSetBinding(@NonNull LinearLayout rootView, @NonNull TextView btnFeedback, @NonNull TextView btnPrivate, @NonNull TextView btnShare, @NonNull TextView btnUserAgree, @NonNull SwitchCompat switchStart, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.btnFeedback = btnFeedback;
    this.btnPrivate = btnPrivate;
    this.btnShare = btnShare;
    this.btnUserAgree = btnUserAgree;
    this.switchStart = switchStart;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attaching happens in the addView
    // below, which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.fragment_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // With two views missing, for example btn_share and tv_version, only btn_share is reported,
    // because the block exits at the first failed lookup.
    missingId: {
      id = R.id.btn_feedback;
      TextView btnFeedback = ViewBindings.findChildViewById(rootView, id);
      if (btnFeedback == null) {
        break missingId;
      }

      id = R.id.btn_private;
      TextView btnPrivate = ViewBindings.findChildViewById(rootView, id);
      if (btnPrivate == null) {
        break missingId;
      }

      id = R.id.btn_share;
      TextView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btn_user_agree;
      TextView btnUserAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnUserAgree == null) {
        break missingId;
      }

      id = R.id.switchStart;
      // The found view is cast to SwitchCompat at this assignment, so a different widget carrying
      // this id throws ClassCastException here instead of the missing-view error.
      SwitchCompat switchStart = ViewBindings.findChildViewById(rootView, id);
      if (switchStart == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new FragmentSetBinding((LinearLayout) rootView, btnFeedback, btnPrivate, btnShare, btnUserAgree, switchStart, tvVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
