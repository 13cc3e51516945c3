/*
 * Binds the views of the activity_drawboard layout to typed final fields, so code can reach each
 * one through a field instead of looking it up. A caller either inflates the layout through one of
 * the two inflate overloads, which both end in bind, or passes an already inflated root straight
 * to bind. bind looks up each required child by id in a fixed order. Only when every one is found
 * does it build the instance through the private constructor; the first missing id ends it with an
 * exception naming that id. The instance holds nothing but these view references, and each field
 * is final.
 */
package com.prirotro.pinwheeltools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.king.drawboard.view.DrawBoardView;
import com.prirotro.pinwheeltools.R;

/**
 * Each public field holds a descendant of the root found by id in bind. The field type is the type
 * the lookup result is assigned to, so a view of another class under the same id fails there with
 * a ClassCastException.
 */
public final class ActivityDrawboardBinding implements ViewBinding {
  /**
   * Root of the inflated layout, typed ConstraintLayout because bind casts the root view to that
   * class before building the binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnAdvance;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnEraser;

  @NonNull
  public final ImageView btnMosaic;

  /**
   * Typed as ConstraintLayout rather than ImageView, so callers get a container and only ViewGroup
   * and View methods apply to it without a cast.
   */
  @NonNull
  public final ConstraintLayout btnPen;

  @NonNull
  public final ImageView btnRevoke;

  @NonNull
  public final ImageView btnSetColor;

  /**
   * Bound as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View curPenColor;

  /**
   * Drawing surface from the com.king.drawboard library; like every other field it is required, so
   * a layout without it cannot be bound.
   */
  @NonNull
  public final DrawBoardView drawBoardView;

  @NonNull
  public final ImageView ivBiggest;

  @NonNull
  public final ImageView ivClearAll;

  @NonNull
  public final ImageView ivDrawBoxes;

  @NonNull
  public final ImageView ivDrawLine;

  @NonNull
  public final ImageView ivDrawOval;

  @NonNull
  public final ImageView ivDrawStraightLine;

  @NonNull
  public final ImageView ivDrawText;

  @NonNull
  public final ImageView ivSave;

  @NonNull
  public final ImageView ivSetImageBg;

  @NonNull
  public final ImageView ivSetWidth;

