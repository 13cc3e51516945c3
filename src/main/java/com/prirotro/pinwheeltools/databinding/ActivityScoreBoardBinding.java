/*
 * Binds the activity_score_board layout to twenty-eight typed view fields. bind searches the
 * root's children one id at a time in a fixed order. It stops at the first required view it cannot
 * find and throws a NullPointerException carrying that id's resource name. layoutBottom is the
 * single exception: its lookup result is stored as is, so that field may be null while every other
 * field is non-null. Both inflate overloads lead into bind, and the root must be a
 * ConstraintLayout for the final cast to succeed.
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

public final class ActivityScoreBoardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView bottomArea;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnClear;

  @NonNull
  public final ImageView btnSave;

  @NonNull
  public final ImageView btnScreen;

  @NonNull
  public final ImageView btnStart;

  /**
   * This is the one nullable field. Code that reads it must check for null, since bind does not
   * reject a layout that lacks this view.
   */
  @Nullable
  public final LinearLayout layoutBottom;

  @NonNull
  public final ConstraintLayout layoutFlip1;

  @NonNull
  public final ConstraintLayout layoutFlip2;

  @NonNull
  public final LinearLayout layoutTime;

  @NonNull
  public final LinearLayout llOperate1;

  @NonNull
  public final LinearLayout llOperate2;

  @NonNull
  public final View midView;

  @NonNull
  public final View midView2;

  @NonNull
  public final TextView score1;

  @NonNull
  public final TextView score2;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final ShapeableImageView topArea;

  @NonNull
  public final ImageView tvOneAdd;

  @NonNull
  public final ImageView tvOneEdit;

  @NonNull
  public final ImageView tvOneMinus;

  @NonNull
  public final TextView tvTeamOne;

  @NonNull
  public final TextView tvTeamTwo;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final ImageView tvTwoAdd;

  @NonNull
  public final ImageView tvTwoEdit;

  @NonNull
  public final ImageView tvTwoMinus;

  @NonNull
  public final TextView tvVs;

  /**
   * The constructor is private and all arguments come from bind. Only layoutBottom may arrive as
   * null.
   */
  private ActivityScoreBoardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView bottomArea, @NonNull ImageView btnBack,
      @NonNull ImageView btnClear, @NonNull ImageView btnSave, @NonNull ImageView btnScreen,
      @NonNull ImageView btnStart, @Nullable LinearLayout layoutBottom,
      @NonNull ConstraintLayout layoutFlip1, @NonNull ConstraintLayout layoutFlip2,
      @NonNull LinearLayout layoutTime, @NonNull LinearLayout llOperate1,
      @NonNull LinearLayout llOperate2, @NonNull View midView, @NonNull View midView2,
      @NonNull TextView score1, @NonNull TextView score2, @NonNull ConstraintLayout titleLayout,
      @NonNull ShapeableImageView topArea, @NonNull ImageView tvOneAdd,
      @NonNull ImageView tvOneEdit, @NonNull ImageView tvOneMinus, @NonNull TextView tvTeamOne,
      @NonNull TextView tvTeamTwo, @NonNull TextView tvTime, @NonNull ImageView tvTwoAdd,
      @NonNull ImageView tvTwoEdit, @NonNull ImageView tvTwoMinus, @NonNull TextView tvVs) {
    this.rootView = rootView;
    this.bottomArea = bottomArea;
    this.btnBack = btnBack;
    this.btnClear = btnClear;
    this.btnSave = btnSave;
    this.btnScreen = btnScreen;
    this.btnStart = btnStart;
    this.layoutBottom = layoutBottom;
    this.layoutFlip1 = layoutFlip1;
    this.layoutFlip2 = layoutFlip2;
    this.layoutTime = layoutTime;
    this.llOperate1 = llOperate1;
    this.llOperate2 = llOperate2;
    this.midView = midView;
    this.midView2 = midView2;
    this.score1 = score1;
    this.score2 = score2;
    this.titleLayout = titleLayout;
    this.topArea = topArea;
    this.tvOneAdd = tvOneAdd;
    this.tvOneEdit = tvOneEdit;
    this.tvOneMinus = tvOneMinus;
    this.tvTeamOne = tvTeamOne;
    this.tvTeamTwo = tvTeamTwo;
    this.tvTime = tvTime;
    this.tvTwoAdd = tvTwoAdd;
    this.tvTwoEdit = tvTwoEdit;
    this.tvTwoMinus = tvTwoMinus;
    this.tvVs = tvVs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScoreBoardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScoreBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the attaching is done below. That requires a non-null
    // parent when attachToParent is true, otherwise addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_score_board, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing view is reported only after the root has already been
    // added to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityScoreBoardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The checks run in field order, from bottom_area first to tvVs last. For example, a layout
    // lacking both score1 and tvVs reports only score1, because the break happens at score1 before
    // tvVs is searched.
    missingId: {
      id = R.id.bottom_area;
      // If a view with a listed id exists but has a different class, this assignment fails with
      // ClassCastException instead of the missing-view exception.
      ShapeableImageView bottomArea = ViewBindings.findChildViewById(rootView, id);
      if (bottomArea == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnClear;
      ImageView btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btnSave;
      ImageView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btnScreen;
      ImageView btnScreen = ViewBindings.findChildViewById(rootView, id);
      if (btnScreen == null) {
        break missingId;
      }

      id = R.id.btnStart;
      ImageView btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      // Optional view: not present in every layout variant.
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, R.id.layoutBottom);

      // id still holds R.id.btnStart from the previous step, but this line overwrites it before
      // the next search. So the unchecked layoutBottom lookup never leaves a stale id for the
      // message.
      id = R.id.layout_flip1;
      ConstraintLayout layoutFlip1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutFlip1 == null) {
        break missingId;
      }

      id = R.id.layout_flip2;
      ConstraintLayout layoutFlip2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutFlip2 == null) {
        break missingId;
      }

      id = R.id.layoutTime;
      LinearLayout layoutTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutTime == null) {
        break missingId;
      }

      id = R.id.llOperate1;
      LinearLayout llOperate1 = ViewBindings.findChildViewById(rootView, id);
      if (llOperate1 == null) {
        break missingId;
      }

      id = R.id.llOperate2;
      LinearLayout llOperate2 = ViewBindings.findChildViewById(rootView, id);
      if (llOperate2 == null) {
        break missingId;
      }

      id = R.id.mid_view;
      // Typed as plain View, so any kind of view carrying the mid_view id satisfies this check.
      // The same holds for mid_view2.
      View midView = ViewBindings.findChildViewById(rootView, id);
      if (midView == null) {
        break missingId;
      }

      id = R.id.mid_view2;
      View midView2 = ViewBindings.findChildViewById(rootView, id);
      if (midView2 == null) {
        break missingId;
      }

      id = R.id.score1;
      TextView score1 = ViewBindings.findChildViewById(rootView, id);
      if (score1 == null) {
        break missingId;
      }

      id = R.id.score2;
      TextView score2 = ViewBindings.findChildViewById(rootView, id);
      if (score2 == null) {
        break missingId;
      }

      id = R.id.title_layout;
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.top_area;
      ShapeableImageView topArea = ViewBindings.findChildViewById(rootView, id);
      if (topArea == null) {
        break missingId;
      }

      id = R.id.tvOneAdd;
      ImageView tvOneAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvOneAdd == null) {
        break missingId;
      }

      id = R.id.tvOneEdit;
      ImageView tvOneEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvOneEdit == null) {
        break missingId;
      }

      id = R.id.tvOneMinus;
      ImageView tvOneMinus = ViewBindings.findChildViewById(rootView, id);
      if (tvOneMinus == null) {
        break missingId;
      }

      id = R.id.tvTeamOne;
      TextView tvTeamOne = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamOne == null) {
        break missingId;
      }

      id = R.id.tvTeamTwo;
      TextView tvTeamTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamTwo == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTwoAdd;
      ImageView tvTwoAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvTwoAdd == null) {
        break missingId;
      }

      id = R.id.tvTwoEdit;
      ImageView tvTwoEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvTwoEdit == null) {
        break missingId;
      }

      id = R.id.tvTwoMinus;
      ImageView tvTwoMinus = ViewBindings.findChildViewById(rootView, id);
      if (tvTwoMinus == null) {
        break missingId;
      }

      id = R.id.tvVs;
      TextView tvVs = ViewBindings.findChildViewById(rootView, id);
      if (tvVs == null) {
        break missingId;
      }

      // Reached only once all twenty-seven required lookups have succeeded. layoutBottom is passed
      // through as found, null included.
      return new ActivityScoreBoardBinding((ConstraintLayout) rootView, bottomArea, btnBack,
          btnClear, btnSave, btnScreen, btnStart, layoutBottom, layoutFlip1, layoutFlip2,
          layoutTime, llOperate1, llOperate2, midView, midView2, score1, score2, titleLayout,
          topArea, tvOneAdd, tvOneEdit, tvOneMinus, tvTeamOne, tvTeamTwo, tvTime, tvTwoAdd,
          tvTwoEdit, tvTwoMinus, tvVs);
    }
    // The message names the first failed id. For example, if only tvTime is absent, the message
    // ends in ":id/tvTime".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
