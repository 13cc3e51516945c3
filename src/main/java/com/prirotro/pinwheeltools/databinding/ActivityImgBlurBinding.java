/*
 * Binds activity_img_blur into a holder for the blur screen: back, choose and save buttons, the
 * main picture and the SeekBar, under a LinearLayout root. inflate creates the tree and bind
 * resolves the five ids in order, refusing with an exception at the first missing one. The holder
 * keeps only final references, set once.
 */
package com.prirotro.pinwheeltools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirotro.pinwheeltools.R;

/**
 * Binds activity_img_blur: the blurred picture, the blur level slider, and the choose and save
 * buttons.
 */
public final class ActivityImgBlurBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnChooseImg;

  @NonNull
  public final TextView btnSaveImg;

  @NonNull
  public final ImageView ivMainImage;

  /**
   * A standard SeekBar; its range and listener are not set here, so whatever holds the binding
   * sets them.
   */
  @NonNull
  public final SeekBar seekBar;

  private ActivityImgBlurBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack, @NonNull TextView btnChooseImg, @NonNull TextView btnSaveImg, @NonNull ImageView ivMainImage, @NonNull SeekBar seekBar) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnChooseImg = btnChooseImg;
    this.btnSaveImg = btnSaveImg;
    this.ivMainImage = ivMainImage;
    this.seekBar = seekBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no container; the root is returned unattached.
   */
  @NonNull
  public static ActivityImgBlurBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImgBlurBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so the returned view is the layout root that bind expects; it
    // is attached afterwards only when asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_img_blur, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImgBlurBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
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

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root, matching the getRoot return type.
      return new ActivityImgBlurBinding((LinearLayout) rootView, btnBack, btnChooseImg, btnSaveImg, ivMainImage, seekBar);
    }
    // Only reached after a break; if the slider alone were missing, id would equal R.id.seekBar
    // and the message would end with id/seekBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
