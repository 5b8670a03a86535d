/*
 * Gives typed access to a layout rooted at a FrameLayout that holds a scroll container, two
 * buttons, three images, a loading indicator and two text views. The constructor is private, so
 * only bind builds instances. bind looks up all nine IDs beneath the root in a fixed order, then
 * casts the root and passes everything to the constructor. If any ID is absent, no binding is
 * created and a NullPointerException naming that resource is thrown, so a caller either gets every
 * field non-null or gets nothing.
 */
package bindings2;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvera.android.mise.views.loadingstate.LoadingStateView;

import premium.ViewIds;

public final class ContentBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final NestedScrollView scrollView;

    public final Button actionButton;

    public final ImageView imageView;

    /**
     * Found under the ID loading_view, the same ID DetailBinding looks up; each bind call searches
     * only beneath the root it is given.
     */
    public final LoadingStateView loadingView;

    public final Button secondaryButton;

    public final ImageView thumbnailView;

    public final ImageView iconView;

    public final TextView titleView;

    public final TextView descriptionView;

    private ContentBinding(
            FrameLayout rootView,
            NestedScrollView scrollView,
            Button actionButton,
            ImageView imageView,
            LoadingStateView loadingView,
            Button secondaryButton,
            ImageView thumbnailView,
            ImageView iconView,
            TextView titleView,
            TextView descriptionView) {
        this.rootView = rootView;
        this.scrollView = scrollView;
        this.actionButton = actionButton;
        this.imageView = imageView;
        this.loadingView = loadingView;
        this.secondaryButton = secondaryButton;
        this.thumbnailView = thumbnailView;
        this.iconView = iconView;
        this.titleView = titleView;
        this.descriptionView = descriptionView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * The labeled block is a single exit for all failures: every null check breaks to the code
     * after it with id still set to the ID just searched. For example, a missing thumbnail skips
     * content_icon, title and content_description and reports thumbnail. Success returns from
     * inside the block, so the throw below runs only on failure.
     */
    public static ContentBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = ViewIds.content_scroll_view;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = ViewIds.content_action_button;
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = ViewIds.content_image;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = ViewIds.loading_view;
            LoadingStateView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = ViewIds.content_secondary_button;
            Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }

            id = ViewIds.thumbnail;
            ImageView thumbnailView = ViewBindings.findChildViewById(rootView, id);
            if (thumbnailView == null) {
                break missingId;
            }

            id = ViewIds.content_icon;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = ViewIds.title;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = ViewIds.content_description;
            TextView descriptionView = ViewBindings.findChildViewById(rootView, id);
            if (descriptionView == null) {
                break missingId;
            }

            // The cast to FrameLayout happens only after all nine lookups succeed, so a wrongly
            // typed root is reported as ClassCastException rather than as a missing ID.
            return new ContentBinding(
                    (FrameLayout) rootView,
                    scrollView,
                    actionButton,
                    imageView,
                    loadingView,
                    secondaryButton,
                    thumbnailView,
                    iconView,
                    titleView,
                    descriptionView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
