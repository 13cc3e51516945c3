/*
 * Binds the decibel meter layout, activity_decibel, to six typed fields under a ConstraintLayout
 * root. inflate creates the views, then bind resolves the back button, background image, title,
 * title bar, level and description ids in that order and throws at the first one missing. Once
 * built the holder only stores references, so all changes to the texts and image are made by
 * whoever holds it.
 */
package com.prirotro.pinwheeltools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirotro.pinwheeltools.R;

/**
 * Holds the decibel meter screen: the title bar, the pulsing background, the level in dB and its
 * description.
 */
public final class ActivityDecibelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView ivBgDecibel;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final TextView tvDecibel;

  @NonNull
  public final TextView tvLevelDesc;

  /**
   * Private: holders are obtained through inflate or bind, so the null checks in bind always run
   * first.
   */
  private ActivityDecibelBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack, @NonNull ImageView ivBgDecibel, @NonNull TextView title, @NonNull ConstraintLayout titleLayout, @NonNull TextView tvDecibel, @NonNull TextView tvLevelDesc) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.ivBgDecibel = ivBgDecibel;
    this.title = title;
    this.titleLayout = titleLayout;
    this.tvDecibel = tvDecibel;
    this.tvLevelDesc = tvLevelDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDecibelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; it is still passed to the inflater so
   * the root's layout params are built for that container.
   */
  @NonNull
  public static ActivityDecibelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_decibel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDecibelBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Checks run in this fixed order, which only decides which id is reported when several are
      // missing.
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.ivBgDecibel;
      ImageView ivBgDecibel = ViewBindings.findChildViewById(rootView, id);
      if (ivBgDecibel == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_layout;
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tvDecibel;
      TextView tvDecibel = ViewBindings.findChildViewById(rootView, id);
      if (tvDecibel == null) {
        break missingId;
      }

      id = R.id.tvLevelDesc;
      TextView tvLevelDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelDesc == null) {
        break missingId;
      }

      // Here every lookup has produced a view, and the root must be a ConstraintLayout for the
      // cast to hold.
      return new ActivityDecibelBinding((ConstraintLayout) rootView, btnBack, ivBgDecibel, title, titleLayout, tvDecibel, tvLevelDesc);
    }
    // With id set by the failed step, the message carries its full resource name, such as
    // package:id/tvLevelDesc when only the description is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
