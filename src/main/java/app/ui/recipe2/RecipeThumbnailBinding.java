/*
 * Holds references to the views of the recipeThumbnail layout: a rounded image, four text views
 * and a MultipleThumbnailsView under a ConstraintLayout root. The fields and lookup order match
 * MultiImageCardBinding, but inflate uses a different layout id. inflate builds the layout and
 * calls bind, which finds each child by CommentMapper id and throws, naming the first missing one.
 */
package app.ui.recipe2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.inbox.CommentMapper;
import app.inbox.ItemYourRecipesCardBinding;

import com.torvera.android.ui.views.multipleimagesthumbnail.MultipleThumbnailsView;
import com.google.android.material.imageview.ShapeableImageView;

public final class RecipeThumbnailBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ShapeableImageView roundedImage;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView bodyText;
    public final TextView captionText;
    /**
     * Same object as rootView; bind passes the one cast root for both.
     */
    public final ConstraintLayout container;
    public final MultipleThumbnailsView thumbnailsView;

    private RecipeThumbnailBinding(ConstraintLayout rootView, ShapeableImageView roundedImage, TextView titleText, TextView subtitleText, TextView bodyText, TextView captionText, ConstraintLayout container, MultipleThumbnailsView thumbnailsView) {
        this.rootView = rootView;
        this.roundedImage = roundedImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.bodyText = bodyText;
        this.captionText = captionText;
        this.container = container;
        this.thumbnailsView = thumbnailsView;
    }

    /**
     * Six lookups in a nested chain, each run only after the previous one succeeded. id is updated
     * first, so a null roundedImage leaves id at CommentMapper.roundedImage and nothing else is
     * searched.
     */
    public static RecipeThumbnailBinding bind(View view) {
        int id = CommentMapper.roundedImage;
        ShapeableImageView roundedImage = (ShapeableImageView) ViewBindings.findChildViewById(view, id);
        if (roundedImage != null) {
            id = CommentMapper.titleText;
            TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
            if (titleText != null) {
                id = CommentMapper.subtitleText;
                TextView subtitleText = (TextView) ViewBindings.findChildViewById(view, id);
                if (subtitleText != null) {
                    id = CommentMapper.bodyText;
                    TextView bodyText = (TextView) ViewBindings.findChildViewById(view, id);
                    if (bodyText != null) {
                        id = CommentMapper.captionText;
                        TextView captionText = (TextView) ViewBindings.findChildViewById(view, id);
                        if (captionText != null) {
                            // The root cast sits between the caption and thumbnails lookups, so a
                            // root that is not a ConstraintLayout throws ClassCastException before
                            // thumbnailsView is checked.
                            ConstraintLayout constraintLayout = (ConstraintLayout) view;
                            id = CommentMapper.thumbnailsView;
                            MultipleThumbnailsView thumbnailsView = (MultipleThumbnailsView) ViewBindings.findChildViewById(view, id);
                            if (thumbnailsView != null) {
                                return new RecipeThumbnailBinding(constraintLayout, roundedImage, titleText, subtitleText, bodyText, captionText, constraintLayout, thumbnailsView);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static RecipeThumbnailBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflates without attaching, so the return value is the layout root, not the parent. When
        // attachToParent is true the root is added afterward, and viewGroup must then be non-null.
        View view = layoutInflater.inflate(ItemYourRecipesCardBinding.recipeThumbnail, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
