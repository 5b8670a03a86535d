/*
 * Holds references to the views of the thumbnailText layout: four text views, starting with a
 * label, and a MultipleThumbnailsView under a ConstraintLayout root that doubles as container.
 * inflate creates the layout and calls bind. bind finds the five children by CommentMapper ids in
 * a fixed order and throws, naming the first that is missing.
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

public final class ThumbnailTextBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final TextView labelText;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView bodyText;
    /**
     * The root itself, assigned from the same cast as rootView rather than from a lookup.
     */
    public final ConstraintLayout container;
    public final MultipleThumbnailsView thumbnailsView;

    private ThumbnailTextBinding(ConstraintLayout rootView, TextView labelText, TextView titleText, TextView subtitleText, TextView bodyText, ConstraintLayout container, MultipleThumbnailsView thumbnailsView) {
        this.rootView = rootView;
        this.labelText = labelText;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.bodyText = bodyText;
        this.container = container;
        this.thumbnailsView = thumbnailsView;
    }

    /**
     * The label is checked first, then title, subtitle, body and thumbnails. id always names the
     * view being sought, so a missing subtitle produces an exception naming
     * CommentMapper.subtitleText.
     */
    public static ThumbnailTextBinding bind(View view) {
        int id = CommentMapper.labelText;
        TextView labelText = (TextView) ViewBindings.findChildViewById(view, id);
        if (labelText != null) {
            id = CommentMapper.titleText;
            TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
            if (titleText != null) {
                id = CommentMapper.subtitleText;
                TextView subtitleText = (TextView) ViewBindings.findChildViewById(view, id);
                if (subtitleText != null) {
                    id = CommentMapper.bodyText;
                    TextView bodyText = (TextView) ViewBindings.findChildViewById(view, id);
                    if (bodyText != null) {
                        // The root cast comes before the thumbnails lookup; a root of another type
                        // throws ClassCastException there, before thumbnailsView is checked.
                        ConstraintLayout constraintLayout = (ConstraintLayout) view;
                        id = CommentMapper.thumbnailsView;
                        MultipleThumbnailsView thumbnailsView = (MultipleThumbnailsView) ViewBindings.findChildViewById(view, id);
                        if (thumbnailsView != null) {
                            return new ThumbnailTextBinding(constraintLayout, labelText, titleText, subtitleText, bodyText, constraintLayout, thumbnailsView);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ThumbnailTextBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout root, which bind needs, while the
        // parent still supplies layout parameters. When attachToParent is true the root is added
        // to viewGroup, which must then be non-null.
        View view = layoutInflater.inflate(ItemYourRecipesCardBinding.thumbnailText, viewGroup, false);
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
