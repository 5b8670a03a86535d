/*
 * Binds a LinearLayout root that contains a card found by CardViewIds.nestedImageCard, and hands
 * that card to ImageCardBinding.bind for its own children. The nested binding is built before the
 * outer holder, so a NestedCardBinding exists only when both layers resolved.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import recipe.CardLayoutIds;
import recipe.CardViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NestedCardBinding implements ViewBinding {
    private final LinearLayout root;

    public final ImageCardBinding nested;

    private NestedCardBinding(final LinearLayout root, final ImageCardBinding nested) {
        this.root = root;
        this.nested = nested;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static NestedCardBinding bind(final View rootView) {
        int id = CardViewIds.nestedImageCard;
        // Fetched as a plain View because ImageCardBinding.bind does its own MaterialCardView cast
        // and its own child check; a card without cardImage inside it is reported from that call
        // with that id, not with nestedImageCard.
        View nestedView = ViewBindings.findChildViewById(rootView, id);
        if (nestedView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        ImageCardBinding nested = ImageCardBinding.bind(nestedView);

        return new NestedCardBinding((LinearLayout) rootView, nested);
    }

    public static NestedCardBinding inflate(final LayoutInflater inflater,
            final ViewGroup parent, final boolean attachToParent) {
        View rootView = inflater.inflate(CardLayoutIds.nestedCard, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return NestedCardBinding.bind(rootView);
    }
}
