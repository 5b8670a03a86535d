/*
 * Binds a single ImageView, found by ResourceIds.itemImage, beneath a root that may be any View
 * type. inflate adds the layout to the given parent and binds the parent, so the returned root is
 * that parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.LayoutIds;
import resources.ResourceIds;

public final class ImageItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView image;

  private ImageItemBinding(@NonNull View rootView, @NonNull ImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageItemBinding bind(@NonNull View view) {
    int id;
    // When the image lookup returns null, the block is left with id still set to itemImage, and
    // the code after it throws a NullPointerException naming that resource.
    missingId: {
      id = ResourceIds.itemImage;
      ImageView image = ViewBindings.findChildViewById(view, id);
      if (image == null) {
        break missingId;
      }

      return new ImageItemBinding(view, image);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(LayoutIds.imageItem, parent);
    return bind(parent);
  }
}
