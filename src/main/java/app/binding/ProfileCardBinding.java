/*
 * Binds a profile card that is inflated straight into a parent, exposing a cover image, a title,
 * an avatar and a name. bind searches the given view for four children by resource ID and throws a
 * NullPointerException naming the first one it cannot find. inflate attaches the card's views to
 * parent and binds parent itself.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import resources.LayoutIds;
import resources.ResourceIds;

public final class ProfileCardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final TextView title;

  /**
   * Looked up through ResourceIds.icon, so the layout's icon view must be a ShapeableImageView for
   * this field.
   */
  @NonNull
  public final ShapeableImageView avatar;

  /**
   * Looked up through ResourceIds.subtitle, so the name text is whatever view carries the subtitle
   * ID.
   */
  @NonNull
  public final TextView name;

  private ProfileCardBinding(@NonNull View rootView, @NonNull ShapeableImageView image,
      @NonNull TextView title, @NonNull ShapeableImageView avatar, @NonNull TextView name) {
    this.rootView = rootView;
    this.image = image;
    this.title = title;
    this.avatar = avatar;
    this.name = name;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileCardBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = ResourceIds.image;
      ShapeableImageView image = ViewBindings.findChildViewById(view, id);
      if (image == null) {
        break missingId;
      }

      id = ResourceIds.title;
      TextView title = ViewBindings.findChildViewById(view, id);
      if (title == null) {
        break missingId;
      }

      id = ResourceIds.icon;
      ShapeableImageView avatar = ViewBindings.findChildViewById(view, id);
      if (avatar == null) {
        break missingId;
      }

      id = ResourceIds.subtitle;
      TextView name = ViewBindings.findChildViewById(view, id);
      if (name == null) {
        break missingId;
      }

      return new ProfileCardBinding(view, image, title, avatar, name);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ProfileCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this call attaches the inflated views and returns parent, which is
    // why bind is handed parent and the binding's root is that parent.
    inflater.inflate(LayoutIds.profileCard, parent);
    return bind(parent);
  }
}
