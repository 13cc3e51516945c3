/*
 * Binds the view tree of layout activity_base64, whose root is a LinearLayout holding a title bar,
 * a text input, a text output, two text buttons and two image views. inflate builds the tree from
 * the layout and passes it to bind. bind resolves the nine child ids one after another and throws
 * for the first id that is absent, so a returned binding always has every field set. Callers read
 * the fields directly and attach getRoot to the host.
 */
package com.prirotro.pinwheeltools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirotro.pinwheeltools.R;

public final class ActivityBase64Binding implements ViewBinding {
  /**
   * Root of this layout; unlike most sibling bindings it is a LinearLayout, and getRoot returns
   * that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnToBase;

  @NonNull
  public final TextView btnToNormal;

  @NonNull
  public final EditText etNormal;

  @NonNull
  public final ImageView ivCopy;

  /**
   * Nested LinearLayout inside the root, found by its own id and not to be confused with the root.
   */
  @NonNull
  public final LinearLayout layout1;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final TextView tvBase64;

  /**
   * Private so instances are created only by bind, after every lookup has returned a view.
   */
  private ActivityBase64Binding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull TextView btnToBase, @NonNull TextView btnToNormal, @NonNull EditText etNormal,
      @NonNull ImageView ivCopy, @NonNull LinearLayout layout1, @NonNull TextView title,
      @NonNull ConstraintLayout titleLayout, @NonNull TextView tvBase64) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnToBase = btnToBase;
    this.btnToNormal = btnToNormal;
    this.etNormal = etNormal;
    this.ivCopy = ivCopy;
    this.layout1 = layout1;
    this.title = title;
    this.titleLayout = titleLayout;
    this.tvBase64 = tvBase64;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBase64Binding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent; the result is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBase64Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout's root; a non-null
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_base64, parent, false);
    // Attaching is opt-in and needs a non-null parent; a null parent here throws
    // NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBase64Binding bind(@NonNull View rootView) {
    // Kept outside the labelled block so the failure path can name the last id it tried.
    int id;
    missingId: {
      id = R.id.btn_back;
      // findChildViewById searches rootView's descendants and yields null when nothing has the id;
      // a mismatched view type fails with ClassCastException at the assignment.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnToBase;
      TextView btnToBase = ViewBindings.findChildViewById(rootView, id);
      if (btnToBase == null) {
        break missingId;
      }

      id = R.id.btnToNormal;
      TextView btnToNormal = ViewBindings.findChildViewById(rootView, id);
      if (btnToNormal == null) {
        break missingId;
      }

      id = R.id.etNormal;
      // etNormal is typed as EditText, so the view under this id must be an EditText or a
      // subclass, or this assignment throws.
      EditText etNormal = ViewBindings.findChildViewById(rootView, id);
      if (etNormal == null) {
        break missingId;
      }

      id = R.id.ivCopy;
      ImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.layout1;
      LinearLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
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

      id = R.id.tvBase64;
      TextView tvBase64 = ViewBindings.findChildViewById(rootView, id);
      if (tvBase64 == null) {
        break missingId;
      }

      // Runs only when all nine lookups succeeded; the cast requires the passed root to be a
      // LinearLayout, or it throws ClassCastException.
      return new ActivityBase64Binding((LinearLayout) rootView, btnBack, btnToBase, btnToNormal,
          etNormal, ivCopy, layout1, title, titleLayout, tvBase64);
    }
    // Example: if only tvBase64 is missing, every earlier check passes and the last one breaks
    // with id equal to R.id.tvBase64, so the message carries that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
