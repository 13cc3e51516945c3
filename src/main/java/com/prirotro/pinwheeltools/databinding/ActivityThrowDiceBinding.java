/*
 * Gives typed access to the dice-throw layout's back and settings images, its throw button, the
 * frame for the dice, the title bar and the points text. A caller gets an instance from one of the
 * inflate overloads or from bind on an existing view. bind checks six IDs in a fixed order and
 * builds the holder only when every one is found. Otherwise it throws an exception naming the
 * first ID that is absent. Because the fields are final and set once in the private constructor,
 * every reference in a returned instance is non-null for its lifetime.
 */
package com.prirotro.pinwheeltools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirotro.pinwheeltools.R;

public final class ActivityThrowDiceBinding implements ViewBinding {
    /**
     * The layout's top view, also returned from getRoot; it is the same object that was passed to
     * bind.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final ImageView btnSet;

    /**
     * Typed as ImageButton, unlike the two ImageView fields above; changing the element's class in
     * the XML requires changing this field type, or bind fails on the cast.
     */
    @NonNull
    public final ImageButton btnThrow;

    /**
     * A FrameLayout is declared here, so callers can add or remove child views in it through the
     * ViewGroup API.
     */
    @NonNull
    public final FrameLayout diceLayout;

    @NonNull
    public final ConstraintLayout titleLayout;

    @NonNull
    public final TextView tvPoints;

    /**
     * Private so that instances come only from bind, after every lookup has been checked.
     */
    private ActivityThrowDiceBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView btnBack,
            @NonNull ImageView btnSet,
            @NonNull ImageButton btnThrow,
            @NonNull FrameLayout diceLayout,
            @NonNull ConstraintLayout titleLayout,
            @NonNull TextView tvPoints
    ) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnSet = btnSet;
        this.btnThrow = btnThrow;
        this.diceLayout = diceLayout;
        this.titleLayout = titleLayout;
        this.tvPoints = tvPoints;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityThrowDiceBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a binding whose root has no parent; the caller must attach getRoot itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityThrowDiceBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflating without attaching makes the inflater return the layout root, not the parent,
        // which bind requires.
        View root = inflater.inflate(R.layout.activity_throw_dice, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityThrowDiceBinding bind(@NonNull View rootView) {
        // Tracks the ID currently being searched, so the error path reports exactly which lookup
        // broke out of the block.
        int id;
        missingId:
        {
            id = R.id.btn_back;
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            // The ID names mix snake_case such as btn_back with camelCase such as btnSet; each
            // must match the XML exactly, since R.id fields are generated from those names.
            id = R.id.btnSet;
            ImageView btnSet = ViewBindings.findChildViewById(rootView, id);
            if (btnSet == null) {
                break missingId;
            }

            id = R.id.btnThrow;
            ImageButton btnThrow = ViewBindings.findChildViewById(rootView, id);
            if (btnThrow == null) {
                break missingId;
            }

            id = R.id.diceLayout;
            FrameLayout diceLayout = ViewBindings.findChildViewById(rootView, id);
            if (diceLayout == null) {
                break missingId;
            }

            id = R.id.title_layout;
            ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }

            // Last lookup: if, for example, diceLayout and tvPoints are both absent, the search
            // stops at diceLayout and only that ID is reported, so tvPoints is never checked.
            id = R.id.tvPoints;
            TextView tvPoints = ViewBindings.findChildViewById(rootView, id);
            if (tvPoints == null) {
                break missingId;
            }

            // Casting rootView requires the top element to be a ConstraintLayout; any other class
            // throws ClassCastException.
            return new ActivityThrowDiceBinding((ConstraintLayout) rootView, btnBack, btnSet,
                    btnThrow, diceLayout, titleLayout, tvPoints);
        }
        // getResourceName converts the integer ID into its "package:type/entry" name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
