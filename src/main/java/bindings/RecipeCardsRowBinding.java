/*
 * Binds a LinearLayout row holding three small recipe card views. bind finds the cards in the
 * order first, second, third and throws naming the first one missing. There is no inflate, so the
 * row is bound from a view that already exists, as UserCardFullBinding does for its recipeStats
 * include.
 */
package bindings;

import android.view.View;
import android.widget.LinearLayout;

import com.torvera.android.ui.views.cards.RecipeCardExtraSmallView;

import res.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecipeCardsRowBinding implements ViewBinding {
  private final LinearLayout root;

  public final RecipeCardExtraSmallView firstCard;

  public final RecipeCardExtraSmallView secondCard;

  public final RecipeCardExtraSmallView thirdCard;

  public final LinearLayout container;

  private RecipeCardsRowBinding(LinearLayout root, RecipeCardExtraSmallView firstCard,
      RecipeCardExtraSmallView secondCard, RecipeCardExtraSmallView thirdCard,
      LinearLayout container) {
    this.root = root;
    this.firstCard = firstCard;
    this.secondCard = secondCard;
    this.thirdCard = thirdCard;
    this.container = container;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static RecipeCardsRowBinding bind(View rootView) {
    int id;
    missingId: {
      id = ResourceIds.firstCard;
      RecipeCardExtraSmallView firstCard =
          (RecipeCardExtraSmallView) ViewBindings.findChildViewById(rootView, id);
      if (firstCard == null) {
        break missingId;
      }

      id = ResourceIds.secondCard;
      RecipeCardExtraSmallView secondCard =
          (RecipeCardExtraSmallView) ViewBindings.findChildViewById(rootView, id);
      if (secondCard == null) {
        break missingId;
      }

      id = ResourceIds.thirdCard;
      RecipeCardExtraSmallView thirdCard =
          (RecipeCardExtraSmallView) ViewBindings.findChildViewById(rootView, id);
      if (thirdCard == null) {
        break missingId;
      }

      // container is not looked up by ID: it is the root view itself, so container and getRoot()
      // return the same object and no missing-view check applies to it.
      LinearLayout container = (LinearLayout) rootView;

      // Both casts target the same rootView, so a root that is not a LinearLayout already fails at
      // the container cast above.
      return new RecipeCardsRowBinding((LinearLayout) rootView, firstCard, secondCard, thirdCard,
          container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
