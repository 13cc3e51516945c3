/*
 * Wraps activity_set_scroll_text, which mixes plain Views, an EditText, a LinearLayout, two
 * TickSeekBars and a SwitchCompat. inflate expands the layout and passes its root to bind. bind
 * resolves nine ids one after another and builds the binding only when every one is found. The
 * binding keeps those views in final public fields and returns the LinearLayout root from getRoot.
 */
package com.prirotro.pinwheeltools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirotro.pinwheeltools.R;
import com.warkiz.tickseekbar.TickSeekBar;

/**
 * Holds the scrolling text settings: the text, font size and speed bars, the fixed switch, the
 * two colour swatches and the confirm button.
 */
public final class ActivitySetScrollTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  /**
   * Typed as a plain View, so any view class under this id passes the lookup. Callers get only
   * View methods unless they cast.
   */
  @NonNull
  public final View btnBgColor;

  @NonNull
  public final TextView btnSure;

  @NonNull
  public final View btnTextColor;

  @NonNull
  public final EditText edInput;

  @NonNull
  public final LinearLayout layoutSpeed;

  /**
   * One of two TickSeekBar fields from the same library. bind checks sbFontSize before sbSpeed.
   */
  @NonNull
  public final TickSeekBar sbFontSize;

  @NonNull
  public final TickSeekBar sbSpeed;

  @NonNull
  public final SwitchCompat switchFixed;

  /**
   * Takes nine views plus the root, in the order bind finds them. Private, so instances come only
   * from bind.
   */
  private ActivitySetScrollTextBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack, @NonNull View btnBgColor, @NonNull TextView btnSure, @NonNull View btnTextColor, @NonNull EditText edInput, @NonNull LinearLayout layoutSpeed, @NonNull TickSeekBar sbFontSize, @NonNull TickSeekBar sbSpeed, @NonNull SwitchCompat switchFixed) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnBgColor = btnBgColor;
    this.btnSure = btnSure;
    this.btnTextColor = btnTextColor;
    this.edInput = edInput;
    this.layoutSpeed = layoutSpeed;
    this.sbFontSize = sbFontSize;
    this.sbSpeed = sbSpeed;
    this.switchFixed = switchFixed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetScrollTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetScrollTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. Passing false keeps the choice of when to
    // add the view in this method. A true flag with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.activity_set_scroll_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetScrollTextBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Nine checks in a row. For a layout missing both edInput and switchFixed, edInput comes
    // first, so the message names id/edInput and switchFixed is never reached.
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

      id = R.id.btnSure;
      TextView btnSure = ViewBindings.findChildViewById(rootView, id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.btnTextColor;
      View btnTextColor = ViewBindings.findChildViewById(rootView, id);
      if (btnTextColor == null) {
        break missingId;
      }

      id = R.id.edInput;
      EditText edInput = ViewBindings.findChildViewById(rootView, id);
      if (edInput == null) {
        break missingId;
      }

      id = R.id.layout_speed;
      LinearLayout layoutSpeed = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpeed == null) {
        break missingId;
      }

      id = R.id.sbFontSize;
      TickSeekBar sbFontSize = ViewBindings.findChildViewById(rootView, id);
      if (sbFontSize == null) {
        break missingId;
      }

      id = R.id.sbSpeed;
      TickSeekBar sbSpeed = ViewBindings.findChildViewById(rootView, id);
      if (sbSpeed == null) {
        break missingId;
      }

      id = R.id.switchFixed;
      SwitchCompat switchFixed = ViewBindings.findChildViewById(rootView, id);
      if (switchFixed == null) {
        break missingId;
      }

      // Every lookup returned a view. The root cast fails with ClassCastException if the layout's
      // top view is not a LinearLayout.
      return new ActivitySetScrollTextBinding((LinearLayout) rootView, btnBack, btnBgColor, btnSure, btnTextColor, edInput, layoutSpeed, sbFontSize, sbSpeed, switchFixed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception text is the fixed prefix followed by the full resource name from the line
    // above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
