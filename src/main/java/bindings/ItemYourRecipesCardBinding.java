/*
 * Wraps a latest-published recipe card whose layout consists of the card view alone, so the root
 * and the recipeCard field are the same object. inflate builds the card, adds it to the parent on
 * request and passes it to bind, which checks and casts the view.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sellevik.android.recipe.search.restoftheworld.R;
import com.torvera.android.ui.views.cards.RecipeCardMediumView;

/**
 * View binding of item_your_recipes_card: a latest-published recipe card, its root the card itself.
 */
public final class ItemYourRecipesCardBinding implements ViewBinding {
  @NonNull
  private final RecipeCardMediumView rootView;
  @NonNull
  public final RecipeCardMediumView recipeCard;

  private ItemYourRecipesCardBinding(@NonNull RecipeCardMediumView rootView,
      @NonNull RecipeCardMediumView recipeCard) {
    this.rootView = rootView;
    this.recipeCard = recipeCard;
  }

  @Override
  @NonNull
  public RecipeCardMediumView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemYourRecipesCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_your_recipes_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemYourRecipesCardBinding bind(@NonNull View rootView) {
    // A null view throws a NullPointerException naming rootView, so no binding with a null root is
    // made.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast throws ClassCastException if the layout's root is any other view type.
    RecipeCardMediumView recipeCard = (RecipeCardMediumView) rootView;
    return new ItemYourRecipesCardBinding(recipeCard, recipeCard);
  }
}
