/*
 * Wraps activity_share: a LinearLayout root with an ImageView, a ShapeableImageView from the
 * Material library, three TextViews and a ConstraintLayout. inflate expands the layout and calls
 * bind. bind resolves six ids in order and builds the binding from them, and getRoot returns the
 * root.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;

import com.prirotro.pinwheeltools.R;

/**
 * Holds the views of the activity_share layout; bind throws if any of them is missing.
 */
public final class ActivityShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView copyLink;

  /**
   * Declared as ShapeableImageView. bind fails with ClassCastException if the view under iv_logo
   * is of some other class.
   */
  @NonNull
  public final ShapeableImageView ivLogo;

  @NonNull
  public final TextView shareLink;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout titleLayout;

  /**
   * Takes six views and the root, in the same order bind finds them.
   */
  private ActivityShareBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack, @NonNull TextView copyLink, @NonNull ShapeableImageView ivLogo, @NonNull TextView shareLink, @NonNull TextView title, @NonNull ConstraintLayout titleLayout) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.copyLink = copyLink;
    this.ivLogo = ivLogo;
    this.shareLink = shareLink;
    this.title = title;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Equal to inflate(inflater, null, false), so the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false and attaches by hand. A null parent with attachToParent true throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups go btn_back, copy_link, iv_logo, share_link, title, then title_layout. The first one
    // not found is the one reported.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.copy_link;
      TextView copyLink = ViewBindings.findChildViewById(rootView, id);
      if (copyLink == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ShapeableImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.share_link;
      TextView shareLink = ViewBindings.findChildViewById(rootView, id);
      if (shareLink == null) {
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

      // Reached only when all six views were found. The root must be a LinearLayout for this cast
      // to succeed.
      return new ActivityShareBinding((LinearLayout) rootView, btnBack, copyLink, ivLogo, shareLink, title, titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix joined to the resource name. It ends in id/copy_link, for
    // example, if that is the first view missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
