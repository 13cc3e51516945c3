/*
 * Binds the dialog_throw_dice layout, giving typed access to a cancel text view, a nested
 * LinearLayout, two SwitchCompat widgets and a count text view under a LinearLayout root. inflate
 * builds the view tree and hands it to bind. bind finds the five children in order (btnCancel,
 * layoutNumber, switchSound, switchVibrator, tvDiceCount) and then stores them through the private
 * constructor. A missing child stops binding with an exception carrying its resource name, so
 * every field of a returned instance is non-null.
 */
package com.prirotro.pinwheeltools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirotro.pinwheeltools.R;

/**
 * Holds the dice settings sheet: the dice count row, the sound and vibration switches and the
 * cancel button.
 */
public final class DialogThrowDiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  /**
   * This is a separate LinearLayout inside the root, distinct from rootView; bind finds it by id
   * like the other children.
   */
  @NonNull
  public final LinearLayout layoutNumber;

  @NonNull
  public final SwitchCompat switchSound;

  @NonNull
  public final SwitchCompat switchVibrator;

  @NonNull
  public final TextView tvDiceCount;

  private DialogThrowDiceBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel, @NonNull LinearLayout layoutNumber, @NonNull SwitchCompat switchSound, @NonNull SwitchCompat switchVibrator, @NonNull TextView tvDiceCount) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.layoutNumber = layoutNumber;
    this.switchSound = switchSound;
    this.switchVibrator = switchVibrator;
    this.tvDiceCount = tvDiceCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogThrowDiceBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent and no attach, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogThrowDiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_throw_dice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogThrowDiceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // For example, if switchSound is present but switchVibrator is not, the block is left with id
    // set to R.id.switchVibrator, and tvDiceCount is never looked up.
    missingId: {
      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.layoutNumber;
      LinearLayout layoutNumber = ViewBindings.findChildViewById(rootView, id);
      if (layoutNumber == null) {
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

      id = R.id.tvDiceCount;
      TextView tvDiceCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiceCount == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top element is not a LinearLayout.
      return new DialogThrowDiceBinding((LinearLayout) rootView, btnCancel, layoutNumber, switchSound, switchVibrator, tvDiceCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
