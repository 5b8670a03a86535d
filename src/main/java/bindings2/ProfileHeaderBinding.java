/*
 * Binds a header block rooted at a ConstraintLayout with one image and three text views. bind
 * resolves the four IDs beneath the given root in order and either returns the binding or throws
 * NullPointerException naming the first absent ID. ToolbarScreenBinding calls bind on the view it
 * finds under header.
 */
package bindings2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import premium.ViewIds;

public final class ProfileHeaderBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ImageView imageView;

    public final TextView titleView;

    public final TextView subtitleView;

    public final TextView footerView;

    private ProfileHeaderBinding(
            ConstraintLayout rootView,
            ImageView imageView,
            TextView titleView,
            TextView subtitleView,
            TextView footerView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.footerView = footerView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Because lookups run beneath the given root, calling this on a nested header view limits the
     * title and subtitle matches to that header's subtree.
     */
    public static ProfileHeaderBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = ViewIds.header_image;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            // The fields are offset from the IDs: titleView holds header_title, subtitleView holds
            // title and footerView holds subtitle.
            id = ViewIds.header_title;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = ViewIds.title;
            TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            id = ViewIds.subtitle;
            TextView footerView = ViewBindings.findChildViewById(rootView, id);
            if (footerView == null) {
                break missingId;
            }

            // The root is cast only after all four lookups succeed, so a root that is not a
            // ConstraintLayout is reported as ClassCastException.
            return new ProfileHeaderBinding(
                    (ConstraintLayout) rootView, imageView, titleView, subtitleView, footerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
