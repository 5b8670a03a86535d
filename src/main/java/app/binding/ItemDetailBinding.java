/*
 * Binds eight children of an item-detail layout under any root view. Only bind is offered, so the
 * caller must already own the inflated hierarchy. The lookup order decides which id a failure
 * reports, and it is independent of the alphabetical order of the constructor parameters.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import res.ResourceIds;

public final class ItemDetailBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final TextView badge;

  @NonNull
  public final TextView caption;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final ShapeableImageView thumbnail;

  @NonNull
  public final TextView title;

  /**
   * Four parameters are TextView and two are ShapeableImageView, so a positional mistake between
   * them still compiles; bind passes them in exactly this order.
   */
  private ItemDetailBinding(@NonNull View rootView, @NonNull ShapeableImageView avatar,
      @NonNull TextView badge, @NonNull TextView caption, @NonNull ImageView icon,
      @NonNull View separator, @NonNull TextView subtitle, @NonNull ShapeableImageView thumbnail,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.badge = badge;
    this.caption = caption;
    this.icon = icon;
    this.separator = separator;
    this.subtitle = subtitle;
    this.thumbnail = thumbnail;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Example: for a root that has a separator but neither a title nor an avatar, id is set to
   * detailTitle, that lookup returns null, and the exception names detailTitle, not detailAvatar.
   */
  @NonNull
  public static ItemDetailBinding bind(@NonNull View rootView) {
    // Lookups break out with the id of the first missing view.
    int id;
    missingId: {
      id = ResourceIds.detailSeparator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = ResourceIds.detailTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ResourceIds.detailAvatar;
      ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = ResourceIds.detailSubtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = ResourceIds.detailCaption;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = ResourceIds.detailThumbnail;
      ShapeableImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = ResourceIds.detailBadge;
      TextView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = ResourceIds.detailIcon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The root is stored uncast, so unlike the card bindings this never throws a
      // ClassCastException because of the root's type.
      return new ItemDetailBinding(rootView, avatar, badge, caption, icon, separator, subtitle,
          thumbnail, title);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message
    // identifies which layout element is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
