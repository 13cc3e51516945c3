/*
 * Holds the nine required views of the activity_spin_wheel layout, among them a LuckyWheel from
 * the app's own widget package, under a ConstraintLayout root. Both inflate overloads end in bind,
 * which resolves the views one by one in the order of the constructor's parameters. It throws
 * before any object exists if one of them is missing. The fields are public and final, so screens
 * read them directly and the set of views cannot change after binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirotro.pinwheeltools.R;
import com.prirotro.pinwheeltools.ui.widget.wheel.LuckyWheel;

/**
 * The spin wheel screen: the default wheel's title, the wheel, the result and the spin, edit and
 * list buttons.
 */
public final class ActivitySpinWheelBinding implements ViewBinding {
  /**
   * The cast in bind expects the layout's top element to be a ConstraintLayout; titleLayout is a
   * second ConstraintLayout found beneath the root, not this one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnEdit;

  @NonNull
  public final ImageView btnSet;

  @NonNull
  public final TextView btnSure;

  @NonNull
  public final LuckyWheel spinWheel;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, with every argument already checked against null.
   */
  private ActivitySpinWheelBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack, @NonNull ImageView btnEdit, @NonNull ImageView btnSet, @NonNull TextView btnSure, @NonNull LuckyWheel spinWheel, @NonNull TextView title, @NonNull ConstraintLayout titleLayout, @NonNull TextView tvResult, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnEdit = btnEdit;
    this.btnSet = btnSet;
    this.btnSure = btnSure;
    this.spinWheel = spinWheel;
    this.title = title;
    this.titleLayout = titleLayout;
    this.tvResult = tvResult;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpinWheelBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root carries no parent layout parameters until the caller places it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpinWheelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false keeps the inflater from attaching, so parent only supplies layout
    // parameters; the manual addView below needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_spin_wheel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpinWheelBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in a fixed order, so when several views are absent the exception names only
      // the first of them, starting here with btn_back.
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnEdit;
      ImageView btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btnSet;
      ImageView btnSet = ViewBindings.findChildViewById(rootView, id);
      if (btnSet == null) {
        break missingId;
      }

      id = R.id.btnSure;
      TextView btnSure = ViewBindings.findChildViewById(rootView, id);
      if (btnSure == null) {
        break missingId;
      }

      // The LuckyWheel type comes from findChildViewById's generic return, so a view of another
      // class under this id fails with a ClassCastException at this assignment, not with the
      // missing-view message.
      id = R.id.spinWheel;
      LuckyWheel spinWheel = ViewBindings.findChildViewById(rootView, id);
      if (spinWheel == null) {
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

      id = R.id.tvResult;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivitySpinWheelBinding((ConstraintLayout) rootView, btnBack, btnEdit, btnSet, btnSure, spinWheel, title, titleLayout, tvResult, tvTitle);
    }
    // Reached only through break missingId; id holds the last id tried, which is the one that came
    // back null, and getResourceName turns it into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
