/*
 * Wraps the activity_watermark view tree and exposes its ten required children, four of them
 * SeekBars and one an EditText, under a LinearLayout root. Both inflate overloads pass the new
 * tree to bind. bind looks the views up in a fixed order and either returns a fully populated
 * binding or throws naming the first absent id. Each field matches one constructor parameter, and
 * bind passes them in that same order.
 */
package com.prirotro.pinwheeltools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
 * Binds activity_watermark: the marked picture, the text field, the size, opacity, angle and
 * spacing sliders, the colour swatches, and the choose and save buttons.
 */
public final class ActivityWatermarkBinding implements ViewBinding {
  /**
   * Returned from getRoot; bind's cast needs the layout's top element to be a LinearLayout, and
   * layoutColor is a separate LinearLayout found beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnChooseImg;

  @NonNull
  public final TextView btnSaveImg;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView ivMainImage;

  @NonNull
  public final LinearLayout layoutColor;

  @NonNull
  public final SeekBar sbAlpha;

  @NonNull
  public final SeekBar sbRotation;

  @NonNull
  public final SeekBar sbSize;

  /**
   * Named only seekBar, unlike sbAlpha, sbRotation and sbSize, yet bind requires it like the rest.
   */
  @NonNull
  public final SeekBar seekBar;

  /**
   * Argument order must match the call in bind: several parameters share a type (four SeekBar, two
   * TextView, two ImageView), so a swap would still compile and bind the wrong widget to a field.
   */
  private ActivityWatermarkBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack, @NonNull TextView btnChooseImg, @NonNull TextView btnSaveImg, @NonNull EditText etContent, @NonNull ImageView ivMainImage, @NonNull LinearLayout layoutColor, @NonNull SeekBar sbAlpha, @NonNull SeekBar sbRotation, @NonNull SeekBar sbSize, @NonNull SeekBar seekBar) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnChooseImg = btnChooseImg;
    this.btnSaveImg = btnSaveImg;
    this.etContent = etContent;
    this.ivMainImage = ivMainImage;
    this.layoutColor = layoutColor;
    this.sbAlpha = sbAlpha;
    this.sbRotation = sbRotation;
    this.sbSize = sbSize;
    this.seekBar = seekBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWatermarkBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWatermarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only shapes the root's layout parameters; a true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_watermark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWatermarkBinding bind(@NonNull View rootView) {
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

      // etContent is declared EditText, so a plain TextView under this id would pass the null
      // check but throw ClassCastException at this assignment.
      id = R.id.etContent;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.ivMainImage;
      ImageView ivMainImage = ViewBindings.findChildViewById(rootView, id);
      if (ivMainImage == null) {
        break missingId;
      }

      id = R.id.layoutColor;
      LinearLayout layoutColor = ViewBindings.findChildViewById(rootView, id);
      if (layoutColor == null) {
        break missingId;
      }

      id = R.id.sbAlpha;
      SeekBar sbAlpha = ViewBindings.findChildViewById(rootView, id);
      if (sbAlpha == null) {
        break missingId;
      }

      id = R.id.sbRotation;
      SeekBar sbRotation = ViewBindings.findChildViewById(rootView, id);
      if (sbRotation == null) {
        break missingId;
      }

      id = R.id.sbSize;
      SeekBar sbSize = ViewBindings.findChildViewById(rootView, id);
      if (sbSize == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all ten views were found.
      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      return new ActivityWatermarkBinding((LinearLayout) rootView, btnBack, btnChooseImg, btnSaveImg, etContent, ivMainImage, layoutColor, sbAlpha, sbRotation, sbSize, seekBar);
    }
    // Example: with sbRotation missing, id is R.id.sbRotation when the block breaks, and the
    // message ends with a name of the form package:id/sbRotation.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
