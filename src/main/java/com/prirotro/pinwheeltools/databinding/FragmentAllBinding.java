/*
 * Gives typed access to a scrolling screen of three sections, common, fun and image, each with a
 * container, an arrow image and a list. Either inflate overload builds the layout and passes its
 * root to bind. bind looks up the nine views in declaration order and builds an instance only when
 * every one is present. A caller can then use any field without a null check.
 */
package com.prirotro.pinwheeltools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirotro.pinwheeltools.R;

/**
 * Holds the views of the fragment_all layout; bind throws if any of them is missing.
 */
public final class FragmentAllBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view a caller attaches, while every public field is one of its
   * descendants.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Public and final: each is set once in the constructor and never reassigned, though the views
   * themselves stay mutable.
   */
  @NonNull
  public final ImageView ivCommonArrow;

  @NonNull
  public final ImageView ivFunArrow;

  @NonNull
  public final ImageView ivImageArrow;

  @NonNull
  public final LinearLayout layoutCommon;

  @NonNull
  public final LinearLayout layoutFun;

  @NonNull
  public final LinearLayout layoutImage;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final RecyclerView recyclerFun;

  @NonNull
  public final RecyclerView recyclerImage;

  /**
   * Private; bind is the only caller, and it passes the arguments in the same order as the fields
   * are declared.
   */
  private FragmentAllBinding(@NonNull NestedScrollView rootView, @NonNull ImageView ivCommonArrow, @NonNull ImageView ivFunArrow, @NonNull ImageView ivImageArrow, @NonNull LinearLayout layoutCommon, @NonNull LinearLayout layoutFun, @NonNull LinearLayout layoutImage, @NonNull RecyclerView recycler, @NonNull RecyclerView recyclerFun, @NonNull RecyclerView recyclerImage) {
    this.rootView = rootView;
    this.ivCommonArrow = ivCommonArrow;
    this.ivFunArrow = ivFunArrow;
    this.ivImageArrow = ivImageArrow;
    this.layoutCommon = layoutCommon;
    this.layoutFun = layoutFun;
    this.layoutImage = layoutImage;
    this.recycler = recycler;
    this.recyclerFun = recyclerFun;
    this.recyclerImage = recyclerImage;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the parent only lends its layout params; the root joins the parent
    // through the addView below. A null parent with attachToParent true throws at that call.
    View root = inflater.inflate(R.layout.fragment_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step stores its id before the lookup, so when break skips the constructor call, id
    // names the missing view. Views after it are not searched.
    missingId: {
      id = R.id.ivCommonArrow;
      ImageView ivCommonArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivCommonArrow == null) {
        break missingId;
      }

      id = R.id.ivFunArrow;
      ImageView ivFunArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivFunArrow == null) {
        break missingId;
      }

      id = R.id.ivImageArrow;
      ImageView ivImageArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivImageArrow == null) {
        break missingId;
      }

      id = R.id.layoutCommon;
      LinearLayout layoutCommon = ViewBindings.findChildViewById(rootView, id);
      if (layoutCommon == null) {
        break missingId;
      }

      id = R.id.layoutFun;
      LinearLayout layoutFun = ViewBindings.findChildViewById(rootView, id);
      if (layoutFun == null) {
        break missingId;
      }

      id = R.id.layoutImage;
      LinearLayout layoutImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutImage == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.recyclerFun;
      RecyclerView recyclerFun = ViewBindings.findChildViewById(rootView, id);
      if (recyclerFun == null) {
        break missingId;
      }

      id = R.id.recyclerImage;
      RecyclerView recyclerImage = ViewBindings.findChildViewById(rootView, id);
      if (recyclerImage == null) {
        break missingId;
      }

      // Reached only when all nine lookups found a view; the cast fails with ClassCastException if
      // rootView is not a NestedScrollView.
      return new FragmentAllBinding((NestedScrollView) rootView, ivCommonArrow, ivFunArrow, ivImageArrow, layoutCommon, layoutFun, layoutImage, recycler, recyclerFun, recyclerImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout that has ivCommonArrow but lacks ivFunArrow is reported as
    // "<package>:id/ivFunArrow".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