  @NonNull
  public final ImageView ivSmallest;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutHor;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null; the arguments are stored as given.
   */
  private ActivityDrawboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnAdvance, @NonNull ImageView btnBack, @NonNull ImageView btnEraser,
      @NonNull ImageView btnMosaic, @NonNull ConstraintLayout btnPen, @NonNull ImageView btnRevoke,
      @NonNull ImageView btnSetColor, @NonNull View curPenColor,
      @NonNull DrawBoardView drawBoardView, @NonNull ImageView ivBiggest,
      @NonNull ImageView ivClearAll, @NonNull ImageView ivDrawBoxes, @NonNull ImageView ivDrawLine,
      @NonNull ImageView ivDrawOval, @NonNull ImageView ivDrawStraightLine,
      @NonNull ImageView ivDrawText, @NonNull ImageView ivSave, @NonNull ImageView ivSetImageBg,
      @NonNull ImageView ivSetWidth, @NonNull ImageView ivSmallest,
      @NonNull LinearLayout layoutBottom, @NonNull LinearLayout layoutHor) {
    this.rootView = rootView;
    this.btnAdvance = btnAdvance;
    this.btnBack = btnBack;
    this.btnEraser = btnEraser;
    this.btnMosaic = btnMosaic;
    this.btnPen = btnPen;
    this.btnRevoke = btnRevoke;
    this.btnSetColor = btnSetColor;
    this.curPenColor = curPenColor;
    this.drawBoardView = drawBoardView;
    this.ivBiggest = ivBiggest;
    this.ivClearAll = ivClearAll;
    this.ivDrawBoxes = ivDrawBoxes;
    this.ivDrawLine = ivDrawLine;
    this.ivDrawOval = ivDrawOval;
    this.ivDrawStraightLine = ivDrawStraightLine;
    this.ivDrawText = ivDrawText;
    this.ivSave = ivSave;
    this.ivSetImageBg = ivSetImageBg;
    this.ivSetWidth = ivSetWidth;
    this.ivSmallest = ivSmallest;
    this.layoutBottom = layoutBottom;
    this.layoutHor = layoutHor;
  }

  /**
   * Returns the same view that bind received as its root, which is the view to place in a window
   * or parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container until something
   * adds it to one.
   */
  @NonNull
  public static ActivityDrawboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent false on purpose: LayoutInflater then returns the layout's own
   * root rather than the parent, and the parent is still used to build the root's layout params.
   * Attaching is then done by hand, so bind always receives the layout root. When attachToParent
   * is true, parent must not be null.
   */
  @NonNull
  public static ActivityDrawboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_drawboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every lookup searches the descendants of rootView, not rootView itself, and each must succeed.
   * The order of the blocks decides which id is reported when several are missing: with both
   * btnEraser and ivSave absent, only btnEraser is named.
   */
  @NonNull
  public static ActivityDrawboardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The label lets any failed lookup jump past the return to the code below, with id still
    // holding the id that was just tried.
    missingId: {
      id = R.id.btnAdvance;
      ImageView btnAdvance = ViewBindings.findChildViewById(rootView, id);
      if (btnAdvance == null) {
        break missingId;
      }

      // Looked up under the id btn_back, although the field is named btnBack; the lookup depends
      // only on the id.
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnEraser;
      ImageView btnEraser = ViewBindings.findChildViewById(rootView, id);
      if (btnEraser == null) {
        break missingId;
      }

      id = R.id.btnMosaic;
      ImageView btnMosaic = ViewBindings.findChildViewById(rootView, id);
      if (btnMosaic == null) {
        break missingId;
      }

      id = R.id.btnPen;
      ConstraintLayout btnPen = ViewBindings.findChildViewById(rootView, id);
      if (btnPen == null) {
        break missingId;
      }

      id = R.id.btnRevoke;
      ImageView btnRevoke = ViewBindings.findChildViewById(rootView, id);
      if (btnRevoke == null) {
        break missingId;
      }

      id = R.id.btnSetColor;
      ImageView btnSetColor = ViewBindings.findChildViewById(rootView, id);
      if (btnSetColor == null) {
        break missingId;
      }

      id = R.id.curPenColor;
      View curPenColor = ViewBindings.findChildViewById(rootView, id);
      if (curPenColor == null) {
        break missingId;
      }

      id = R.id.drawBoardView;
      DrawBoardView drawBoardView = ViewBindings.findChildViewById(rootView, id);
      if (drawBoardView == null) {
        break missingId;
      }

      id = R.id.ivBiggest;
      ImageView ivBiggest = ViewBindings.findChildViewById(rootView, id);
      if (ivBiggest == null) {
        break missingId;
      }

      id = R.id.ivClearAll;
      ImageView ivClearAll = ViewBindings.findChildViewById(rootView, id);
      if (ivClearAll == null) {
        break missingId;
      }

      id = R.id.ivDrawBoxes;
      ImageView ivDrawBoxes = ViewBindings.findChildViewById(rootView, id);
      if (ivDrawBoxes == null) {
        break missingId;
      }

      id = R.id.ivDrawLine;
      ImageView ivDrawLine = ViewBindings.findChildViewById(rootView, id);
      if (ivDrawLine == null) {
        break missingId;
      }

      id = R.id.ivDrawOval;
      ImageView ivDrawOval = ViewBindings.findChildViewById(rootView, id);
      if (ivDrawOval == null) {
        break missingId;
      }

      id = R.id.ivDrawStraightLine;
      ImageView ivDrawStraightLine = ViewBindings.findChildViewById(rootView, id);
      if (ivDrawStraightLine == null) {
        break missingId;
      }

      id = R.id.ivDrawText;
      ImageView ivDrawText = ViewBindings.findChildViewById(rootView, id);
      if (ivDrawText == null) {
        break missingId;
      }

      id = R.id.ivSave;
      ImageView ivSave = ViewBindings.findChildViewById(rootView, id);
      if (ivSave == null) {
        break missingId;
      }

      id = R.id.ivSetImageBg;
      ImageView ivSetImageBg = ViewBindings.findChildViewById(rootView, id);
      if (ivSetImageBg == null) {
        break missingId;
      }

      id = R.id.ivSetWidth;
      ImageView ivSetWidth = ViewBindings.findChildViewById(rootView, id);
      if (ivSetWidth == null) {
        break missingId;
      }

      id = R.id.ivSmallest;
      ImageView ivSmallest = ViewBindings.findChildViewById(rootView, id);
      if (ivSmallest == null) {
        break missingId;
      }

      id = R.id.layoutBottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layoutHor;
      LinearLayout layoutHor = ViewBindings.findChildViewById(rootView, id);
      if (layoutHor == null) {
        break missingId;
      }

      // Reached only when all 22 lookups have succeeded. The root cast throws ClassCastException
      // if the layout's root is not a ConstraintLayout.
      return new ActivityDrawboardBinding((ConstraintLayout) rootView, btnAdvance, btnBack,
          btnEraser, btnMosaic, btnPen, btnRevoke, btnSetColor, curPenColor, drawBoardView,
          ivBiggest, ivClearAll, ivDrawBoxes, ivDrawLine, ivDrawOval, ivDrawStraightLine, ivDrawText,
          ivSave, ivSetImageBg, ivSetWidth, ivSmallest, layoutBottom, layoutHor);
    }
    // Turns the numeric id into its full resource name for the message; getResourceName itself
    // throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view always surfaces as a NullPointerException, whichever id is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
