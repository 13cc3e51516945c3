/*
 * Wraps activity_set_time_screen: plain Views, ImageViews, a TextView, two RadioButtons and their
 * RadioGroup under a LinearLayout root. inflate expands the layout and hands it to bind. bind
 * finds eight views by id in a fixed order before calling the private constructor. The result
 * holds those views in final fields for callers.
 */
package com.prirotro.pinwheeltools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirotro.pinwheeltools.R;

/**
 * Holds the clock screen settings: background and text colour swatches, the background image,
 * the colour or image choice and the save button.
 */
public final class ActivitySetTimeScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  /**
   * btnBgColor and btnTextColor are plain Views, so the lookup accepts any view class for them.
   */
  @NonNull
  public final View btnBgColor;

  @NonNull
  public final ImageView btnBgImg;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final View btnTextColor;

  /**
   * radioBtn1 and radioBtn2 are bound as separate fields. bind looks them up before radioGroup.
   */
  @NonNull
  public final RadioButton radioBtn1;

  @NonNull
  public final RadioButton radioBtn2;

  @NonNull
  public final RadioGroup radioGroup;

  private ActivitySetTimeScreenBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack, @NonNull View btnBgColor, @NonNull ImageView btnBgImg, @NonNull TextView btnSave, @NonNull View btnTextColor, @NonNull RadioButton radioBtn1, @NonNull RadioButton radioBtn2, @NonNull RadioGroup radioGroup) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnBgColor = btnBgColor;
    this.btnBgImg = btnBgImg;
    this.btnSave = btnSave;
    this.btnTextColor = btnTextColor;
    this.radioBtn1 = radioBtn1;
    this.radioBtn2 = radioBtn2;
    this.radioGroup = radioGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetTimeScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back unattached and without layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetTimeScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached. Attaching happens afterwards, and only when attachToParent is
    // true, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_set_time_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetTimeScreenBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The first null among the eight lookups breaks out. For example, a layout lacking only
    // radioGroup passes seven checks, and the message then names id/radioGroup.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnBgColor;
      View btnBgColor = ViewBindings.findChildViewById(rootView, id);
      if (btnBgColor == null) {
        break missingId;
      }

      id = R.id.btnBgImg;
      ImageView btnBgImg = ViewBindings.findChildViewById(rootView, id);
      if (btnBgImg == null) {
        break missingId;
      }

      id = R.id.btnSave;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btnTextColor;
      View btnTextColor = ViewBindings.findChildViewById(rootView, id);
      if (btnTextColor == null) {
        break missingId;
      }

      id = R.id.radioBtn1;
      RadioButton radioBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (radioBtn1 == null) {
        break missingId;
      }

      id = R.id.radioBtn2;
      RadioButton radioBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (radioBtn2 == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      // All eight views exist. The cast assumes the layout's top view is a LinearLayout and throws
      // ClassCastException otherwise.
      return new ActivitySetTimeScreenBinding((LinearLayout) rootView, btnBack, btnBgColor, btnBgImg, btnSave, btnTextColor, radioBtn1, radioBtn2, radioGroup);
    }
    // Resolves the int id to its full resource name, so the error names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
