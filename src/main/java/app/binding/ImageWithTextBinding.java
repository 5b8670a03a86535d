/*
 * Binds an image and a caption text found under a root supplied by the caller; with inflate, that
 * root is the parent the layout is inflated into.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import res.ResourceIds;

public final class ImageWithTextBinding implements ViewBinding {
   private final View root;
   public final ImageView image;
   public final TextView caption;

   private ImageWithTextBinding(View root, ImageView image, TextView caption) {
      this.root = root;
      this.image = image;
      this.caption = caption;
   }

   /**
    * image is read from the badge id and caption from the message id. If the image is missing, the
    * caption is never looked up and the error names badge.
    */
   public static ImageWithTextBinding bind(View root) {
      int baseId = ResourceIds.badge;
      ImageView image = (ImageView)ViewBindings.findChildViewById(root, baseId);
      if (image != null) {
         baseId = ResourceIds.message;
         TextView caption = (TextView)ViewBindings.findChildViewById(root, baseId);
         if (caption != null) {
            return new ImageWithTextBinding(root, image, caption);
         }
      }

      String resname = "Missing required view with ID: ".concat(root.getResources().getResourceName(baseId));
      throw new NullPointerException(resname);
   }

   public static ImageWithTextBinding inflate(LayoutInflater inflater, ViewGroup parent) {
      if (parent == null) {
         throw new NullPointerException("parent");
      } else {
         // The two-argument inflate attaches the inflated views to parent, and bind then searches
         // parent, so getRoot returns parent.
         inflater.inflate(LayoutIds.imageWithText, parent);
         return bind(parent);
      }
   }

   @Override
   public View getRoot() {
      return this.root;
   }
}
