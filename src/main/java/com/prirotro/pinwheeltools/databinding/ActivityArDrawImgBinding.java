/*
 * Binds the view tree of layout activity_ar_draw_img, giving typed access to a title bar, three
 * image views and a RecyclerView. The inflate overloads produce the tree and delegate to bind.
 * bind looks up every child id in field order and either builds the binding or throws for the
 * first id it cannot resolve. The root is kept privately and handed out only by getRoot.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirotro.pinwheeltools.R;

public final class ActivityArDrawImgBinding implements ViewBinding {
  /**
   * Root of the layout, set by casting the view passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnAddImage;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView ivHelp;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout titleLayout;

  /**
   * Private constructor; bind calls it only once every required view has been found.
   */
  private ActivityArDrawImgBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnAddImage, @NonNull ImageView btnBack, @NonNull ImageView ivHelp,
      @NonNull RecyclerView recycler, @NonNull TextView title,
      @NonNull ConstraintLayout titleLayout) {
    this.rootView = rootView;
    this.btnAddImage = btnAddImage;
    this.btnBack = btnBack;
    this.ivHelp = ivHelp;
    this.recycler = recycler;
    this.title = title;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityArDrawImgBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, giving a standalone tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArDrawImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params here; attaching happens in the
    // next step.
    View root = inflater.inflate(R.layout.activity_ar_draw_img, parent, false);
    // Requires a non-null parent whenever attachToParent is true; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityArDrawImgBinding bind(@NonNull View rootView) {
    // Survives the labelled block, so after a break it names the lookup that came back null.
    int id;
    missingId: {
      id = R.id.btnAddImage;
      // Returns null when no view under rootView carries this id; a view of the wrong type throws
      // ClassCastException on assignment.
      ImageView btnAddImage = ViewBindings.findChildViewById(rootView, id);
      if (btnAddImage == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.ivHelp;
      ImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivHelp == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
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

      // Only reached when none of the six lookups broke out; the root must be a ConstraintLayout
      // or the cast throws.
      return new ActivityArDrawImgBinding((ConstraintLayout) rootView, btnAddImage, btnBack, ivHelp,
          recycler, title, titleLayout);
    }
    // Example: with btnAddImage present but ivHelp missing, the third check breaks with id set to
    // R.id.ivHelp. The recycler, title and title_layout checks never run, so only that first gap
    // is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
