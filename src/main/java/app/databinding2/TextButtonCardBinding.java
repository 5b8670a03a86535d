/*
 * Maps a MaterialCardView card built from CardLayoutIds.textButtonCard onto its title TextView,
 * MaterialButton and subtitle TextView. bind resolves them by CardViewIds.cardTitle, primaryButton
 * and cardSubtitle in that order and throws on the first absent one; inflate creates the card and
 * passes it to bind.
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

public final class TextButtonCardBinding implements ViewBinding {
    private final MaterialCardView root;

    public final TextView title;

    public final MaterialButton button;

    public final TextView subtitle;

    private TextButtonCardBinding(final MaterialCardView root, final TextView title,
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

    public static TextButtonCardBinding bind(final View rootView) {
        int id;
        // A break here skips the constructor and reaches the error path with id set to the last id
        // tried; for example, an absent cardTitle stops everything before the button is searched
        // for.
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

            // The MaterialCardView cast is the final check, so a wrong root type surfaces only
            // after all children were found.
            return new TextButtonCardBinding((MaterialCardView) rootView, title, button, subtitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static TextButtonCardBinding inflate(final LayoutInflater inflater,
            final ViewGroup parent, final boolean attachToParent) {
        // Passing parent with attachToRoot false gives the card parent's layout parameters without
        // adding it; when attachToParent is true it is added next, before binding.
        View rootView = inflater.inflate(CardLayoutIds.textButtonCard, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return TextButtonCardBinding.bind(rootView);
    }
}
