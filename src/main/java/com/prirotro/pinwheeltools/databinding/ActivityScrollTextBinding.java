/*
 * Binds the activity_scroll_text layout, whose only looked-up child is a MarqueeView. bind throws
 * a NullPointerException naming marqueeView if that view is absent. The root must be a
 * FrameLayout, and it is stored twice: privately as rootLayout for getRoot and publicly as
 * rootView.
 */
package com.prirotro.pinwheeltools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirotro.pinwheeltools.R;
import com.prirotro.pinwheeltools.ui.widget.MarqueeView;

public final class ActivityScrollTextBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final MarqueeView marqueeView;

  /**
   * This is the same object that getRoot returns; both are set from the single root passed to
   * bind.
   */
  @NonNull
  public final FrameLayout rootView;

  private ActivityScrollTextBinding(@NonNull FrameLayout rootLayout,
      @NonNull MarqueeView marqueeView, @NonNull FrameLayout rootView) {
    this.rootLayout = rootLayout;
    this.marqueeView = marqueeView;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityScrollTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScrollTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so a true attachToParent needs a non-null parent for
    // addView below.
    View root = inflater.inflate(R.layout.activity_scroll_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScrollTextBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.marqueeView;
      MarqueeView marqueeView = ViewBindings.findChildViewById(rootView, id);
      if (marqueeView == null) {
        break missingId;
      }

      // The root itself is the view exposed as rootView, so it is cast instead of searched for. A
      // root that is not a FrameLayout fails here with ClassCastException.
      FrameLayout rootView2 = (FrameLayout) rootView;

      return new ActivityScrollTextBinding((FrameLayout) rootView, marqueeView, rootView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
