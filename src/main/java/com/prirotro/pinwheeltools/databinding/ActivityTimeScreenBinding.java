/*
 * Binds the time-screen layout to a typed holder for its settings image, background image, time
 * frame, ticker view and date text. The holder also has a rootLayout field. bind looks up five
 * child IDs in a fixed order and throws if any is missing. The root needs no lookup: bind casts
 * the root itself and uses it for both rootView and rootLayout. Both inflate overloads finish in
 * bind.
 */
package com.prirotro.pinwheeltools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.robinhood.ticker.TickerView;
import com.prirotro.pinwheeltools.R;

public final class ActivityTimeScreenBinding implements ViewBinding {
    /**
     * Set from the argument to bind and returned by getRoot; it is the same object as rootLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView btnSet;

    @NonNull
    public final ImageView ivBg;

    @NonNull
    public final FrameLayout layoutTime;

    /**
     * Not a separate child view: bind fills it with the root view itself, so this field and
     * getRoot refer to one object.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * A custom view class from an imported library; the element with this ID in the layout must be
     * of that class or bind fails on the cast.
     */
    @NonNull
    public final TickerView tickerView;

    @NonNull
    public final TextView tvDate;

    private ActivityTimeScreenBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView btnSet,
            @NonNull ImageView ivBg,
            @NonNull FrameLayout layoutTime,
            @NonNull ConstraintLayout rootLayout,
            @NonNull TickerView tickerView,
            @NonNull TextView tvDate
    ) {
        this.rootView = rootView;
        this.btnSet = btnSet;
        this.ivBg = ivBg;
        this.layoutTime = layoutTime;
        this.rootLayout = rootLayout;
        this.tickerView = tickerView;
        this.tvDate = tvDate;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTimeScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTimeScreenBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflating with false lets the inflater return this layout's root, which bind requires,
        // even when a parent is given.
        View root = inflater.inflate(R.layout.activity_time_screen, parent, false);
        if (attachToParent) {
            // Only reached when attachToParent is true, and then parent must not be null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTimeScreenBinding bind(@NonNull View rootView) {
        // Tracks the ID of the current lookup, so the thrown message can name the one that came
        // back null.
        int id;
        missingId:
        {
            id = R.id.btnSet;
            ImageView btnSet = ViewBindings.findChildViewById(rootView, id);
            if (btnSet == null) {
                break missingId;
            }

            id = R.id.ivBg;
            ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
            if (ivBg == null) {
                break missingId;
            }

            id = R.id.layoutTime;
            FrameLayout layoutTime = ViewBindings.findChildViewById(rootView, id);
            if (layoutTime == null) {
                break missingId;
            }

            // The root is cast directly instead of looked up, because findChildViewById searches
            // only below the root and would never find the root's own ID; this cast also throws
            // ClassCastException if the top element is not a ConstraintLayout.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.tickerView;
            TickerView tickerView = ViewBindings.findChildViewById(rootView, id);
            if (tickerView == null) {
                break missingId;
            }

            // Fifth and final lookup; a null here means the four views before it were all found.
            id = R.id.tvDate;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            // The same root object is passed twice, once as rootView and once as rootLayout.
            return new ActivityTimeScreenBinding((ConstraintLayout) rootView, btnSet, ivBg,
                    layoutTime, rootLayout, tickerView, tvDate);
        }
        // Converts the numeric ID to its resource entry name for the message; for example, a
        // layout without tickerView reports that entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
