/*
 * Binds the view tree of layout activity_ar_camera, exposing a camera PreviewView, a TickSeekBar,
 * several image views and a background view as typed fields. inflate builds the tree and passes it
 * to bind. bind resolves each child id in a fixed order, stops at the first one absent and
 * otherwise constructs the binding. The root appears twice: as the private root that getRoot
 * returns and as the public rootView field, and both refer to the same ConstraintLayout.
 */
package com.prirotro.pinwheeltools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirotro.pinwheeltools.R;
import com.warkiz.tickseekbar.TickSeekBar;

public final class ActivityArCameraBinding implements ViewBinding {
  /**
   * Returned by getRoot; always the same object as rootView.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView flash;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final ImageView photo;

  @NonNull
  public final PreviewView preview;

  /**
   * Public alias of the root view. bind fills it with a cast of the root, not with a lookup.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View roundedBackground;

  @NonNull
  public final TickSeekBar seekbar;

  /**
   * Only bind calls this, passing the root cast twice: once for root and once for rootView.
   */
  private ActivityArCameraBinding(@NonNull ConstraintLayout root, @NonNull ImageView btnBack,
      @NonNull ImageView flash, @NonNull AppCompatImageView image, @NonNull ImageView photo,
      @NonNull PreviewView preview, @NonNull ConstraintLayout rootView,
      @NonNull View roundedBackground, @NonNull TickSeekBar seekbar) {
    this.root = root;
    this.btnBack = btnBack;
    this.flash = flash;
    this.image = image;
    this.photo = photo;
    this.preview = preview;
    this.rootView = rootView;
    this.roundedBackground = roundedBackground;
    this.seekbar = seekbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityArCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root stays detached and has no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the call returns the layout root itself; the parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_ar_camera, parent, false);
    // With attachToParent true, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityArCameraBinding bind(@NonNull View rootView) {
    // Holds the id being checked, so the code after the labelled block can name whichever view was
    // missing.
    int id;
    // Every failed lookup breaks out of this block straight to the throw below; a normal exit only
    // happens through the return.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.flash;
      ImageView flash = ViewBindings.findChildViewById(rootView, id);
      if (flash == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.photo;
      ImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.preview;
      PreviewView preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      // findChildViewById only searches rootView's descendants, so the root cannot be found by its
      // own id and is cast instead. The cast runs before rounded_background and seekbar are
      // checked, so a root that is not a ConstraintLayout throws ClassCastException even if those
      // views are also missing.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.rounded_background;
      View roundedBackground = ViewBindings.findChildViewById(rootView, id);
      if (roundedBackground == null) {
        break missingId;
      }

      id = R.id.seekbar;
      TickSeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      // Reached only after all seven child lookups succeed.
      return new ActivityArCameraBinding((ConstraintLayout) rootView, btnBack, flash, image, photo,
          preview, rootView_, roundedBackground, seekbar);
    }
    // Example: if preview is missing, id still equals R.id.preview, so the message carries that
    // entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
