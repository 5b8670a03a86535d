/*
 * Binds a single image view inside a FrameLayout root, either from an existing view through bind
 * or from a newly inflated layout through inflate.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import res.ResourceIds;

public final class SimpleImageBinding implements ViewBinding {
   private final FrameLayout root;
   public final ImageView image;

   private SimpleImageBinding(FrameLayout root, ImageView image) {
      this.root = root;
      this.image = image;
   }

   /**
    * With only one lookup, the error path sits in the else branch rather than after a nested
    * chain. The cast needs root to be a FrameLayout.
    */
   public static SimpleImageBinding bind(View root) {
      int baseId = ResourceIds.image;
      ImageView image = (ImageView)ViewBindings.findChildViewById(root, baseId);
      if (image != null) {
         return new SimpleImageBinding((FrameLayout)root, image);
      } else {
         String resname = "Missing required view with ID: ".concat(root.getResources().getResourceName(baseId));
         throw new NullPointerException(resname);
      }
   }

   public static SimpleImageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflated detached; the view is added to parent only when attachToParent is true, and it is
      // bound either way.
      View view = inflater.inflate(LayoutIds.simpleImage, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   @Override
   public FrameLayout getRoot() {
      return this.root;
   }
}
