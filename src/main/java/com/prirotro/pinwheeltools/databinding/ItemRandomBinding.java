/*
 * Wraps a layout whose root is itself the number label, so no child lookup is needed. bind casts
 * the given view directly and stores it as both the root and tvRandom.
 */
package com.prirotro.pinwheeltools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prirotro.pinwheeltools.R;

/**
 * Holds one drawn number of the random number grid.
 */
public final class ItemRandomBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * The same object as rootView, exposed under the label's name.
   */
  @NonNull
  public final TextView tvRandom;

  private ItemRandomBinding(@NonNull TextView rootView, @NonNull TextView tvRandom) {
    this.rootView = rootView;
    this.tvRandom = tvRandom;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRandomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRandomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_random, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRandomBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so a null argument is caught here with the message
    // "rootView" instead of failing later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a TextView throws ClassCastException here; no id is checked.
    TextView tvRandom = (TextView) rootView;
    return new ItemRandomBinding((TextView) rootView, tvRandom);
  }
}
