/*
 * Binds a layout rooted in a MaterialCardView to a recipe view, a title text, an image and a
 * separator view. There is no inflate method, so it is reached only through bind on a view that
 * already exists, such as the included card that UserCardFullBinding binds. bind checks the four
 * children in order and throws for the first missing one.
 */
package bindings;

import android.view.View;
import android.widget.TextView;

import com.torvera.android.feed.common.components.lorvibex.LorvibexCardRecipeView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import res.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LorvibexCardBinding implements ViewBinding {
  private final MaterialCardView root;

  public final LorvibexCardRecipeView recipeView;

  public final TextView titleText;

  public final ShapeableImageView recipeImage;

  public final View separator;

  private LorvibexCardBinding(MaterialCardView root, LorvibexCardRecipeView recipeView,
      TextView titleText, ShapeableImageView recipeImage, View separator) {
    this.root = root;
    this.recipeView = recipeView;
    this.titleText = titleText;
    this.recipeImage = recipeImage;
    this.separator = separator;
  }

  @Override
  public MaterialCardView getRoot() {
    return root;
  }

  public static LorvibexCardBinding bind(View rootView) {
    int id;
    // id is reassigned before each lookup so that a break leaves it on the missing view; the
    // resource name is resolved only on that failure path.
    missingId: {
      id = ResourceIds.lorvibexRecipeView;
      LorvibexCardRecipeView recipeView =
          (LorvibexCardRecipeView) ViewBindings.findChildViewById(rootView, id);
      if (recipeView == null) {
        break missingId;
      }

      id = ResourceIds.lorvibexTitleText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.lorvibexImage;
      ShapeableImageView recipeImage =
          (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (recipeImage == null) {
        break missingId;
      }

      id = ResourceIds.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // rootView must itself be a MaterialCardView; the cast fails otherwise, even when all four
      // children are present.
      return new LorvibexCardBinding((MaterialCardView) rootView, recipeView, titleText, recipeImage,
          separator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
