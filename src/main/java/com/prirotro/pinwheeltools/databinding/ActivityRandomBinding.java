/*
 * Holds typed references to the views of the activity_random layout, so callers can reach them
 * without their own findViewById calls. Both inflate overloads end in bind. bind resolves all
 * sixteen child views by id in a fixed order and builds the object only when every one is found. A
 * missing view stops it with a NullPointerException that names the first absent id, so no instance
 * ever exists with a null field. The root given to bind must be a ConstraintLayout, because bind
 * casts it before passing it to the private constructor.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirotro.pinwheeltools.R;
import com.warkiz.tickseekbar.TickSeekBar;

public final class ActivityRandomBinding implements ViewBinding {
  /**
   * This is the same object bind received as its argument. It is kept private and exposed only
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnClear;

  @NonNull
  public final TextView btnCreate;

  @NonNull
  public final EditText edMax;

  @NonNull
  public final EditText edMin;

  @NonNull
  public final LinearLayout layout2;

  @NonNull
  public final LinearLayout layout3;

  @NonNull
  public final LinearLayout layout4;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TickSeekBar sbFontSize;

  @NonNull
  public final SwitchCompat switchRepeat;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final TextView tvRepeat;

  /**
   * The constructor is private, so bind is the only way to build an instance, and bind passes in
   * only views it has already checked for null.
   */
  private ActivityRandomBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
      @NonNull ImageView btnClear, @NonNull TextView btnCreate, @NonNull EditText edMax,
      @NonNull EditText edMin, @NonNull LinearLayout layout2, @NonNull LinearLayout layout3,
      @NonNull LinearLayout layout4, @NonNull RecyclerView recycler,
      @NonNull TickSeekBar sbFontSize, @NonNull SwitchCompat switchRepeat,
      @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView title,
      @NonNull ConstraintLayout titleLayout, @NonNull TextView tvRepeat) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnClear = btnClear;
    this.btnCreate = btnCreate;
    this.edMax = edMax;
    this.edMin = edMin;
    this.layout2 = layout2;
    this.layout3 = layout3;
    this.layout4 = layout4;
    this.recycler = recycler;
    this.sbFontSize = sbFontSize;
    this.switchRepeat = switchRepeat;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.title = title;
    this.titleLayout = titleLayout;
    this.tvRepeat = tvRepeat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRandomBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRandomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can be resolved. Attaching is always left false
    // here, so the addView below is the only way the root gets attached. When attachToParent is
    // true, parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_random, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing view is reported only after the root is already in
    // the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityRandomBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step stores its id in id before searching, so when a lookup returns null, the break
    // carries exactly that id out. For example, if btnBack and btnClear are found but btnCreate is
    // not, id holds R.id.btnCreate, and the later views are never searched.
    missingId: {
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

      id = R.id.btnCreate;
      TextView btnCreate = ViewBindings.findChildViewById(rootView, id);
      if (btnCreate == null) {
        break missingId;
      }

      id = R.id.edMax;
      EditText edMax = ViewBindings.findChildViewById(rootView, id);
      if (edMax == null) {
        break missingId;
      }

      id = R.id.edMin;
      EditText edMin = ViewBindings.findChildViewById(rootView, id);
      if (edMin == null) {
        break missingId;
      }

      id = R.id.layout2;
      LinearLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.layout3;
      LinearLayout layout3 = ViewBindings.findChildViewById(rootView, id);
      if (layout3 == null) {
        break missingId;
      }

      id = R.id.layout4;
      LinearLayout layout4 = ViewBindings.findChildViewById(rootView, id);
      if (layout4 == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.sbFontSize;
      TickSeekBar sbFontSize = ViewBindings.findChildViewById(rootView, id);
      if (sbFontSize == null) {
        break missingId;
      }

      id = R.id.switchRepeat;
      SwitchCompat switchRepeat = ViewBindings.findChildViewById(rootView, id);
      if (switchRepeat == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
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

      id = R.id.tvRepeat;
      TextView tvRepeat = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeat == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded. The cast throws ClassCastException if the
      // root is any other type.
      return new ActivityRandomBinding((ConstraintLayout) rootView, btnBack, btnClear, btnCreate,
          edMax, edMin, layout2, layout3, layout4, recycler, sbFontSize, switchRepeat, textView3,
          textView4, title, titleLayout, tvRepeat);
    }
    // getResourceName turns the numeric id into a readable "package:id/name" string, such as one
    // ending in ":id/btnCreate", which becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
