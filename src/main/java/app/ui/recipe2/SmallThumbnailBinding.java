/*
 * Holds references to the views of the smallThumbnail layout: three text views and a
 * MultipleThumbnailsView under a ConstraintLayout root, which also serves as container. inflate
 * creates the layout and hands the root to bind. bind finds the four children by CommentMapper ids
 * in a fixed order and throws, naming the first missing one.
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

public final class SmallThumbnailBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView bodyText;
    /**
     * Not looked up; it is the root itself, set from the same cast as rootView.
     */
    public final ConstraintLayout container;
    public final MultipleThumbnailsView thumbnailsView;

    private SmallThumbnailBinding(ConstraintLayout rootView, TextView titleText, TextView subtitleText, TextView bodyText, ConstraintLayout container, MultipleThumbnailsView thumbnailsView) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.bodyText = bodyText;
        this.container = container;
        this.thumbnailsView = thumbnailsView;
    }

    /**
     * id is reassigned before each lookup, so the final throw names the view that was null. If
     * bodyText is missing, id is CommentMapper.bodyText and thumbnailsView is never searched.
     */
    public static SmallThumbnailBinding bind(View view) {
        int id = CommentMapper.titleText;
        TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
        if (titleText != null) {
            id = CommentMapper.subtitleText;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(view, id);
            if (subtitleText != null) {
                id = CommentMapper.bodyText;
                TextView bodyText = (TextView) ViewBindings.findChildViewById(view, id);
                if (bodyText != null) {
                    // Cast before the thumbnails lookup, so a root that is not a ConstraintLayout
                    // fails here even when later children are absent.
                    ConstraintLayout constraintLayout = (ConstraintLayout) view;
                    id = CommentMapper.thumbnailsView;
                    MultipleThumbnailsView thumbnailsView = (MultipleThumbnailsView) ViewBindings.findChildViewById(view, id);
                    if (thumbnailsView != null) {
                        return new SmallThumbnailBinding(constraintLayout, titleText, subtitleText, bodyText, constraintLayout, thumbnailsView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static SmallThumbnailBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflated unattached so bind receives the layout root; attaching follows only on request
        // and then requires a non-null viewGroup.
        View view = layoutInflater.inflate(ItemYourRecipesCardBinding.smallThumbnail, viewGroup, false);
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
