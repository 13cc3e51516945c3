/*
 * Gives typed access to the activity_low_poly layout, including a TickSeekBar from a third-party
 * library. inflate expands the layout and calls bind. bind resolves six ids in a fixed order and,
 * only if all are found, builds the binding. Its final fields keep those views for the binding's
 * lifetime.
 */
package com.prirotro.pinwheeltools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirotro.pinwheeltools.R;
import com.warkiz.tickseekbar.TickSeekBar;

/**
 * Binds activity_low_poly: the picture, the accuracy slider, and the choose, generate and save
 * buttons.
 */
public final class ActivityLowPolyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnChooseImg;

  @NonNull
  public final TextView btnCreateImg;

  @NonNull
  public final TextView btnSaveImg;

  @NonNull
  public final ImageView ivMainImage;

  /**
   * The lookup in bind returns this view already typed as TickSeekBar. If the view under this id
   * is of another class, bind fails with ClassCastException.
   */
  @NonNull
  public final TickSeekBar sbAccuracy;

  private ActivityLowPolyBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack, @NonNull TextView btnChooseImg, @NonNull TextView btnCreateImg, @NonNull TextView btnSaveImg, @NonNull ImageView ivMainImage, @NonNull TickSeekBar sbAccuracy) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnChooseImg = btnChooseImg;
    this.btnCreateImg = btnCreateImg;
    this.btnSaveImg = btnSaveImg;
    this.ivMainImage = ivMainImage;
    this.sbAccuracy = sbAccuracy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLowPolyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLowPolyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the root keeps layout params from parent when one is given.
    // With a null parent and attachToParent false, the root is returned unattached.
    View root = inflater.inflate(R.layout.activity_low_poly, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLowPolyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Six lookups, each stopping at the first null. When every view is present, control reaches
    // the return and the throw below is skipped.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnChooseImg;
      TextView btnChooseImg = ViewBindings.findChildViewById(rootView, id);
      if (btnChooseImg == null) {
        break missingId;
      }

      id = R.id.btnCreateImg;
      TextView btnCreateImg = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateImg == null) {
        break missingId;
      }

      id = R.id.btnSaveImg;
      TextView btnSaveImg = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveImg == null) {
        break missingId;
      }

      id = R.id.ivMainImage;
      ImageView ivMainImage = ViewBindings.findChildViewById(rootView, id);
      if (ivMainImage == null) {
        break missingId;
      }

      // Last lookup. If only sbAccuracy is missing, the five views already found are dropped and
      // the error names id/sbAccuracy.
      id = R.id.sbAccuracy;
      TickSeekBar sbAccuracy = ViewBindings.findChildViewById(rootView, id);
      if (sbAccuracy == null) {
        break missingId;
      }

      return new ActivityLowPolyBinding((LinearLayout) rootView, btnBack, btnChooseImg, btnCreateImg, btnSaveImg, ivMainImage, sbAccuracy);
    }
    // Turns the numeric id into its resource name, so the NullPointerException names the view
    // rather than showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
