/*
 * Binds the test layout to a typed holder for its back button, title text and title bar, each
 * checked for presence when bound. Both inflate overloads route through bind, which searches the
 * inflated tree for the three IDs in a fixed order and throws NullPointerException naming the
 * first one that cannot be found.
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

public final class ActivityTestBinding implements ViewBinding {
    /**
     * Same object as the argument to bind, cast to ConstraintLayout; exposed through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Declared as ImageView, so the element with this ID in the layout must be an ImageView or a
     * subclass of it.
     */
    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final TextView title;

    @NonNull
    public final ConstraintLayout titleLayout;

    private ActivityTestBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView btnBack,
            @NonNull TextView title,
            @NonNull ConstraintLayout titleLayout
    ) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.title = title;
        this.titleLayout = titleLayout;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form that leaves the new view detached and without a parent container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTestBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The third argument is always false; attaching is done separately below so that the
        // inflater returns the layout's own root.
        View root = inflater.inflate(R.layout.activity_test, parent, false);
        if (attachToParent) {
            // If attachToParent is true while parent is null, this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTestBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress; the labeled block exits with it set to the ID
        // that returned null.
        int id;
        missingId:
        {
            id = R.id.btn_back;
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            // R.id values are shared across the module's layouts, but the search is confined to
            // this root's subtree, so other screens that use the same name do not interfere.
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

            // Reached only when all three lookups succeed; the cast fails unless the layout's top
            // element is a ConstraintLayout.
            return new ActivityTestBinding((ConstraintLayout) rootView, btnBack, title,
                    titleLayout);
        }
        // Turns the numeric ID into a readable resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
