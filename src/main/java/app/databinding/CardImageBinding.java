/*
 * Binds a card layout whose MaterialCardView root holds a shaped image, a title, an inner
 * ConstraintLayout, an icon and a subtitle. inflate builds the layout without attaching it,
 * optionally adds it to the parent, then hands it to bind. bind looks up the five children in a
 * fixed order and fails on the first that is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ox.Ids;
import ox.Layouts;

public final class CardImageBinding implements ViewBinding {
  private final MaterialCardView rootView;

  public final ConstraintLayout contentLayout;

  public final ImageView icon;

  public final ShapeableImageView shapeImage;

  public final TextView subtitle;

  public final TextView title;

  /**
   * Only bind calls this, after every child lookup has succeeded, so no field is null.
   */
  private CardImageBinding(@NonNull MaterialCardView rootView,
      @NonNull ShapeableImageView shapeImage, @NonNull TextView title,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView icon,
      @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.shapeImage = shapeImage;
    this.title = title;
    this.contentLayout = contentLayout;
    this.icon = icon;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = Ids.shapeImage;
      ShapeableImageView shapeImage = ViewBindings.findChildViewById(rootView, id);
      if (shapeImage == null) {
        break missingId;
      }

      id = Ids.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = Ids.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The icon field is read from the image id, and the subtitle below from the text id, so a
      // field's name does not decide which view it binds.
      id = Ids.image;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = Ids.text;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when bind is given a view that is not a
      // MaterialCardView, even if every child was found.
      return new CardImageBinding((MaterialCardView) rootView, shapeImage, title, contentLayout,
          icon, subtitle);
    }
    // getResourceName turns the id into its package:type/entry name for the message; because id
    // still holds the failed lookup, only the first missing view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CardImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(Layouts.cardImage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
