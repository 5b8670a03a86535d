/*
 * Wraps a view tree whose root is a ConstraintLayout and exposes five required child views as
 * public final fields. The constructor is private, so the static bind method is the only way to
 * build an instance. bind looks up each ID below the root in a fixed order and either returns a
 * fully populated binding or throws. getRoot hands back the same root that was passed to bind,
 * cast to ConstraintLayout.
 */
package bindings2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import premium.ViewIds;

public final class ActionButtonsBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final MaterialButton actionButton;

    public final ImageView iconView;

    public final MaterialButton secondaryButton;

    public final TextView titleView;

    public final TextView subtitleView;

    private ActionButtonsBinding(
            ConstraintLayout rootView,
            MaterialButton actionButton,
            ImageView iconView,
            MaterialButton secondaryButton,
            TextView titleView,
            TextView subtitleView) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.iconView = iconView;
        this.secondaryButton = secondaryButton;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Each lookup first stores its ID in id, so when a lookup returns null the break leaves id
     * naming that view, and the first missing ID in this order is the one reported. A root that is
     * not a ConstraintLayout can pass every lookup and then fail the cast with ClassCastException.
     */
    public static ActionButtonsBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = ViewIds.action_button;
            MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = ViewIds.action_icon;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = ViewIds.action_secondary_button;
            MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }

            id = ViewIds.title;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = ViewIds.subtitle;
            TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            return new ActionButtonsBinding((ConstraintLayout) rootView, actionButton, iconView,
                    secondaryButton, titleView, subtitleView);
        }
        // getResourceName turns the numeric ID into its resource name for the message, and the
        // failure surfaces as a NullPointerException rather than as a null return.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
