/*
 * Binds the activity_wood_fish layout: four ImageViews, a title TextView and a nested
 * ConstraintLayout under a ConstraintLayout root. Either inflate overload ends in bind. bind
 * checks all six children in order and throws a NullPointerException naming the first one missing,
 * so a returned binding has no null fields.
 */
package com.prirotro.pinwheeltools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirotro.pinwheeltools.R;

/**
 * Holds the wooden fish screen: the title bar, the fish and the two sticks.
 */
public final class ActivityWoodFishBinding implements ViewBinding {
  /**
   * getRoot returns this; the cast in bind means the layout's top element must be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView ivStartStick;

  @NonNull
  public final ImageView ivStick;

  @NonNull
  public final ImageView ivWoodFish;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout titleLayout;

  /**
   * Private; reached only from bind after six successful lookups.
   */
  private ActivityWoodFishBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack, @NonNull ImageView ivStartStick, @NonNull ImageView ivStick, @NonNull ImageView ivWoodFish, @NonNull TextView title, @NonNull ConstraintLayout titleLayout) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.ivStartStick = ivStartStick;
    this.ivStick = ivStick;
    this.ivWoodFish = ivWoodFish;
    this.title = title;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWoodFishBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the returned root is detached and has no parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWoodFishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand below; attachToParent set to true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.activity_wood_fish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWoodFishBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      // ivStartStick and ivStick are separate ids; both must exist, and whichever is missing first
      // decides the error.
      id = R.id.ivStartStick;
      ImageView ivStartStick = ViewBindings.findChildViewById(rootView, id);
      if (ivStartStick == null) {
        break missingId;
      }

      id = R.id.ivStick;
      ImageView ivStick = ViewBindings.findChildViewById(rootView, id);
      if (ivStick == null) {
        break missingId;
      }

      id = R.id.ivWoodFish;
      ImageView ivWoodFish = ViewBindings.findChildViewById(rootView, id);
      if (ivWoodFish == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_layout;
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // Fails here with ClassCastException, not the missing-view error, if the inflated root is
      // some other ViewGroup.
      return new ActivityWoodFishBinding((ConstraintLayout) rootView, btnBack, ivStartStick, ivStick, ivWoodFish, title, titleLayout);
    }
    // Example: with ivWoodFish absent, id is R.id.ivWoodFish at the break and the message ends
    // with a name of the form package:id/ivWoodFish.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
