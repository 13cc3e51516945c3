/*
 * Turns the dialog_delete_cdtime layout into an object with typed references to its root and three
 * text views. Either inflate overload builds the view tree and hands it to bind. bind looks up
 * each required child by id in a fixed order, and only then calls the private constructor, so
 * every instance holds all four views. A layout that lacks any of them fails in bind with the
 * missing id's resource name, rather than producing a half-filled binding.
 */
package com.prirotro.pinwheeltools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirotro.pinwheeltools.R;

/**
 * Holds the dialog that confirms deleting one countdown preset.
 */
public final class DialogDeleteCdtimeBinding implements ViewBinding {
  /**
   * This is cast from the inflated root, so the layout's top element must be a LinearLayout for
   * bind to succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnLeft;

  @NonNull
  public final TextView btnRight;

  @NonNull
  public final TextView content;

  private DialogDeleteCdtimeBinding(@NonNull LinearLayout rootView, @NonNull TextView btnLeft, @NonNull TextView btnRight, @NonNull TextView content) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.content = content;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeleteCdtimeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container; use the three-argument
    // overload when the parent's params matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeleteCdtimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_delete_cdtime, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeleteCdtimeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_left;
      TextView btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_right;
      TextView btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      return new DialogDeleteCdtimeBinding((LinearLayout) rootView, btnLeft, btnRight, content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
