/*
 * Turns the activity_img_split layout into a holder of typed references to its views. inflate
 * expands the layout and hands the root to bind. bind looks up seven views by id and passes them,
 * with the root, to the private constructor. Every field is final and set once there, so a binding
 * never changes which views it points to. Callers reach the layout through getRoot and the public
 * fields.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirotro.pinwheeltools.R;

/**
 * Binds activity_img_split: the tile grid, the 3x3 and 4x4 radio buttons, and the choose and
 * save buttons.
 */
public final class ActivityImgSplitBinding implements ViewBinding {
  /**
   * The layout's top view. bind casts the given root to LinearLayout, so a root of any other type
   * fails with ClassCastException before it is stored here.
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
  public final RadioButton radioBtn1;

  @NonNull
  public final RadioButton radioBtn2;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RecyclerView recycler;

  private ActivityImgSplitBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack, @NonNull TextView btnChooseImg, @NonNull TextView btnSaveImg, @NonNull RadioButton radioBtn1, @NonNull RadioButton radioBtn2, @NonNull RadioGroup radioGroup, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnChooseImg = btnChooseImg;
    this.btnSaveImg = btnSaveImg;
    this.radioBtn1 = radioBtn1;
    this.radioBtn2 = radioBtn2;
    this.radioGroup = radioGroup;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImgSplitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImgSplitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent's layout params shape the root without attaching it; attaching
    // is done by hand below. With attachToParent true the parent must not be null, or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_img_split, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImgSplitBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The lookups run in field order. If btn_back through radioBtn1 are found but radioBtn2 is
    // not, id still holds R.id.radioBtn2 when the break jumps past the return to the message
    // below.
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

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      return new ActivityImgSplitBinding((LinearLayout) rootView, btnBack, btnChooseImg, btnSaveImg, radioBtn1, radioBtn2, radioGroup, recycler);
    }
    // getResourceName gives the full package:id/entry name of the missing view, so in that example
    // the message ends in id/radioBtn2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
