/*
 * Wraps the footer layout, a ConstraintLayout root with a title and a description text view.
 * inflate builds the tree and defers to bind, which finds both IDs below the root or throws
 * NullPointerException naming the missing one. contentLayout and getRoot both yield the root.
 */
package bindings2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import premium.nav.LayoutResources;
import premium.ViewIds;

public final class FooterBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final TextView titleView;

    public final ConstraintLayout contentLayout;

    public final TextView descriptionView;

    private FooterBinding(
            ConstraintLayout rootView,
            TextView titleView,
            ConstraintLayout contentLayout,
            TextView descriptionView) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.contentLayout = contentLayout;
        this.descriptionView = descriptionView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflating with attachToRoot false lets parent supply layout parameters without adding the
     * view; the view is added by hand only when attached is true, which then needs a non-null
     * parent.
     */
    public static FooterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attached) {
        View root = inflater.inflate(LayoutResources.footer, parent, false);
        if (attached) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FooterBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = ViewIds.footer_title;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            // Casts the root before footer_description is looked up, so a root of another type
            // throws ClassCastException here and the description lookup never runs.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = ViewIds.footer_description;
            TextView descriptionView = ViewBindings.findChildViewById(rootView, id);
            if (descriptionView == null) {
                break missingId;
            }

            return new FooterBinding(
                    (ConstraintLayout) rootView, titleView, contentLayout, descriptionView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
