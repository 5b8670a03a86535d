/*
 * Holds references to the views of the multiImageCard layout, a ConstraintLayout holding a rounded
 * image, four text views and a MultipleThumbnailsView. inflate creates the layout and passes the
 * root to bind. bind finds each child through CommentMapper ids in a fixed order and throws,
 * naming the first missing id. Only six of the seven view fields come from lookups: container is
 * the root itself.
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

public final class MultiImageCardBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ShapeableImageView roundedImage;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView bodyText;
    public final TextView captionText;
    /**
     * Points to the same object as rootView; both are filled from the one cast in bind.
     */
    public final ConstraintLayout container;
    public final MultipleThumbnailsView thumbnailsView;

    private MultiImageCardBinding(ConstraintLayout rootView, ShapeableImageView roundedImage, TextView titleText, TextView subtitleText, TextView bodyText, TextView captionText, ConstraintLayout container, MultipleThumbnailsView thumbnailsView) {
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
     * Each step is reached only when the step before it found its view. id is set before each
     * lookup, so a failure names the view that was not found: with a missing captionText, id is
     * CommentMapper.captionText at the throw.
     */
    public static MultiImageCardBinding bind(View view) {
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
                            // The root is cast before the thumbnails lookup, so a root of another
                            // type fails here with ClassCastException even if the thumbnails view
                            // would be missing too.
                            ConstraintLayout constraintLayout = (ConstraintLayout) view;
                            id = CommentMapper.thumbnailsView;
                            MultipleThumbnailsView thumbnailsView = (MultipleThumbnailsView) ViewBindings.findChildViewById(view, id);
                            if (thumbnailsView != null) {
                                return new MultiImageCardBinding(constraintLayout, roundedImage, titleText, subtitleText, bodyText, captionText, constraintLayout, thumbnailsView);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static MultiImageCardBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflated without attaching, so the result is the layout root and parent-based layout
        // parameters still apply. Attaching happens next, only when requested, and then requires a
        // non-null viewGroup.
        View view = layoutInflater.inflate(ItemYourRecipesCardBinding.multiImageCard, viewGroup, false);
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
