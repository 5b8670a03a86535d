/*
 * Holds typed references to a list row rooted at a ConstraintLayout: an image, a nested
 * RecyclerView, a divider and two MaterialTextView labels. bind searches beneath the root for five
 * IDs in order and returns a binding once all are found. Otherwise it throws NullPointerException
 * naming the first ID that is missing. There is no inflate method, so the caller supplies an
 * already inflated view.
 */
package bindings2;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import premium.ViewIds;

public final class ListItemBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ImageView imageView;

    public final RecyclerView recyclerView;

    /**
     * Typed as plain View, so any view carrying the list_divider ID satisfies the lookup.
     */
    public final View divider;

    public final MaterialTextView titleView;

    public final MaterialTextView subtitleView;

    private ListItemBinding(
            ConstraintLayout rootView,
            ImageView imageView,
            RecyclerView recyclerView,
            View divider,
            MaterialTextView titleView,
            MaterialTextView subtitleView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.divider = divider;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Setting id right before each search lets the shared throw after the block name the right
     * view. For example, a row without a subtitle reports subtitle after the four earlier lookups
     * succeed.
     */
    public static ListItemBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = ViewIds.list_item_image;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = ViewIds.list_recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = ViewIds.list_divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = ViewIds.title;
            // The generic lookup returns the declared variable type, so a view found under title
            // that is not a MaterialTextView fails with ClassCastException at this assignment.
            MaterialTextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = ViewIds.subtitle;
            MaterialTextView subtitleView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            return new ListItemBinding(
                    (ConstraintLayout) rootView, imageView, recyclerView, divider, titleView, subtitleView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
