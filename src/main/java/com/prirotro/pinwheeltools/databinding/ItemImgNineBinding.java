/*
 * Wraps one grid cell: a frame holding an image view. The inflate overloads build the cell and
 * hand it to bind, which requires ivBitmap and otherwise fails naming it.
 */
package com.prirotro.pinwheeltools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirotro.pinwheeltools.R;

/**
 * Binds item_img_nine: one tile of the split picture.
 */
public final class ItemImgNineBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBitmap;

  /**
   * Private; bind is its only caller, after ivBitmap was found.
   */
  private ItemImgNineBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBitmap) {
    this.rootView = rootView;
    this.ivBitmap = ivBitmap;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImgNineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImgNineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The cell is attached by the addView below rather than by inflate, so a null parent with
    // attachToParent true throws there.
    View root = inflater.inflate(R.layout.item_img_nine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImgNineBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Only one id is checked, so any failure message names ivBitmap.
      id = R.id.ivBitmap;
      ImageView ivBitmap = ViewBindings.findChildViewById(rootView, id);
      if (ivBitmap == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a FrameLayout.
      return new ItemImgNineBinding((FrameLayout) rootView, ivBitmap);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
