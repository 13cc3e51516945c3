/*
 * Wraps activity_piano, a LinearLayout root holding an ImageView and an inner LinearLayout.
 * inflate expands the layout, and bind finds the two views and stores them, with the root, in
 * final fields.
 */
package com.prirotro.pinwheeltools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirotro.pinwheeltools.R;

/**
 * Binds activity_piano: the row that holds the piano keys.
 */
public final class ActivityPianoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  /**
   * Has the same type as the root but is a separate view found by id. getRoot returns the outer
   * one.
   */
  @NonNull
  public final LinearLayout pianoView;

  private ActivityPianoBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack, @NonNull LinearLayout pianoView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.pianoView = pianoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPianoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPianoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the view is added as the last child of parent, which must be
    // non-null.
    View root = inflater.inflate(R.layout.activity_piano, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPianoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Only two lookups. If btn_back is missing, the message names it and pianoView is never looked
    // up.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.pianoView;
      LinearLayout pianoView = ViewBindings.findChildViewById(rootView, id);
      if (pianoView == null) {
        break missingId;
      }

      // Both views exist. The root cast needs the layout's top view to be a LinearLayout.
      return new ActivityPianoBinding((LinearLayout) rootView, btnBack, pianoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
