/*
 * Wraps the splash layout resource in a typed holder for its logo image and its container frame.
 * Callers either inflate the layout through one of the two inflate methods or wrap a view that is
 * already inflated by calling bind. Both paths end in bind, which looks up each required child by
 * ID and throws if any child is absent, so an instance never holds a null view.
 */
package com.prirotro.pinwheeltools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.prirotro.pinwheeltools.R;

public final class ActivitySplashCsjBinding implements ViewBinding {

    /**
     * The view passed to bind, cast to ConstraintLayout; getRoot hands this same object back to
     * callers.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView ivLogo;

    @NonNull
    public final FrameLayout splashContainer;

    private ActivitySplashCsjBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ShapeableImageView ivLogo,
            @NonNull FrameLayout splashContainer
    ) {
        this.rootView = rootView;
        this.ivLogo = ivLogo;
        this.splashContainer = splashContainer;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySplashCsjBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so nothing is attached and the XML root's layout parameters are not
        // resolved against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySplashCsjBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflating with false and adding the view by hand below keeps the return value the
        // inflated root rather than the parent, which is what bind needs; when attachToParent is
        // true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.activity_splash_csj, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySplashCsjBinding bind(@NonNull View rootView) {
        // Each lookup stores its ID here before searching, so a break leaves id on the view that
        // failed and the message below names the first missing view in lookup order.
        int id;
        missingId:
        {
            id = R.id.iv_logo;
            // findChildViewById searches the root's children and their descendants, not the root
            // itself; a match of another class fails the implied cast with ClassCastException
            // instead of yielding null.
            ShapeableImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivLogo == null) {
                break missingId;
            }

            id = R.id.splash_container;
            FrameLayout splashContainer = ViewBindings.findChildViewById(rootView, id);
            if (splashContainer == null) {
                break missingId;
            }

            // Requires the layout's top element to be a ConstraintLayout; any other root class
            // throws ClassCastException here.
            return new ActivitySplashCsjBinding((ConstraintLayout) rootView, ivLogo, splashContainer);
        }
        // getResourceName gives the ID's "package:type/entry" form, so a layout lacking iv_logo
        // reports that entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
