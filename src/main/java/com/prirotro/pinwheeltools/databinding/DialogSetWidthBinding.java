/*
 * Binds the dialog_set_width layout, exposing two text buttons and three TickSeekBar widgets under
 * a LinearLayout root. Both inflate overloads end in bind, which searches btn_left, btn_right,
 * sbSetEraserWidth, sbSetMosaicWidth and sbSetPenWidth in that order. The constructor runs only
 * after all five are found; the first one absent aborts binding with an exception naming it.
 */
package com.prirotro.pinwheeltools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirotro.pinwheeltools.R;
import com.warkiz.tickseekbar.TickSeekBar;

/**
 * Holds the sheet with the pen, eraser and mosaic width bars.
 */
public final class DialogSetWidthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnLeft;

  @NonNull
  public final TextView btnRight;

  /**
   * The view with this id in the layout must be a TickSeekBar, or the cast in the lookup fails.
   */
  @NonNull
  public final TickSeekBar sbSetEraserWidth;

  @NonNull
  public final TickSeekBar sbSetMosaicWidth;

  @NonNull
  public final TickSeekBar sbSetPenWidth;

  private DialogSetWidthBinding(@NonNull LinearLayout rootView, @NonNull TextView btnLeft, @NonNull TextView btnRight, @NonNull TickSeekBar sbSetEraserWidth, @NonNull TickSeekBar sbSetMosaicWidth, @NonNull TickSeekBar sbSetPenWidth) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.sbSetEraserWidth = sbSetEraserWidth;
    this.sbSetMosaicWidth = sbSetMosaicWidth;
    this.sbSetPenWidth = sbSetPenWidth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSetWidthBinding inflate(@NonNull LayoutInflater inflater) {
    // This is shorthand for the three-argument form with a null parent and no attach, so the root
    // has no layout params taken from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSetWidthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's root, which bind needs. Attaching
    // happens below, and only when asked for.
    View root = inflater.inflate(R.layout.dialog_set_width, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSetWidthBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_left;
      TextView btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_right;
      TextView btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.sbSetEraserWidth;
      TickSeekBar sbSetEraserWidth = ViewBindings.findChildViewById(rootView, id);
      if (sbSetEraserWidth == null) {
        break missingId;
      }

      id = R.id.sbSetMosaicWidth;
      TickSeekBar sbSetMosaicWidth = ViewBindings.findChildViewById(rootView, id);
      if (sbSetMosaicWidth == null) {
        break missingId;
      }

      // This is the last of five checks. It is reached only when the two buttons and the other two
      // bars were found, so a missing pen bar is reported only if nothing earlier was missing.
      id = R.id.sbSetPenWidth;
      TickSeekBar sbSetPenWidth = ViewBindings.findChildViewById(rootView, id);
      if (sbSetPenWidth == null) {
        break missingId;
      }

      return new DialogSetWidthBinding((LinearLayout) rootView, btnLeft, btnRight, sbSetEraserWidth, sbSetMosaicWidth, sbSetPenWidth);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
