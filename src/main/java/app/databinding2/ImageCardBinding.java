/*
 * Binds a MaterialCardView root to the single ImageView found under it by CardViewIds.cardImage;
 * it has no inflate of its own, so callers such as NestedCardBinding call bind on a view they have
 * already found.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;

import com.google.android.material.card.MaterialCardView;

import recipe.CardViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageCardBinding implements ViewBinding {
    private final MaterialCardView root;

    public final ImageView image;

    private ImageCardBinding(final MaterialCardView root, final ImageView image) {
        this.root = root;
        this.image = image;
    }

    @Override
    public MaterialCardView getRoot() {
        return root;
    }

    public static ImageCardBinding bind(final View rootView) {
        int id = CardViewIds.cardImage;
        ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
        // A missing image is reported by the resource name that getResourceName resolves from the
        // id, before any cast of the root is tried.
        if (image == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new ImageCardBinding((MaterialCardView) rootView, image);
    }
}
