/*
 * Holds typed references to the crop screen's views: a crop image view, a toolbar, a confirm
 * button and a close button under one ConstraintLayout root. The constructor is private, so bind
 * is the only way to get an instance; it finds each child by id and either returns a complete
 * binding or throws. No view field of a returned object is null. There is no inflate method here,
 * so callers must pass a view that is already inflated.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ResourceIds;

import com.torvera.imageeditor.imageeditor.CropImageView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

public final class CropScreenBinding implements ViewBinding {
   private final ConstraintLayout root;
   public final CropImageView cropView;
   public final MaterialToolbar toolbar;
   public final MaterialButton confirmButton;
   public final ImageButton closeButton;

   private CropScreenBinding(ConstraintLayout root, CropImageView cropView, MaterialToolbar toolbar, MaterialButton confirmButton, ImageButton closeButton) {
      this.root = root;
      this.cropView = cropView;
      this.toolbar = toolbar;
      this.confirmButton = confirmButton;
      this.closeButton = closeButton;
   }

   public static CropScreenBinding bind(View view) {
      // baseId holds the id currently being looked up. When a lookup returns null, the code falls
      // out of the nesting with that id still set, so the error names exactly the first missing
      // view.
      int baseId = ResourceIds.cropView;
      CropImageView cropView = (CropImageView)ViewBindings.findChildViewById(view, baseId);
      if (cropView != null) {
         baseId = ResourceIds.toolbar;
         MaterialToolbar toolbar = (MaterialToolbar)ViewBindings.findChildViewById(view, baseId);
         if (toolbar != null) {
            baseId = ResourceIds.confirmButton;
            MaterialButton confirmButton = (MaterialButton)ViewBindings.findChildViewById(view, baseId);
            if (confirmButton != null) {
               baseId = ResourceIds.closeButton;
               ImageButton closeButton = (ImageButton)ViewBindings.findChildViewById(view, baseId);
               if (closeButton != null) {
                  // The cast requires the passed view itself to be a ConstraintLayout; any other
                  // root type throws ClassCastException.
                  return new CropScreenBinding((ConstraintLayout)view, cropView, toolbar, confirmButton, closeButton);
               }
            }
         }
      }

      String resname = "Missing required view with ID: ".concat(view.getResources().getResourceName(baseId));
      throw new NullPointerException(resname);
   }

   @Override
   public ConstraintLayout getRoot() {
      return this.root;
   }
}
