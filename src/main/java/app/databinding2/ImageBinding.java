/*
 * Wraps a layout whose root is itself an ImageView, with no child lookups: inflate builds
 * CardLayoutIds.image and bind only casts the root.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import recipe.CardLayoutIds;
import androidx.viewbinding.ViewBinding;

public final class ImageBinding implements ViewBinding {
    private final ImageView root;

    private ImageBinding(final ImageView root) {
        this.root = root;
    }

    @Override
    public ImageView getRoot() {
        return root;
    }

    public static ImageBinding bind(final View rootView) {
        // With no children to check, the root is the only thing validated: a null root fails here
        // with the message "rootView", and a root of another type fails at the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ImageBinding((ImageView) rootView);
    }

    public static ImageBinding inflate(final LayoutInflater inflater,
            final ViewGroup parent, final boolean attachToParent) {
        View rootView = inflater.inflate(CardLayoutIds.image, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return ImageBinding.bind(rootView);
    }
}
