/*
 * Binds a profile block of nine required views under a root supplied by the caller: a container
 * layout, two shapeable images, three text views, a divider and two linear layouts. inflate adds
 * the layout into the given parent and binds on it, so the parent becomes the root. bind can also
 * be used alone on an existing view of any type, because the root is never cast. Every field of a
 * returned binding is non-null, since construction happens only after all nine lookups succeed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import res.ResourceIds;

import com.google.android.material.imageview.ShapeableImageView;

public final class ProfileBinding implements ViewBinding {
   private final View root;
   public final ConstraintLayout container;
   public final ShapeableImageView avatar;
   public final TextView name;
   public final View divider;
   public final LinearLayout actions;
   public final ShapeableImageView icon;
   public final TextView label;
   public final LinearLayout extras;
   public final TextView note;

   private ProfileBinding(View root, ConstraintLayout container, ShapeableImageView avatar, TextView name, View divider, LinearLayout action, ShapeableImageView icon, TextView label, LinearLayout extras, TextView note) {
      this.root = root;
      this.container = container;
      this.avatar = avatar;
      this.name = name;
      this.divider = divider;
      this.actions = action;
      this.icon = icon;
      this.label = label;
      this.extras = extras;
      this.note = note;
   }

   /**
    * Fields are filled from ids with other names: avatar from icon, name from label, divider from
    * separator, icon from photo, label from caption, extras from row and note from counter; only
    * container and actions match their id's name. Lookups stop at the first null, leaving baseId
    * on that id. For example, if container and the icon id are found but the label id is not, the
    * message ends with the label id's resource name.
    */
   public static ProfileBinding bind(View root) {
      int baseId = ResourceIds.container;
      ConstraintLayout container = (ConstraintLayout)ViewBindings.findChildViewById(root, baseId);
      if (container != null) {
         baseId = ResourceIds.icon;
         ShapeableImageView avatar = (ShapeableImageView)ViewBindings.findChildViewById(root, baseId);
         if (avatar != null) {
            baseId = ResourceIds.label;
            TextView name = (TextView)ViewBindings.findChildViewById(root, baseId);
            if (name != null) {
               baseId = ResourceIds.separator;
               // divider is a plain View, so any view class is accepted at the separator id.
               View divider = ViewBindings.findChildViewById(root, baseId);
               if (divider != null) {
                  baseId = ResourceIds.actions;
                  LinearLayout actions = (LinearLayout)ViewBindings.findChildViewById(root, baseId);
                  if (actions != null) {
                     baseId = ResourceIds.photo;
                     ShapeableImageView icon = (ShapeableImageView)ViewBindings.findChildViewById(root, baseId);
                     if (icon != null) {
                        baseId = ResourceIds.caption;
                        TextView label = (TextView)ViewBindings.findChildViewById(root, baseId);
                        if (label != null) {
                           baseId = ResourceIds.row;
                           LinearLayout extras = (LinearLayout)ViewBindings.findChildViewById(root, baseId);
                           if (extras != null) {
                              baseId = ResourceIds.counter;
                              TextView note = (TextView)ViewBindings.findChildViewById(root, baseId);
                              if (note != null) {
                                 // Reached only when all nine lookups returned non-null; root is
                                 // stored exactly as given.
                                 return new ProfileBinding(root, container, avatar, name, divider, actions, icon, label, extras, note);
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      String resname = "Missing required view with ID: ".concat(root.getResources().getResourceName(baseId));
      throw new NullPointerException(resname);
   }

   public static ProfileBinding inflate(LayoutInflater inflater, ViewGroup parent) {
      // parent serves as both the inflation target and the binding root, so a null parent is
      // rejected before anything is inflated.
      if (parent == null) {
         throw new NullPointerException("parent");
      } else {
         inflater.inflate(LayoutIds.profile, parent);
         return bind(parent);
      }
   }

   @Override
   public View getRoot() {
      return this.root;
   }
}
