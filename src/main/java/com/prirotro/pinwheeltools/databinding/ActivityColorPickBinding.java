/*
 * Gives the colour pick screen typed handles on activity_color_pick: the back and choose buttons,
 * the main picture, the marker, the swatch and its caption, with a LinearLayout root. inflate
 * turns the layout into views and bind resolves each of the six ids in turn, returning a holder
 * only if every one is present and throwing otherwise. The holder does no work of its own; it
 * fixes the references once in its constructor.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirotro.pinwheeltools.R;

/**
 * Binds activity_color_pick: the picture with its pick marker, the colour swatch and its text,
 * and the choose button.
 */
public final class ActivityColorPickBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnChooseImg;

  @NonNull
  public final ImageView ivMainImage;

  @NonNull
  public final ImageView ivPickColor;

  @NonNull
  public final TextView ivPickText;

  @NonNull
  public final ImageView ivPickView;

  /**
   * Reached only from bind, after all six lookups succeed, so none of the fields is ever null.
   */
  private ActivityColorPickBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack, @NonNull TextView btnChooseImg, @NonNull ImageView ivMainImage, @NonNull ImageView ivPickColor, @NonNull TextView ivPickText, @NonNull ImageView ivPickView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnChooseImg = btnChooseImg;
    this.ivMainImage = ivMainImage;
    this.ivPickColor = ivPickColor;
    this.ivPickText = ivPickText;
    this.ivPickView = ivPickView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's own layout attributes have no container to be resolved
   * against; callers that need them use the three-argument overload.
   */
  @NonNull
  public static ActivityColorPickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityColorPickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_color_pick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the layout's top view, a LinearLayout; lookups search inside it, and a view
   * missing there causes the exception below rather than a null field.
   */
  @NonNull
  public static ActivityColorPickBinding bind(@NonNull View rootView) {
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

      id = R.id.ivMainImage;
      ImageView ivMainImage = ViewBindings.findChildViewById(rootView, id);
      if (ivMainImage == null) {
        break missingId;
      }

      id = R.id.ivPickColor;
      ImageView ivPickColor = ViewBindings.findChildViewById(rootView, id);
      if (ivPickColor == null) {
        break missingId;
      }

      id = R.id.ivPickText;
      TextView ivPickText = ViewBindings.findChildViewById(rootView, id);
      if (ivPickText == null) {
        break missingId;
      }

      id = R.id.ivPickView;
      ImageView ivPickView = ViewBindings.findChildViewById(rootView, id);
      if (ivPickView == null) {
        break missingId;
      }

      return new ActivityColorPickBinding((LinearLayout) rootView, btnBack, btnChooseImg, ivMainImage, ivPickColor, ivPickText, ivPickView);
    }
    // Only reached by breaking out: id holds the first id whose lookup returned null, so with both
    // ivPickColor and ivPickView missing, the message names ivPickColor.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
