/*
 * Turns the activity_guide layout into a holder of three typed views, the page dots container, the
 * start button and the ViewPager2. inflate produces the tree and bind looks up the three ids in
 * order, building the holder around the ConstraintLayout root only when all are found.
 */
package com.prirotro.pinwheeltools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.prirotro.pinwheeltools.R;

/**
 * Holds the views of the activity_guide layout; bind throws if any of them is missing.
 */
public final class ActivityGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layoutPoint;

  @NonNull
  public final TextView startBtn;

  @NonNull
  public final ViewPager2 viewpager;

  private ActivityGuideBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout layoutPoint, @NonNull TextView startBtn, @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.layoutPoint = layoutPoint;
    this.startBtn = startBtn;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches, so the layout root comes back instead of parent; when attachToParent
   * is true it is added afterwards, and parent must then be non-null.
   */
  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuideBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Only three lookups here; the label lets any failure jump past the return with id still set
    // to the id that failed.
    missingId: {
      id = R.id.layout_point;
      LinearLayout layoutPoint = ViewBindings.findChildViewById(rootView, id);
      if (layoutPoint == null) {
        break missingId;
      }

      id = R.id.start_btn;
      TextView startBtn = ViewBindings.findChildViewById(rootView, id);
      if (startBtn == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      return new ActivityGuideBinding((ConstraintLayout) rootView, layoutPoint, startBtn, viewpager);
    }
    // Resolves the failing id to its full resource name for the message; for a missing pager it
    // ends in id/viewpager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
