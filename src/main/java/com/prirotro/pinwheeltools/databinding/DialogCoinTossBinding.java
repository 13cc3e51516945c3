/*
 * Wraps the dialog_coin_toss view tree, exposing seven required children under a LinearLayout
 * root: three TextViews, two ImageViews and two SwitchCompat toggles. Callers build it through an
 * inflate overload or by calling bind on an existing tree. bind looks each view up in the
 * constructor's order and throws before constructing anything if one is absent. The fields are
 * public and final, so the caller reads widgets directly and they stay the same for the binding's
 * life.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirotro.pinwheeltools.R;

/**
 * Holds the coin toss settings sheet: the heads and tails chances with their arrows, the sound
 * and vibration switches and the cancel button.
 */
public final class DialogCoinTossBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so the layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final ImageView btnToLeft;

  @NonNull
  public final ImageView btnToRight;

  /**
   * SwitchCompat comes from AppCompat, not android.widget; a view under this id that is not a
   * SwitchCompat makes bind fail with ClassCastException.
   */
  @NonNull
  public final SwitchCompat switchSound;

  @NonNull
  public final SwitchCompat switchVibrator;

  @NonNull
  public final TextView tvHeadPercent;

  @NonNull
  public final TextView tvTailPercent;

  /**
   * Two SwitchCompat and three TextView parameters share types; bind must pass them in this order,
   * since a swap would still compile.
   */
  private DialogCoinTossBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel, @NonNull ImageView btnToLeft, @NonNull ImageView btnToRight, @NonNull SwitchCompat switchSound, @NonNull SwitchCompat switchVibrator, @NonNull TextView tvHeadPercent, @NonNull TextView tvTailPercent) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnToLeft = btnToLeft;
    this.btnToRight = btnToRight;
    this.switchSound = switchSound;
    this.switchVibrator = switchVibrator;
    this.tvHeadPercent = tvHeadPercent;
    this.tvTailPercent = tvTailPercent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCoinTossBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned detached, with no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCoinTossBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not given to the inflater; the addView below attaches instead and needs a
    // non-null parent when it is true.
    View root = inflater.inflate(R.layout.dialog_coin_toss, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCoinTossBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnToLeft;
      ImageView btnToLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnToLeft == null) {
        break missingId;
      }

      id = R.id.btnToRight;
      ImageView btnToRight = ViewBindings.findChildViewById(rootView, id);
      if (btnToRight == null) {
        break missingId;
      }

      id = R.id.switchSound;
      SwitchCompat switchSound = ViewBindings.findChildViewById(rootView, id);
      if (switchSound == null) {
        break missingId;
      }

      id = R.id.switchVibrator;
      SwitchCompat switchVibrator = ViewBindings.findChildViewById(rootView, id);
      if (switchVibrator == null) {
        break missingId;
      }

      // The two percent TextViews are looked up last, so if a switch is also missing the error
      // names the switch id.
      id = R.id.tvHeadPercent;
      TextView tvHeadPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadPercent == null) {
        break missingId;
      }

      id = R.id.tvTailPercent;
      TextView tvTailPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvTailPercent == null) {
        break missingId;
      }

      return new DialogCoinTossBinding((LinearLayout) rootView, btnCancel, btnToLeft, btnToRight, switchSound, switchVibrator, tvHeadPercent, tvTailPercent);
    }
    // Example: without switchVibrator, id is R.id.switchVibrator when the block breaks and the
    // message ends with a name of the form package:id/switchVibrator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
