/*
 * Wraps activity_photo_filters, whose views include a GPUImageView from the GPUImage library and a
 * SeekBar. inflate expands the layout and passes its root to bind. bind resolves five ids in order
 * and builds the binding with the root cast to LinearLayout, and getRoot returns that root.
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
import jp.co.cyberagent.android.gpuimage.GPUImageView;

/**
 * Holds the photo filter screen: the filtered image, its slider, the choose and save buttons.
 */
public final class ActivityPhotoFiltersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  /**
   * Unlike the TextView save buttons in the other bindings, btnSaveImg here is an ImageView. bind
   * fails with ClassCastException if the layout gives this id a view that is not an ImageView.
   */
  @NonNull
  public final ImageView btnSaveImg;

  @NonNull
  public final TextView buttonChooseFilter;

  @NonNull
  public final GPUImageView gpuImageView;

  @NonNull
  public final SeekBar seekBar;

  private ActivityPhotoFiltersBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack, @NonNull ImageView btnSaveImg, @NonNull TextView buttonChooseFilter, @NonNull GPUImageView gpuImageView, @NonNull SeekBar seekBar) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSaveImg = btnSaveImg;
    this.buttonChooseFilter = buttonChooseFilter;
    this.gpuImageView = gpuImageView;
    this.seekBar = seekBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate(inflater, null, false): nothing is attached and no parent layout
    // params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_photo_filters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoFiltersBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run btn_back, btnSaveImg, button_choose_filter, gpuImageView, then seekBar. Only the
    // first missing one is reported.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnSaveImg;
      ImageView btnSaveImg = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveImg == null) {
        break missingId;
      }

      id = R.id.button_choose_filter;
      TextView buttonChooseFilter = ViewBindings.findChildViewById(rootView, id);
      if (buttonChooseFilter == null) {
        break missingId;
      }

      id = R.id.gpuImageView;
      GPUImageView gpuImageView = ViewBindings.findChildViewById(rootView, id);
      if (gpuImageView == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      // All five views were found. The root is cast to LinearLayout, which throws
      // ClassCastException if the layout's top view is of another type.
      return new ActivityPhotoFiltersBinding((LinearLayout) rootView, btnBack, btnSaveImg, buttonChooseFilter, gpuImageView, seekBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, an unchecked exception, so callers of bind and inflate need
    // no throws clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
