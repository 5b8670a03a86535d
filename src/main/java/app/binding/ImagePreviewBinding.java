/*
 * Binds an image preview made of an overlay view, a main image and a shapeable thumbnail image.
 * Its inflate adds the layout's views straight into the given parent and then binds on that
 * parent. The binding's root is therefore the caller's ViewGroup, not a newly created view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import premium.ViewIds;
import premium.nav.LayoutResources;

import com.google.android.material.imageview.ShapeableImageView;

public final class ImagePreviewBinding implements ViewBinding {
   private final View root;
   public final View overlay;
   public final ImageView image;
   public final ShapeableImageView thumbnail;

   private ImagePreviewBinding(View root, View overlay, ImageView image, ShapeableImageView thumbnail) {
      this.root = root;
      this.overlay = overlay;
      this.image = image;
      this.thumbnail = thumbnail;
   }

   /**
    * The ids come from premium.ViewIds: image is read from previewImage and thumbnail from
    * profileImage. The root is kept as a plain View, so no cast on it can fail.
    */
   public static ImagePreviewBinding bind(View root) {
      int baseId = ViewIds.overlay;
      View overlay = ViewBindings.findChildViewById(root, baseId);
      if (overlay != null) {
         baseId = ViewIds.previewImage;
         ImageView image = (ImageView)ViewBindings.findChildViewById(root, baseId);
         if (image != null) {
            baseId = ViewIds.profileImage;
            ShapeableImageView thumbnail = (ShapeableImageView)ViewBindings.findChildViewById(root, baseId);
            if (thumbnail != null) {
               return new ImagePreviewBinding(root, overlay, image, thumbnail);
            }
         }
      }

      String resname = "Missing required view with ID: ".concat(root.getResources().getResourceName(baseId));
      throw new NullPointerException(resname);
   }

   public static ImagePreviewBinding inflate(LayoutInflater inflater, ViewGroup parent) {
      // parent is both the inflation target and the view passed to bind, so a null parent is
      // rejected up front with the message parent.
      if (parent == null) {
         throw new NullPointerException("parent");
      } else {
         inflater.inflate(LayoutResources.imagePreview, parent);
         return bind(parent);
      }
   }

   @Override
   public View getRoot() {
      return this.root;
   }
}
