/*
 * Binds a card layout whose root is a MaterialCardView to typed references for its title TextView,
 * MaterialButton and subtitle TextView. inflate builds the view tree from CardLayoutIds.buttonCard
 * and passes it to bind. bind looks each child up by id in a fixed order and builds the immutable
 * holder only when all three exist.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import recipe.CardLayoutIds;
import recipe.CardViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ButtonCardBinding implements ViewBinding {
    private final MaterialCardView root;

    public final TextView title;

    public final MaterialButton button;

    public final TextView subtitle;

    private ButtonCardBinding(final MaterialCardView root, final TextView title,
            final MaterialButton button, final TextView subtitle) {
        this.root = root;
        this.title = title;
        this.button = button;
        this.subtitle = subtitle;
    }

    @Override
    public MaterialCardView getRoot() {
        return root;
    }

    public static ButtonCardBinding bind(final View rootView) {
        int id;
        // Each lookup sets id before testing the result, so a break leaves id naming the view that
        // was not found. For example, if the button is absent, title has already been found, id is
        // CardViewIds.primaryButton, and the message names that resource.
        missingId: {
            id = CardViewIds.cardTitle;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = CardViewIds.primaryButton;
            MaterialButton button = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = CardViewIds.cardSubtitle;
            TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            // Reached only when all three children are non-null; the root cast still throws
            // ClassCastException if the bound view is not a MaterialCardView.
            return new ButtonCardBinding((MaterialCardView) rootView, title, button, subtitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ButtonCardBinding inflate(final LayoutInflater inflater,
            final ViewGroup parent, final boolean attachToParent) {
        // Inflating with attachToRoot false lets parent supply layout parameters and returns the
        // card itself, whereas true would return parent; adding by hand afterwards means bind
        // always gets the card.
        View rootView = inflater.inflate(CardLayoutIds.buttonCard, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return ButtonCardBinding.bind(rootView);
    }
}
