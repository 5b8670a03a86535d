/*
 * Binds six children found by ProfileViewIds (name, avatar, followers, recipes, follow button and
 * icon) to typed fields. Unlike the card bindings, inflate here always adds the layout into a
 * required parent and binds that parent. The root is therefore whatever ViewGroup the caller
 * passed, kept as a plain View. bind can also wrap an existing view and throws on the first child
 * it cannot find.
 */
package ui.binding.profile;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvera.android.ui.views.follow.FollowButton;
import com.google.android.material.imageview.ShapeableImageView;

import profile.LayoutResources;
import profile.ProfileViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FollowUserBinding implements ViewBinding {
    /**
     * Typed as plain View because, when built through inflate, it is the caller's parent and not a
     * view of this layout.
     */
    private final View root;

    public final TextView name;

    public final ShapeableImageView avatar;

    public final TextView followers;

    public final TextView recipes;

    public final FollowButton followButton;

    public final ImageView icon;

    private FollowUserBinding(final View root, final TextView name, final ShapeableImageView avatar,
            final TextView followers, final TextView recipes, final FollowButton followButton,
            final ImageView icon) {
        this.root = root;
        this.name = name;
        this.avatar = avatar;
        this.followers = followers;
        this.recipes = recipes;
        this.followButton = followButton;
        this.icon = icon;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static FollowUserBinding bind(final View rootView) {
        int id;
        // Each lookup records its id before testing, so a break reports the first absent child. If
        // only followButton is absent, name, avatar, followers and recipes are found, the message
        // names ProfileViewIds.followButton, and icon is not checked.
        missingId: {
            id = ProfileViewIds.name;
            TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = ProfileViewIds.avatar;
            ShapeableImageView avatar = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = ProfileViewIds.followers;
            TextView followers = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (followers == null) {
                break missingId;
            }

            id = ProfileViewIds.recipes;
            TextView recipes = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (recipes == null) {
                break missingId;
            }

            id = ProfileViewIds.followButton;
            FollowButton followButton = (FollowButton) ViewBindings.findChildViewById(rootView, id);
            if (followButton == null) {
                break missingId;
            }

            id = ProfileViewIds.icon;
            ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            // rootView is stored without a cast, so a root of any View type is accepted.
            return new FollowUserBinding(rootView, name, avatar, followers, recipes, followButton, icon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static FollowUserBinding inflate(final LayoutInflater inflater,
            final ViewGroup parent) {
        // parent is required because the layout is attached to it and then searched through it; a
        // null parent fails here with the message "parent".
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated views to parent, since attachToRoot
        // defaults to true for a non-null root, and returns parent, so the return value is not
        // needed.
        inflater.inflate(LayoutResources.followUser, parent);
        // bind runs on parent rather than on the inflated layout, so the lookups search parent's
        // subtree and getRoot later returns the caller's ViewGroup.
        return FollowUserBinding.bind(parent);
    }
}
