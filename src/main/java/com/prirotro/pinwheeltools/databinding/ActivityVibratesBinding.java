/*
 * Binds the vibration screen's layout to a typed holder with 25 named views: a back image, three
 * clickable text views, a stop control, nested containers, five tick seek bars, a switch and
 * several labels. The inflate overloads and bind all arrive at bind, which looks up each child ID
 * in a fixed order. The holder is built only after all 25 lookups succeed. The first lookup that
 * returns null ends the search and is reported by name in a NullPointerException. An instance
 * therefore always holds non-null references.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirotro.pinwheeltools.R;
import com.warkiz.tickseekbar.TickSeekBar;

public final class ActivityVibratesBinding implements ViewBinding {
    /**
     * The layout's top element, cast to ConstraintLayout in bind; getRoot returns it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView btnBack;

    /**
     * Typed as TextView rather than Button, so the layout element can be any TextView subclass,
     * but code using this field gets only the TextView API.
     */
    @NonNull
    public final TextView btnStop;

    @NonNull
    public final TextView btnVbDelay;

    @NonNull
    public final TextView btnVbLong;

    @NonNull
    public final TextView btnVbTimes;

    /**
     * The container fields mix ConstraintLayout (layout2, layout3, layout6) and LinearLayout
     * (layout4, layout5, layoutD1, layoutD2); each declared type must match its XML element, or
     * bind throws ClassCastException on the implied cast.
     */
    @NonNull
    public final ConstraintLayout layout2;

    @NonNull
    public final ConstraintLayout layout3;

    @NonNull
    public final LinearLayout layout4;

    @NonNull
    public final LinearLayout layout5;

    @NonNull
    public final ConstraintLayout layout6;

    @NonNull
    public final LinearLayout layoutD1;

    @NonNull
    public final LinearLayout layoutD2;

    /**
     * Five seek-bar fields share this slider class from an imported library; all of them must
     * exist in the layout, even if a given screen state hides some.
     */
    @NonNull
    public final TickSeekBar sbVbDelay1;

    @NonNull
    public final TickSeekBar sbVbDelay2;

    @NonNull
    public final TickSeekBar sbVbDuration;

    @NonNull
    public final TickSeekBar sbVbInterval;

    @NonNull
    public final TickSeekBar sbVbLong;

    /**
     * SwitchCompat from AppCompat; a plain Switch in the XML would not satisfy this type and would
     * fail the cast in bind.
     */
    @NonNull
    public final SwitchCompat switchVibrate;

    /**
     * R.id.title is also used by other layouts; the lookup searches only this root's subtree, so
     * matching IDs elsewhere do not interfere.
     */
    @NonNull
    public final TextView title;

    @NonNull
    public final TextView title1;

    @NonNull
    public final TextView title2;

    @NonNull
    public final TextView title3;

    @NonNull
    public final ConstraintLayout titleLayout;

    @NonNull
    public final TextView tvDelay;

    @NonNull
    public final TextView tvFreq;

    /**
     * Private, so the only way to get an instance is bind, which passes 25 checked views plus the
     * root in the exact order of these parameters.
     */
    private ActivityVibratesBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView btnBack,
            @NonNull TextView btnStop,
            @NonNull TextView btnVbDelay,
            @NonNull TextView btnVbLong,
            @NonNull TextView btnVbTimes,
            @NonNull ConstraintLayout layout2,
            @NonNull ConstraintLayout layout3,
            @NonNull LinearLayout layout4,
            @NonNull LinearLayout layout5,
            @NonNull ConstraintLayout layout6,
            @NonNull LinearLayout layoutD1,
            @NonNull LinearLayout layoutD2,
            @NonNull TickSeekBar sbVbDelay1,
            @NonNull TickSeekBar sbVbDelay2,
            @NonNull TickSeekBar sbVbDuration,
            @NonNull TickSeekBar sbVbInterval,
            @NonNull TickSeekBar sbVbLong,
            @NonNull SwitchCompat switchVibrate,
            @NonNull TextView title,
            @NonNull TextView title1,
            @NonNull TextView title2,
            @NonNull TextView title3,
            @NonNull ConstraintLayout titleLayout,
            @NonNull TextView tvDelay,
            @NonNull TextView tvFreq
    ) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnStop = btnStop;
        this.btnVbDelay = btnVbDelay;
        this.btnVbLong = btnVbLong;
        this.btnVbTimes = btnVbTimes;
        this.layout2 = layout2;
        this.layout3 = layout3;
        this.layout4 = layout4;
        this.layout5 = layout5;
        this.layout6 = layout6;
        this.layoutD1 = layoutD1;
        this.layoutD2 = layoutD2;
        this.sbVbDelay1 = sbVbDelay1;
        this.sbVbDelay2 = sbVbDelay2;
        this.sbVbDuration = sbVbDuration;
        this.sbVbInterval = sbVbInterval;
        this.sbVbLong = sbVbLong;
        this.switchVibrate = switchVibrate;
        this.title = title;
        this.title1 = title1;
        this.title2 = title2;
        this.title3 = title3;
        this.titleLayout = titleLayout;
        this.tvDelay = tvDelay;
        this.tvFreq = tvFreq;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityVibratesBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the inflated root detached and without parent layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVibratesBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Attachment is deferred to the lines below so the inflater returns the layout root rather
        // than the parent.
        View root = inflater.inflate(R.layout.activity_vibrates, parent, false);
        if (attachToParent) {
            // If attachToParent is true, parent must be non-null, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        // Both inflate overloads end here, so they run the same presence checks as a direct call
        // to bind.
        return bind(root);
    }

    @NonNull
    public static ActivityVibratesBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a break it still holds the ID of the view that was not
        // found.
        int id;
        missingId:
        {
            // The lookups run from btn_back to tvFreq. If title2, the 21st of 25, is missing, the
            // 20 before it succeed, the loop stops there and the message names title2 while the
            // four after it are never searched.
            id = R.id.btn_back;
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            // The generic findChildViewById infers TextView from the assignment, so a non-TextView
            // element with this ID throws ClassCastException here rather than returning null.
            id = R.id.btnStop;
            TextView btnStop = ViewBindings.findChildViewById(rootView, id);
            if (btnStop == null) {
                break missingId;
            }

            id = R.id.btnVbDelay;
            TextView btnVbDelay = ViewBindings.findChildViewById(rootView, id);
            if (btnVbDelay == null) {
                break missingId;
            }

            id = R.id.btnVbLong;
            TextView btnVbLong = ViewBindings.findChildViewById(rootView, id);
            if (btnVbLong == null) {
                break missingId;
            }

            id = R.id.btnVbTimes;
            TextView btnVbTimes = ViewBindings.findChildViewById(rootView, id);
            if (btnVbTimes == null) {
                break missingId;
            }

            // Because the search covers descendants at any depth, containers and the views they
            // contain can both be bound even though layout2 may itself hold some of the other
            // views.
            id = R.id.layout2;
            ConstraintLayout layout2 = ViewBindings.findChildViewById(rootView, id);
            if (layout2 == null) {
                break missingId;
            }

            id = R.id.layout3;
            ConstraintLayout layout3 = ViewBindings.findChildViewById(rootView, id);
            if (layout3 == null) {
                break missingId;
            }

            id = R.id.layout4;
            LinearLayout layout4 = ViewBindings.findChildViewById(rootView, id);
            if (layout4 == null) {
                break missingId;
            }

            id = R.id.layout5;
            LinearLayout layout5 = ViewBindings.findChildViewById(rootView, id);
            if (layout5 == null) {
                break missingId;
            }

            id = R.id.layout6;
            ConstraintLayout layout6 = ViewBindings.findChildViewById(rootView, id);
            if (layout6 == null) {
                break missingId;
            }

            id = R.id.layoutD1;
            LinearLayout layoutD1 = ViewBindings.findChildViewById(rootView, id);
            if (layoutD1 == null) {
                break missingId;
            }

            id = R.id.layoutD2;
            LinearLayout layoutD2 = ViewBindings.findChildViewById(rootView, id);
            if (layoutD2 == null) {
                break missingId;
            }

            // Adding a new view to the layout needs three matching edits: a field, a constructor
            // parameter in the same position, and a lookup block here before the return.
            id = R.id.sbVbDelay1;
            TickSeekBar sbVbDelay1 = ViewBindings.findChildViewById(rootView, id);
            if (sbVbDelay1 == null) {
                break missingId;
            }

            id = R.id.sbVbDelay2;
            TickSeekBar sbVbDelay2 = ViewBindings.findChildViewById(rootView, id);
            if (sbVbDelay2 == null) {
                break missingId;
            }

            id = R.id.sbVbDuration;
            TickSeekBar sbVbDuration = ViewBindings.findChildViewById(rootView, id);
            if (sbVbDuration == null) {
                break missingId;
            }

            id = R.id.sbVbInterval;
            TickSeekBar sbVbInterval = ViewBindings.findChildViewById(rootView, id);
            if (sbVbInterval == null) {
                break missingId;
            }

            id = R.id.sbVbLong;
            TickSeekBar sbVbLong = ViewBindings.findChildViewById(rootView, id);
            if (sbVbLong == null) {
                break missingId;
            }

            // Missing IDs are checked in declaration order, not by position in the XML, so the
            // reported ID depends on the order of these blocks.
            id = R.id.switchVibrate;
            SwitchCompat switchVibrate = ViewBindings.findChildViewById(rootView, id);
            if (switchVibrate == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.title1;
            TextView title1 = ViewBindings.findChildViewById(rootView, id);
            if (title1 == null) {
                break missingId;
            }

            id = R.id.title2;
            TextView title2 = ViewBindings.findChildViewById(rootView, id);
            if (title2 == null) {
                break missingId;
            }

            id = R.id.title3;
            TextView title3 = ViewBindings.findChildViewById(rootView, id);
            if (title3 == null) {
                break missingId;
            }

            id = R.id.title_layout;
            ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }

            id = R.id.tvDelay;
            TextView tvDelay = ViewBindings.findChildViewById(rootView, id);
            if (tvDelay == null) {
                break missingId;
            }

            // Last of the 25 checks; reaching the return below means every required view was
            // found.
            id = R.id.tvFreq;
            TextView tvFreq = ViewBindings.findChildViewById(rootView, id);
            if (tvFreq == null) {
                break missingId;
            }

            // The arguments must line up with the constructor's parameter order; views of the same
            // type, such as the many TextViews, would still compile if swapped but would bind to
            // the wrong fields.
            return new ActivityVibratesBinding((ConstraintLayout) rootView, btnBack, btnStop,
                    btnVbDelay, btnVbLong, btnVbTimes, layout2, layout3, layout4, layout5, layout6,
                    layoutD1, layoutD2, sbVbDelay1, sbVbDelay2, sbVbDuration, sbVbInterval,
                    sbVbLong, switchVibrate, title, title1, title2, title3, titleLayout, tvDelay,
                    tvFreq);
        }
        // getResourceName yields the "package:type/entry" name of the missing ID, which becomes
        // the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
