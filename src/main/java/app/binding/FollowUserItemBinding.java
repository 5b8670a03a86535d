/*
 * Gives typed access to the views of a user item: a FollowButton, a MutualFollowingsView, name,
 * subtitle and count texts, and a ShapeableImageView avatar. inflate puts the layout straight into
 * a caller's parent, so the binding's root is that parent rather than a view of its own, and bind
 * then searches the parent's subtree for the six IDs. The root is kept as a plain View and is
 * never cast.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvera.android.ui.views.follow.FollowButton;
import com.torvera.android.ui.views.follow.MutualFollowingsView;
import com.google.android.material.imageview.ShapeableImageView;

import resources.R;

public final class FollowUserItemBinding implements ViewBinding {
    /**
     * Holds the view passed to bind; after inflate this is the caller's parent group.
     */
    private final View rootView;

    public final FollowButton followButton;

    public final MutualFollowingsView mutualFollowingsView;

    public final TextView nameText;

    public final TextView subtitleText;

    public final ShapeableImageView avatarImage;

    public final TextView countText;

    private FollowUserItemBinding(View rootView, FollowButton followButton, MutualFollowingsView mutualFollowingsView, TextView nameText, TextView subtitleText, ShapeableImageView avatarImage, TextView countText) {
        this.rootView = rootView;
        this.followButton = followButton;
        this.mutualFollowingsView = mutualFollowingsView;
        this.nameText = nameText;
        this.subtitleText = subtitleText;
        this.avatarImage = avatarImage;
        this.countText = countText;
    }

    /**
     * The six lookups run in order: follow button, mutual followings, name, subtitle, avatar, then
     * count. On the first miss the message carries the resource name of the ID that failed; if
     * only the avatar is absent, i was last set to R.id.avatar_image.
     */
    public static FollowUserItemBinding bind(View view) {
        String string;
        int i = R.id.follow_button;
        FollowButton followButton = (FollowButton) ViewBindings.findChildViewById(view, i);
        if (followButton != null) {
            i = R.id.mutual_followings_view;
            MutualFollowingsView mutualFollowingsView = (MutualFollowingsView) ViewBindings.findChildViewById(view, i);
            if (mutualFollowingsView != null) {
                i = R.id.name_text;
                TextView nameText = (TextView) ViewBindings.findChildViewById(view, i);
                if (nameText != null) {
                    i = R.id.subtitle_text;
                    TextView subtitleText = (TextView) ViewBindings.findChildViewById(view, i);
                    if (subtitleText != null) {
                        i = R.id.avatar_image;
                        ShapeableImageView avatarImage = (ShapeableImageView) ViewBindings.findChildViewById(view, i);
                        if (avatarImage != null) {
                            i = R.id.count_text;
                            TextView countText = (TextView) ViewBindings.findChildViewById(view, i);
                            if (countText != null) {
                                return new FollowUserItemBinding(view, followButton, mutualFollowingsView, nameText, subtitleText, avatarImage, countText);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(string = view.getResources().getResourceName(i)));
    }

    /**
     * The two-argument inflate adds the layout's views to the parent at once and returns a binding
     * over the parent, so any other child of that parent with one of these IDs can be found
     * instead. A null parent throws NullPointerException with the message "parent" before anything
     * is inflated.
     */
    public static FollowUserItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        if (viewGroup != null) {
            layoutInflater.inflate(R.layout.follow_user_item, viewGroup);
            return FollowUserItemBinding.bind(viewGroup);
        }
        throw new NullPointerException("parent");
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
