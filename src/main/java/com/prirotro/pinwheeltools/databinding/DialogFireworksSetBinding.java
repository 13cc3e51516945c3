/*
 * Binds the dialog_fireworks_set layout, giving typed access to two text buttons, two check boxes
 * and three spinners under a LinearLayout root. Both inflate overloads end in bind. bind can also
 * be called alone on a view tree inflated elsewhere, as long as that tree holds all seven ids.
 * Lookups go in a fixed order, and the first absent one aborts binding with an exception, so the
 * constructor only ever receives non-null views.
 */
package com.prirotro.pinwheeltools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirotro.pinwheeltools.R;

/**
 * The fireworks settings dialog: shell type, size and quality spinners, the auto launch and
 * rapid fire boxes and its two buttons.
 */
public final class DialogFireworksSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnLeft;

  @NonNull
  public final TextView btnRight;

  @NonNull
  public final CheckBox checkAuto;

  @NonNull
  public final CheckBox checkFast;

  @NonNull
  public final Spinner spinnerQuality;

  @NonNull
  public final Spinner spinnerSize;

  @NonNull
  public final Spinner spinnerType;

  /**
   * The constructor is private, so an instance can only come from bind after every lookup has
   * passed.
   */
  private DialogFireworksSetBinding(@NonNull LinearLayout rootView, @NonNull TextView btnLeft, @NonNull TextView btnRight, @NonNull CheckBox checkAuto, @NonNull CheckBox checkFast, @NonNull Spinner spinnerQuality, @NonNull Spinner spinnerSize, @NonNull Spinner spinnerType) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.checkAuto = checkAuto;
    this.checkFast = checkFast;
    this.spinnerQuality = spinnerQuality;
    this.spinnerSize = spinnerSize;
    this.spinnerType = spinnerType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFireworksSetBinding inflate(@NonNull LayoutInflater inflater) {
    // This matches the three-argument inflate with no parent and no attach, so the root carries no
    // layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFireworksSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_fireworks_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFireworksSetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Seven lookups share one id variable. For example, if checkAuto and checkFast exist but
    // spinnerQuality does not, the break leaves id at R.id.spinnerQuality, and spinnerSize and
    // spinnerType are never searched.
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

      // findChildViewById casts its result to the requested type. A view with this id that is not
      // a CheckBox therefore throws ClassCastException here instead of taking the missing-view
      // path.
      id = R.id.checkAuto;
      CheckBox checkAuto = ViewBindings.findChildViewById(rootView, id);
      if (checkAuto == null) {
        break missingId;
      }

      id = R.id.checkFast;
      CheckBox checkFast = ViewBindings.findChildViewById(rootView, id);
      if (checkFast == null) {
        break missingId;
      }

      id = R.id.spinnerQuality;
      Spinner spinnerQuality = ViewBindings.findChildViewById(rootView, id);
      if (spinnerQuality == null) {
        break missingId;
      }

      id = R.id.spinnerSize;
      Spinner spinnerSize = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSize == null) {
        break missingId;
      }

      id = R.id.spinnerType;
      Spinner spinnerType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerType == null) {
        break missingId;
      }

      return new DialogFireworksSetBinding((LinearLayout) rootView, btnLeft, btnRight, checkAuto, checkFast, spinnerQuality, spinnerSize, spinnerType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
