/*
 * Binds the three children of an empty-state block with a ConstraintLayout root: a title, a
 * subtitle and an image, found by the ids in CommentMapper. It has no inflate method;
 * CardWithMediaBinding.bind and RecipeDetailCardBinding.bind call bind on the included block's
 * root.
 */
package app.ui.recipe2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.inbox.CommentMapper;

public final class EmptyStateBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final TextView titleText;
    public final TextView subtitleText;
    public final ImageView emptyStateImage;

    private EmptyStateBinding(ConstraintLayout rootView, TextView titleText, TextView subtitleText, ImageView emptyStateImage) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.emptyStateImage = emptyStateImage;
    }

    /**
     * Lookups run in the order title, subtitle, image, and id tracks the current one. A missing
     * subtitle makes the exception name CommentMapper.subtitleText, while the title has already
     * been found.
     */
    public static EmptyStateBinding bind(View view) {
        int id = CommentMapper.titleText;
        TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
        if (titleText != null) {
            id = CommentMapper.subtitleText;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(view, id);
            if (subtitleText != null) {
                id = CommentMapper.emptyStateImage;
                ImageView emptyStateImage = (ImageView) ViewBindings.findChildViewById(view, id);
                if (emptyStateImage != null) {
                    return new EmptyStateBinding((ConstraintLayout) view, titleText, subtitleText, emptyStateImage);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
