/*
 * Binds four children found by ProfileViewIds (an image, a title, a badge and a subtitle) to typed
 * fields. inflate adds LayoutResources.profileHeader into a required parent and binds that parent,
 * so getRoot returns the caller's ViewGroup. bind can also wrap an existing view and throws on the
 * first child it cannot find.
 */
package ui.binding.profile;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;

import profile.LayoutResources;
import profile.ProfileViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProfileHeaderBinding implements ViewBinding {
    private final View root;

    public final ShapeableImageView image;

    public final TextView title;

    /**
     * Same view type as image; the two are told apart only by id, ProfileViewIds.badge versus
     * ProfileViewIds.image.
     */
    public final ShapeableImageView badge;

    public final TextView subtitle;

    private ProfileHeaderBinding(final View root, final ShapeableImageView image, final TextView title,
            final ShapeableImageView badge, final TextView subtitle) {
        this.root = root;
        this.image = image;
        this.title = title;
        this.badge = badge;
        this.subtitle = subtitle;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static ProfileHeaderBinding bind(final View rootView) {
        int id;
        // A header whose badge is absent finds image and title, then breaks with id set to
        // ProfileViewIds.badge, so the message names the badge and subtitle is not checked.
        missingId: {
            id = ProfileViewIds.image;
            ShapeableImageView image = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = ProfileViewIds.title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = ProfileViewIds.badge;
            ShapeableImageView badge = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (badge == null) {
                break missingId;
            }

            id = ProfileViewIds.subtitle;
            TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            // No cast on the root, so bind works on any View that contains the four children.
            return new ProfileHeaderBinding(rootView, image, title, badge, subtitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ProfileHeaderBinding inflate(final LayoutInflater inflater,
            final ViewGroup parent) {
        // A null parent is rejected up front because the layout has to be attached somewhere and
        // parent is what gets bound.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null root this call attaches the layout to parent and returns parent, so the
        // result is not kept and parent is bound directly below.
        inflater.inflate(LayoutResources.profileHeader, parent);
        return ProfileHeaderBinding.bind(parent);
    }
}
