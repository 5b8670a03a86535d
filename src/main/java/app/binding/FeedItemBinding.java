/*
 * Binds a feed item layout that is inflated straight into a parent ViewGroup, so the binding's
 * root is a plain View rather than a specific layout type. inflate adds the layout's views to the
 * parent and then binds the parent itself, searching it for seven required children. bind can also
 * be called on any view that already contains those children. A missing child stops the lookup and
 * raises a NullPointerException carrying that child's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import resources.LayoutIds;
import resources.ResourceIds;

public final class FeedItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout details;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView caption;

  private FeedItemBinding(@NonNull View rootView, @NonNull FrameLayout container,
      @NonNull LinearLayout details, @NonNull ShapeableImageView image,
      @NonNull TextView title, @NonNull ImageView icon, @NonNull TextView subtitle,
      @NonNull TextView caption) {
    this.rootView = rootView;
    this.container = container;
    this.details = details;
    this.image = image;
    this.title = title;
    this.icon = icon;
    this.subtitle = subtitle;
    this.caption = caption;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedItemBinding bind(@NonNull View view) {
    int id;
    // Each id assignment comes before its lookup so the shared error path after the block knows
    // which view was absent. For example, a missing icon leaves id equal to ResourceIds.icon.
    missingId: {
      id = ResourceIds.container;
      FrameLayout container = ViewBindings.findChildViewById(view, id);
      if (container == null) {
        break missingId;
      }

      id = ResourceIds.details;
      LinearLayout details = ViewBindings.findChildViewById(view, id);
      if (details == null) {
        break missingId;
      }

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
      ImageView icon = ViewBindings.findChildViewById(view, id);
      if (icon == null) {
        break missingId;
      }

      id = ResourceIds.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(view, id);
      if (subtitle == null) {
        break missingId;
      }

      id = ResourceIds.caption;
      TextView caption = ViewBindings.findChildViewById(view, id);
      if (caption == null) {
        break missingId;
      }

      // No cast is applied, so whatever view was passed in becomes the root.
      return new FeedItemBinding(view, container, details, image, title, icon, subtitle, caption);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FeedItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // This check turns a null parent into a NullPointerException with the message parent before
    // inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent and returns parent, which is
    // why bind is given parent rather than a separate root.
    inflater.inflate(LayoutIds.feedItem, parent);
    return bind(parent);
  }
}
