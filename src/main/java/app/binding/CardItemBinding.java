/*
 * Wraps a card layout whose root must be a MaterialCardView and exposes its two images and three
 * text views as final fields. inflate builds the card detached, optionally attaches it, and then
 * hands it to bind. bind resolves each child by id and either returns the filled binding or throws
 * for the first child that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import res.LayoutIds;
import res.ResourceIds;

public final class CardItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final TextView caption;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Parameter order differs from field order, and two pairs share a type, so swapping image and
   * avatar, or two of the text views, compiles but binds the wrong views.
   */
  private CardItemBinding(@NonNull MaterialCardView rootView, @NonNull ShapeableImageView image,
      @NonNull TextView title, @NonNull TextView subtitle, @NonNull ShapeableImageView avatar,
      @NonNull TextView caption) {
    this.rootView = rootView;
    this.image = image;
    this.title = title;
    this.subtitle = subtitle;
    this.avatar = avatar;
    this.caption = caption;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardItemBinding bind(@NonNull View rootView) {
    // Lookups break out with the id of the first missing view.
    int id;
    missingId: {
      id = ResourceIds.cardImage;
      ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ResourceIds.cardTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ResourceIds.cardSubtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = ResourceIds.cardAvatar;
      ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = ResourceIds.cardCaption;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      // The cast runs only after every child was found, so a missing child is reported before a
      // root of the wrong type can surface as a ClassCastException.
      return new CardItemBinding((MaterialCardView) rootView, image, title, subtitle, avatar, caption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CardItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets parent supply layout params, and adding the
    // view by hand afterward keeps the returned root the card itself rather than the parent.
    View root = inflater.inflate(LayoutIds.cardItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
