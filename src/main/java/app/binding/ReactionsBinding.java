/*
 * Binds a reactions block of fourteen required views under a root supplied by the caller: header,
 * footer and row linear layouts, a ConstraintLayout body, three shapeable images, five text views,
 * a separator view and a ReactionsGroupView. inflate puts the layout's views into parent and binds
 * on parent itself, so getRoot returns the caller's ViewGroup. bind builds the binding only after
 * all fourteen lookups succeed. Otherwise it throws a NullPointerException naming the first
 * missing id.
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

import com.torvera.android.ui.views.reactions.ReactionsGroupView;
import com.google.android.material.imageview.ShapeableImageView;

public final class ReactionsBinding implements ViewBinding {
   private final View root;
   public final LinearLayout header;
   public final ShapeableImageView avatar;
   public final TextView name;
   public final ConstraintLayout body;
   public final ShapeableImageView icon;
   public final TextView label;
   public final View separator;
   public final ReactionsGroupView reactions;
   public final LinearLayout footer;
   public final ShapeableImageView userImage;
   public final TextView userName;
   public final LinearLayout row;
   public final TextView countText;
   public final TextView totalText;

   private ReactionsBinding(View root, LinearLayout header, ShapeableImageView avatar, TextView name, ConstraintLayout body, ShapeableImageView icon, TextView label, View separator, ReactionsGroupView reactions, LinearLayout footer, ShapeableImageView userImage, TextView userName, LinearLayout row, TextView countText, TextView totalText) {
      this.root = root;
      this.header = header;
      this.avatar = avatar;
      this.name = name;
      this.body = body;
      this.icon = icon;
      this.label = label;
      this.separator = separator;
      this.reactions = reactions;
      this.footer = footer;
      this.userImage = userImage;
      this.userName = userName;
      this.row = row;
      this.countText = countText;
      this.totalText = totalText;
   }

   /**
    * Fields are read from ids that may carry other names: avatar from headerImage, name from
    * headerName, body from container, footer from actions, userImage from photo, userName from
    * caption, countText from counter and totalText from total. Checks run in field order, and
    * baseId is reassigned just before each lookup. So if the first eight views exist but the
    * actions id is absent, the method leaves the nesting with baseId equal to ResourceIds.actions
    * and the message names that id.
    */
   public static ReactionsBinding bind(View root) {
      int baseId = ResourceIds.header;
      LinearLayout header = (LinearLayout)ViewBindings.findChildViewById(root, baseId);
      if (header != null) {
         baseId = ResourceIds.headerImage;
         ShapeableImageView avatar = (ShapeableImageView)ViewBindings.findChildViewById(root, baseId);
         if (avatar != null) {
            baseId = ResourceIds.headerName;
            TextView name = (TextView)ViewBindings.findChildViewById(root, baseId);
            if (name != null) {
               baseId = ResourceIds.container;
               ConstraintLayout body = (ConstraintLayout)ViewBindings.findChildViewById(root, baseId);
               if (body != null) {
                  baseId = ResourceIds.icon;
                  ShapeableImageView icon = (ShapeableImageView)ViewBindings.findChildViewById(root, baseId);
                  if (icon != null) {
                     baseId = ResourceIds.label;
                     TextView label = (TextView)ViewBindings.findChildViewById(root, baseId);
                     if (label != null) {
                        baseId = ResourceIds.separator;
                        View separator = ViewBindings.findChildViewById(root, baseId);
                        if (separator != null) {
                           baseId = ResourceIds.reactions;
                           // The cast requires the view at the reactions id to be a
                           // ReactionsGroupView; any other class there throws ClassCastException
                           // rather than the missing-view error.
                           ReactionsGroupView reactions = (ReactionsGroupView)ViewBindings.findChildViewById(root, baseId);
                           if (reactions != null) {
                              baseId = ResourceIds.actions;
                              LinearLayout footer = (LinearLayout)ViewBindings.findChildViewById(root, baseId);
                              if (footer != null) {
                                 baseId = ResourceIds.photo;
                                 ShapeableImageView userImage = (ShapeableImageView)ViewBindings.findChildViewById(root, baseId);
                                 if (userImage != null) {
                                    baseId = ResourceIds.caption;
                                    TextView userName = (TextView)ViewBindings.findChildViewById(root, baseId);
                                    if (userName != null) {
                                       baseId = ResourceIds.row;
                                       LinearLayout row = (LinearLayout)ViewBindings.findChildViewById(root, baseId);
                                       if (row != null) {
                                          baseId = ResourceIds.counter;
                                          TextView countText = (TextView)ViewBindings.findChildViewById(root, baseId);
                                          if (countText != null) {
                                             baseId = ResourceIds.total;
                                             TextView totalText = (TextView)ViewBindings.findChildViewById(root, baseId);
                                             if (totalText != null) {
                                                // Reached only when all fourteen lookups returned
                                                // non-null; root is stored as given, with no cast.
                                                return new ReactionsBinding(root, header, avatar, name, body, icon, label, separator, reactions, footer, userImage, userName, row, countText, totalText);
                                             }
                                          }
                                       }
                                    }
                                 }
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

   public static ReactionsBinding inflate(LayoutInflater inflater, ViewGroup parent) {
      // parent serves as both the inflation target and the binding root, so it must not be null;
      // the check throws before anything is inflated.
      if (parent == null) {
         throw new NullPointerException("parent");
      } else {
         inflater.inflate(LayoutIds.reactions, parent);
         return bind(parent);
      }
   }

   @Override
   public View getRoot() {
      return this.root;
   }
}
