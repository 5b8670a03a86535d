/*
 * Gives typed access to the title, button and subtitle of a MaterialCardView card built from
 * CardLayoutIds.outlinedButtonCard. It looks up the same three CardViewIds as the other
 * button-card bindings in this package. inflate creates the tree and passes it to bind, which
 * throws on the first absent child.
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

public final class OutlinedButtonCardBinding implements ViewBinding {
    private final MaterialCardView root;

    public final TextView title;

    public final MaterialButton button;

    public final TextView subtitle;

    private OutlinedButtonCardBinding(final MaterialCardView root, final TextView title,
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

    public static OutlinedButtonCardBinding bind(final View rootView) {
        int id;
        // Breaking out of this block skips the constructor and lands on the error path with id set
        // to the last id tried. For a card lacking only its subtitle, title and button are found,
        // and the message reports CardViewIds.cardSubtitle.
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

            // The root cast is the last check made, so a wrong root type is only reported after
            // all three children were found.
            return new OutlinedButtonCardBinding((MaterialCardView) rootView, title, button, subtitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static OutlinedButtonCardBinding inflate(final LayoutInflater inflater,
            final ViewGroup parent, final boolean attachToParent) {
        // Passing false makes inflate return the inflated card rather than parent; adding it by
        // hand when asked keeps bind working on the card in both cases.
        View rootView = inflater.inflate(CardLayoutIds.outlinedButtonCard, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return OutlinedButtonCardBinding.bind(rootView);
    }
}
