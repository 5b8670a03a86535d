/*
 * Binds the views of one follow-list item: a follow button, an avatar, and name, username and
 * follower-count texts under a ConstraintLayout root. inflate builds the view from the followItem
 * layout and hands it to bind. bind looks up the five children in order and fails fast with the id
 * of the first one that is absent. The root is exposed twice, through getRoot and through
 * itemLayout.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvera.android.ui.views.follow.FollowButton;
import com.google.android.material.imageview.ShapeableImageView;

import res.Layouts;
import res.ViewIds;

public final class FollowItemBinding implements ViewBinding {
	public final FollowButton followButton;
	public final ShapeableImageView avatar;
	public final TextView nameText;
	public final TextView usernameText;
	public final TextView followerCountText;
	private final ConstraintLayout rootView;

	/**
	 * The same object as rootView: bind casts the root a second time and stores it here, so
	 * itemLayout and getRoot() always return one view.
	 */
	public final ConstraintLayout itemLayout;

	private FollowItemBinding(ConstraintLayout rootView, FollowButton followButton, ShapeableImageView avatar, TextView nameText, TextView usernameText, TextView followerCountText, ConstraintLayout itemLayout) {
		this.rootView = rootView;
		this.followButton = followButton;
		this.avatar = avatar;
		this.nameText = nameText;
		this.usernameText = usernameText;
		this.followerCountText = followerCountText;
		this.itemLayout = itemLayout;
	}

	@Override
	public ConstraintLayout getRoot() {
		return this.rootView;
	}

	public static FollowItemBinding bind(View rootView) {
		// i tracks the id currently being looked up, so the failure path can report which view was
		// absent.
		int i = ViewIds.followButton;
		FollowButton followButton = (FollowButton) ViewBindings.findChildViewById(rootView, i);
		if (followButton != null) {
			i = ViewIds.avatar;
			ShapeableImageView avatar = (ShapeableImageView) ViewBindings.findChildViewById(rootView, i);
			if (avatar != null) {
				i = ViewIds.nameText;
				TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, i);
				if (nameText != null) {
					i = ViewIds.usernameText;
					TextView usernameText = (TextView) ViewBindings.findChildViewById(rootView, i);
					if (usernameText != null) {
						i = ViewIds.followerCountText;
						TextView followerCountText = (TextView) ViewBindings.findChildViewById(rootView, i);
						if (followerCountText != null) {
							ConstraintLayout itemLayout = (ConstraintLayout) rootView;
							return new FollowItemBinding((ConstraintLayout) rootView, followButton, avatar, nameText, usernameText, followerCountText, itemLayout);
						}
					}
				}
			}
		}
		// Reached only after a null lookup. For example, if nameText is absent, i still holds
		// ViewIds.nameText and its resource name ends the exception text.
		String missingId = rootView.getResources().getResourceName(i);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	public static FollowItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
		// Passing false while giving the parent lets LayoutInflater build layout params from the
		// parent without attaching; attachment is left to the explicit addView below.
		View view = inflater.inflate(Layouts.followItem, parent, false);
		if (attachToParent) {
			// parent must be non-null whenever attachToParent is true, or this call throws
			// NullPointerException.
			parent.addView(view);
		}
		return bind(view);
	}
}
