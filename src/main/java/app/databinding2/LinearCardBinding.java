/*
 * Binds a MaterialCardView root to the LinearLayout it holds under CardViewIds.content, either
 * from an existing view through bind or from CardLayoutIds.linearCard through inflate.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.card.MaterialCardView;

import recipe.CardLayoutIds;
import recipe.CardViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LinearCardBinding implements ViewBinding {
    private final MaterialCardView root;

    public final LinearLayout content;

    private LinearCardBinding(final MaterialCardView root, final LinearLayout content) {
        this.root = root;
        this.content = content;
    }

    @Override
    public MaterialCardView getRoot() {
        return root;
    }

    public static LinearCardBinding bind(final View rootView) {
        int id = CardViewIds.content;
        // findChildViewById returns null when no view under the root carries the id, and that null
        // is what routes to the error below.
        LinearLayout content = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (content == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The content child is checked before the root cast, so a layout lacking the child reports
        // its id even if its root is also the wrong type.
        return new LinearCardBinding((MaterialCardView) rootView, content);
    }

    public static LinearCardBinding inflate(final LayoutInflater inflater,
            final ViewGroup parent, final boolean attachToParent) {
        // parent is used only for layout parameters here; the card is added separately when
        // attachToParent is true, so bind receives the card and not parent.
        View rootView = inflater.inflate(CardLayoutIds.linearCard, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return LinearCardBinding.bind(rootView);
    }
}
