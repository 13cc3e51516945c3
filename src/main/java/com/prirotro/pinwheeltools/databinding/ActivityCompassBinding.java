/*
 * Wraps activity_compass so the compass screen reaches its back button, its CompassView, the
 * direction text, the title and the title bar through typed fields. inflate produces the view
 * tree, and bind walks the five ids in order, stopping at the first null lookup to throw with that
 * id's name; when all five resolve it builds the holder around the ConstraintLayout root.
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
import com.prirotro.pinwheeltools.ui.activity.compass.CompassView;

/**
 * Holds the compass screen: the title bar, the needle view and the direction text.
 */
public final class ActivityCompassBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final CompassView compassView;

  @NonNull
  public final TextView direction;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout titleLayout;

  private ActivityCompassBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack, @NonNull CompassView compassView, @NonNull TextView direction, @NonNull TextView title, @NonNull ConstraintLayout titleLayout) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.compassView = compassView;
    this.direction = direction;
    this.title = title;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCompassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the root is added to parent here rather than by the inflater, so
   * parent must be given; the returned binding always wraps the layout root, never the parent.
   */
  @NonNull
  public static ActivityCompassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_compass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCompassBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.compassView;
      // The lookup is typed by the assignment, so an element with this id that is not a
      // CompassView would fail with a cast error instead of the missing-view exception.
      CompassView compassView = ViewBindings.findChildViewById(rootView, id);
      if (compassView == null) {
        break missingId;
      }

      id = R.id.direction;
      TextView direction = ViewBindings.findChildViewById(rootView, id);
      if (direction == null) {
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

      return new ActivityCompassBinding((ConstraintLayout) rootView, btnBack, compassView, direction, title, titleLayout);
    }
    // Runs only after a break, so id names the first lookup that failed; if compassView is found
    // but direction is not, the message ends with id/direction.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
