/*
 * Binds a FrameLayout that holds a touch-zoomable image view and a progress bar. It is built only
 * from an already inflated view, since there is no inflate method.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ResourceIds;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

public final class ZoomableImageBinding implements ViewBinding {
   private final FrameLayout root;
   public final ImageViewTouch zoomImage;
   public final ProgressBar progress;

   private ZoomableImageBinding(FrameLayout root, ImageViewTouch zoomImage, ProgressBar progress) {
      this.root = root;
      this.zoomImage = zoomImage;
      this.progress = progress;
   }

   /**
    * The zoom image is checked before the progress bar; if both are missing, only the zoom image's
    * id is reported, because the chain stops at the first null.
    */
   public static ZoomableImageBinding bind(View root) {
      int baseId = ResourceIds.zoomImage;
      ImageViewTouch zoomImage = (ImageViewTouch)ViewBindings.findChildViewById(root, baseId);
      if (zoomImage != null) {
         baseId = ResourceIds.progress;
         ProgressBar progress = (ProgressBar)ViewBindings.findChildViewById(root, baseId);
         if (progress != null) {
            // The cast requires root to be a FrameLayout.
            return new ZoomableImageBinding((FrameLayout)root, zoomImage, progress);
         }
      }

      String resname = "Missing required view with ID: ".concat(root.getResources().getResourceName(baseId));
      throw new NullPointerException(resname);
   }

   @Override
   public FrameLayout getRoot() {
      return this.root;
   }
}
