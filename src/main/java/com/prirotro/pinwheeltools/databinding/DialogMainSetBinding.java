/*
 * Binds the dialog_main_set layout to a LinearLayout root and three text views: addCollect,
 * addShortCut and goSetShort. Callers inflate it through either overload or bind an existing tree.
 * bind searches the three ids in that order and throws at the first one missing, so a returned
 * binding holds all of them.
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
 * Holds the views of the dialog_main_set layout; bind throws if any of them is missing.
 */
public final class DialogMainSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like the other public view fields, this is set once by the constructor and is never null
   * afterwards.
   */
  @NonNull
  public final TextView addCollect;

  @NonNull
  public final TextView addShortCut;

  @NonNull
  public final TextView goSetShort;

  private DialogMainSetBinding(@NonNull LinearLayout rootView, @NonNull TextView addCollect, @NonNull TextView addShortCut, @NonNull TextView goSetShort) {
    this.rootView = rootView;
    this.addCollect = addCollect;
    this.addShortCut = addShortCut;
    this.goSetShort = goSetShort;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMainSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMainSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view afterwards keeps the return value as the inflated
    // root itself, which bind requires. Passing the attach flag through would hand bind the parent
    // instead.
    View root = inflater.inflate(R.layout.dialog_main_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMainSetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.addCollect;
      TextView addCollect = ViewBindings.findChildViewById(rootView, id);
      if (addCollect == null) {
        break missingId;
      }

      id = R.id.addShortCut;
      TextView addShortCut = ViewBindings.findChildViewById(rootView, id);
      if (addShortCut == null) {
        break missingId;
      }

      id = R.id.goSetShort;
      TextView goSetShort = ViewBindings.findChildViewById(rootView, id);
      if (goSetShort == null) {
        break missingId;
      }

      return new DialogMainSetBinding((LinearLayout) rootView, addCollect, addShortCut, goSetShort);
    }
    // This is reached only by a break, with id holding the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
