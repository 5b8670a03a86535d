/*
 * Binds a follow list item: a ConstraintLayout root holding a title, a follow button, an avatar
 * image, a subtitle and a bio text. inflate creates the layout and hands the new view to bind.
 * bind resolves the five children and throws a NullPointerException naming the first one it cannot
 * find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

import com.torvera.android.ui.views.follow.FollowButton;
import com.google.android.material.imageview.ShapeableImageView;

public final class FollowItemBinding implements ViewBinding {
   private final ConstraintLayout root;
   public final TextView title;
   public final FollowButton followButton;
   public final ShapeableImageView avatar;
   public final TextView subtitle;
   public final TextView bio;

   private FollowItemBinding(ConstraintLayout root, TextView title, FollowButton followButton, ShapeableImageView avatar, TextView subtitle, TextView bio) {
      this.root = root;
      this.title = title;
      this.followButton = followButton;
      this.avatar = avatar;
      this.subtitle = subtitle;
      this.bio = bio;
   }

   /**
    * Field names differ from the ids they are read from: title comes from primaryText, avatar from
    * profileImage and subtitle from secondaryText. Checks run in the order title, follow button,
    * avatar, subtitle, bio, and baseId tracks the id being checked for the error message.
    */
   public static FollowItemBinding bind(View root) {
      int baseId = ResourceIds.primaryText;
      TextView title = (TextView)ViewBindings.findChildViewById(root, baseId);
      if (title != null) {
         baseId = ResourceIds.followButton;
         FollowButton btn = (FollowButton)ViewBindings.findChildViewById(root, baseId);
         if (btn != null) {
            baseId = ResourceIds.profileImage;
            ShapeableImageView avatar = (ShapeableImageView)ViewBindings.findChildViewById(root, baseId);
            if (avatar != null) {
               baseId = ResourceIds.secondaryText;
               TextView subtitle = (TextView)ViewBindings.findChildViewById(root, baseId);
               if (subtitle != null) {
                  baseId = ResourceIds.bio;
                  TextView bio = (TextView)ViewBindings.findChildViewById(root, baseId);
                  if (bio != null) {
                     // The cast requires root to be a ConstraintLayout.
                     return new FollowItemBinding((ConstraintLayout)root, title, btn, avatar, subtitle, bio);
                  }
               }
            }
         }
      }

      String resname = "Missing required view with ID: ".concat(root.getResources().getResourceName(baseId));
      throw new NullPointerException(resname);
   }

   public static FollowItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflates detached so that parent only supplies layout parameters; the view is added
      // afterwards only when attachToParent is true.
      View v = inflater.inflate(LayoutIds.followItem, parent, false);
      if (attachToParent) {
         parent.addView(v);
      }

      return bind(v);
   }

   @Override
   public ConstraintLayout getRoot() {
      return this.root;
   }
}
