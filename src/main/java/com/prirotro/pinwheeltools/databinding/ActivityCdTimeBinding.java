/*
 * Binds the view tree of layout activity_cd_time, exposing fifteen typed children: image and text
 * buttons, a ConstraintLayout Group, two containers, three LoopView instances, an ArcProgress and
 * a RecyclerView. The inflate overloads build the tree and hand its root to bind. bind resolves
 * each id in the same order as the fields and throws for the first one absent, so a returned
 * binding always has every field set. Code using it reads the fields directly and shows getRoot in
 * the host.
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.lzyzsd.circleprogress.ArcProgress;
import com.prirotro.pinwheeltools.R;
import com.weigan.loopview.LoopView;

public final class ActivityCdTimeBinding implements ViewBinding {
  /**
   * Root of the layout, filled by casting the view given to bind and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnAdd;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final TextView btnPause;

  @NonNull
  public final ImageView btnSound;

  @NonNull
  public final TextView btnStart;

  @NonNull
  public final TextView btnStop;

  /**
   * A ConstraintLayout Group is itself a view in the hierarchy, so bind finds it by id like the
   * others. Changing its visibility changes the visibility of the views it references.
   */
  @NonNull
  public final Group groupEditStatus;

  /**
   * Nested ConstraintLayout found by its own id; it is separate from the root.
   */
  @NonNull
  public final ConstraintLayout layoutStart;

  @NonNull
  public final LinearLayout layoutTime;

  /**
   * The three LoopView fields are separate views with distinct ids, each checked on its own in
   * bind.
   */
  @NonNull
  public final LoopView loopView1;

  @NonNull
  public final LoopView loopView2;

  @NonNull
  public final LoopView loopView3;

  @NonNull
  public final ArcProgress progressTime;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Private; bind is the only caller and passes the root cast to ConstraintLayout plus the fifteen
   * children it found.
   */
  private ActivityCdTimeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnAdd,
      @NonNull ImageView btnBack, @NonNull ImageView btnDelete, @NonNull TextView btnPause,
      @NonNull ImageView btnSound, @NonNull TextView btnStart, @NonNull TextView btnStop,
      @NonNull Group groupEditStatus, @NonNull ConstraintLayout layoutStart,
      @NonNull LinearLayout layoutTime, @NonNull LoopView loopView1, @NonNull LoopView loopView2,
      @NonNull LoopView loopView3, @NonNull ArcProgress progressTime,
      @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnBack = btnBack;
    this.btnDelete = btnDelete;
    this.btnPause = btnPause;
    this.btnSound = btnSound;
    this.btnStart = btnStart;
    this.btnStop = btnStop;
    this.groupEditStatus = groupEditStatus;
    this.layoutStart = layoutStart;
    this.layoutTime = layoutTime;
    this.loopView1 = loopView1;
    this.loopView2 = loopView2;
    this.loopView3 = loopView3;
    this.progressTime = progressTime;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCdTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, yielding a detached tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCdTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout root; a non-null parent
    // only shapes its layout params.
    View root = inflater.inflate(R.layout.activity_cd_time, parent, false);
    // Attaching is done by hand and needs a non-null parent; with a null parent addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCdTimeBinding bind(@NonNull View rootView) {
    // Declared before the labelled block so the failure path can still read the id of the last
    // lookup attempted.
    int id;
    // Any failed check breaks out of this block to the throw below; success leaves only through
    // the return at its end.
    missingId: {
      id = R.id.btn_add;
      // findChildViewById looks only among rootView's descendants and returns null when none has
      // the id. A view of the wrong type under the id throws ClassCastException at the assignment,
      // which bypasses the missing-id message.
      ImageView btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      ImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnPause;
      TextView btnPause = ViewBindings.findChildViewById(rootView, id);
      if (btnPause == null) {
        break missingId;
      }

      id = R.id.btnSound;
      ImageView btnSound = ViewBindings.findChildViewById(rootView, id);
      if (btnSound == null) {
        break missingId;
      }

      id = R.id.btnStart;
      TextView btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.btnStop;
      TextView btnStop = ViewBindings.findChildViewById(rootView, id);
      if (btnStop == null) {
        break missingId;
      }

      id = R.id.groupEditStatus;
      // The Group is looked up the same way as any other view, so a layout without it fails here
      // like any missing child.
      Group groupEditStatus = ViewBindings.findChildViewById(rootView, id);
      if (groupEditStatus == null) {
        break missingId;
      }

      id = R.id.layoutStart;
      ConstraintLayout layoutStart = ViewBindings.findChildViewById(rootView, id);
      if (layoutStart == null) {
        break missingId;
      }

      id = R.id.layout_time;
      LinearLayout layoutTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutTime == null) {
        break missingId;
      }

      id = R.id.loopView1;
      LoopView loopView1 = ViewBindings.findChildViewById(rootView, id);
      if (loopView1 == null) {
        break missingId;
      }

      id = R.id.loopView2;
      LoopView loopView2 = ViewBindings.findChildViewById(rootView, id);
      if (loopView2 == null) {
        break missingId;
      }

      id = R.id.loopView3;
      LoopView loopView3 = ViewBindings.findChildViewById(rootView, id);
      if (loopView3 == null) {
        break missingId;
      }

      id = R.id.progressTime;
      // The ArcProgress is assigned by generic type inference, so the view under this id must be
      // an ArcProgress or a subclass.
      ArcProgress progressTime = ViewBindings.findChildViewById(rootView, id);
      if (progressTime == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // Runs only after all fifteen lookups succeed; a root that is not a ConstraintLayout makes
      // the cast throw ClassCastException.
      return new ActivityCdTimeBinding((ConstraintLayout) rootView, btnAdd, btnBack, btnDelete,
          btnPause, btnSound, btnStart, btnStop, groupEditStatus, layoutStart, layoutTime, loopView1,
          loopView2, loopView3, progressTime, recycler);
    }
    // Example: if loopView2 is missing, every check before it passes and its check breaks with id
    // equal to R.id.loopView2. loopView3, progressTime and recycler are never looked up, so the
    // message names only loopView2 even if they are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
