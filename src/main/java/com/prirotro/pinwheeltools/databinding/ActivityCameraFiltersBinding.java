/*
 * Binds the view tree of layout activity_camera_filters, whose RelativeLayout root holds a
 * GPUImageView, a SeekBar, text buttons, an image view and two LinearLayout containers. inflate
 * produces the tree and always ends in bind. bind looks up each required child by id in a fixed
 * order and throws on the first one missing, so code that holds a binding can use every field
 * without null checks. getRoot returns the root for the host to display.
 */
package com.prirotro.pinwheeltools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirotro.pinwheeltools.R;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

public final class ActivityCameraFiltersBinding implements ViewBinding {
  /**
   * Root of the layout, typed as RelativeLayout because bind casts the passed view to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bar;

  @NonNull
  public final TextView buttonCapture;

  @NonNull
  public final TextView buttonChooseFilter;

  @NonNull
  public final GPUImageView gpuImageView;

  @NonNull
  public final ImageView imgSwitchCamera;

  @NonNull
  public final LinearLayout layout3;

  @NonNull
  public final SeekBar seekBar;

  /**
   * Private; the only caller is bind, once all seven children are found.
   */
  private ActivityCameraFiltersBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout bar,
      @NonNull TextView buttonCapture, @NonNull TextView buttonChooseFilter,
      @NonNull GPUImageView gpuImageView, @NonNull ImageView imgSwitchCamera,
      @NonNull LinearLayout layout3, @NonNull SeekBar seekBar) {
    this.rootView = rootView;
    this.bar = bar;
    this.buttonCapture = buttonCapture;
    this.buttonChooseFilter = buttonChooseFilter;
    this.gpuImageView = gpuImageView;
    this.imgSwitchCamera = imgSwitchCamera;
    this.layout3 = layout3;
    this.seekBar = seekBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root and not the parent; the
    // parent is used only for layout params.
    View root = inflater.inflate(R.layout.activity_camera_filters, parent, false);
    // When attachToParent is true, a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraFiltersBinding bind(@NonNull View rootView) {
    // Stays in scope after the labelled block, so the throw below reports the id whose lookup
    // failed.
    int id;
    // A break from any check jumps past the return to the failure path; falling out normally is
    // impossible because the block ends in a return.
    missingId: {
      id = R.id.bar;
      LinearLayout bar = ViewBindings.findChildViewById(rootView, id);
      if (bar == null) {
        break missingId;
      }

      id = R.id.button_capture;
      TextView buttonCapture = ViewBindings.findChildViewById(rootView, id);
      if (buttonCapture == null) {
        break missingId;
      }

      id = R.id.button_choose_filter;
      TextView buttonChooseFilter = ViewBindings.findChildViewById(rootView, id);
      if (buttonChooseFilter == null) {
        break missingId;
      }

      id = R.id.gpuImageView;
      // The lookup is generic, so a view of another type under gpuImageView's id fails with
      // ClassCastException at this assignment rather than returning null.
      GPUImageView gpuImageView = ViewBindings.findChildViewById(rootView, id);
      if (gpuImageView == null) {
        break missingId;
      }

      id = R.id.img_switch_camera;
      ImageView imgSwitchCamera = ViewBindings.findChildViewById(rootView, id);
      if (imgSwitchCamera == null) {
        break missingId;
      }

      id = R.id.layout3;
      LinearLayout layout3 = ViewBindings.findChildViewById(rootView, id);
      if (layout3 == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned a view; a root that is not a RelativeLayout
      // throws ClassCastException on this cast.
      return new ActivityCameraFiltersBinding((RelativeLayout) rootView, bar, buttonCapture,
          buttonChooseFilter, gpuImageView, imgSwitchCamera, layout3, seekBar);
    }
    // Example: if button_capture is missing, the second check breaks with id equal to
    // R.id.button_capture. The remaining five lookups are skipped, so the message names only that
    // first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
