/*
 * Binds a card layout whose root is a MaterialCardView containing an image and a text label. bind
 * looks up the two children by their R.id values and reports the first missing one by resource
 * name. inflate creates the layout from R.layout.image_card and then binds it. The root also fills
 * the container field.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.sellevik.android.recipe.search.restoftheworld.R;

public final class ImageCardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView container;

  @NonNull
  public final ImageView ingredientListItemImageView;

  @NonNull
  public final TextView label;

  private ImageCardBinding(@NonNull final MaterialCardView root,
      @NonNull final MaterialCardView container, @NonNull final ImageView ingredientListItemImageView,
      @NonNull final TextView label) {
    this.rootView = root;
    this.container = container;
    this.ingredientListItemImageView = ingredientListItemImageView;
    this.label = label;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Casting first means a root of another type fails with ClassCastException before either
      // lookup runs.
      MaterialCardView card = (MaterialCardView) rootView;

      // If both children are missing, only the image's id is reported, because this lookup runs
      // first and breaks out.
      id = R.id.ingredientListItemImageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.label;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // card fills both the root slot and the container slot, so getRoot() and container return
      // the same object.
      return new ImageCardBinding(card, card, imageView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ImageCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the card the parent's layout parameters
    // while inflate still returns the card itself. The card is added to parent only when
    // attachToParent asks for it.
    View root = inflater.inflate(R.layout.image_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
