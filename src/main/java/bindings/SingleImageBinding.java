/*
 * Binds a ConstraintLayout holding one ImageView; inflate creates the layout, and bind finds the
 * image or throws with its resource name.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import res.LayoutIds;
import res.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SingleImageBinding implements ViewBinding {
  private final ConstraintLayout root;

  public final ImageView image;

  private SingleImageBinding(ConstraintLayout root, ImageView image) {
    this.root = root;
    this.image = image;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static SingleImageBinding bind(View rootView) {
    // With a single required child, no labeled block is needed: the failure is handled inline,
    // with the same message format as the other bindings.
    int id = ResourceIds.image;
    ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
    if (image == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new SingleImageBinding((ConstraintLayout) rootView, image);
  }

  public static SingleImageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated detached and added to parent only when attachToParent is true, in which
    // case parent must be non-null.
    View root = inflater.inflate(LayoutIds.singleImage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
