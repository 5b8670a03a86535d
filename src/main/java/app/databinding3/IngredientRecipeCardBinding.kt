/*
 * Binds the card layout whose root is a MaterialCardView. Three of its children are included
 * layouts, each wrapped in its own binding, and the fourth is the reactions view itself. inflate
 * builds the card and passes it to bind, which finds each include by id and binds it. Each nested
 * binding therefore sees only the views under its include. Both the image and the no-image
 * containers are bound on every call; which one shows is not set here.
 */
package app.databinding3

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.binding.BookmarkItemBinding
import app.binding.RecipeSummaryBinding
import app.binding.RecipeSummaryBinding2
import com.google.android.material.card.MaterialCardView
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.ui.views.reactions.ReactionsGroupView

/**
 * View binding of the layout ingredient_recipe_card (a recipe in the ingredient page's grid), in
 * the generator's plain form: the author header, the card with and without an image, the reactions.
 */
class IngredientRecipeCardBinding private constructor(
    private val rootView: MaterialCardView,
    val ingredientRecipeCardFeedHeader: RecipeSummaryBinding2,
    val ingredientRecipeWithImageContainer: BookmarkItemBinding,
    val ingredientRecipeWithoutImageContainer: RecipeSummaryBinding,
    val ingredientRecipeCardReactionsContainer: ReactionsGroupView,
) : ViewBinding {

    override fun getRoot(): MaterialCardView = rootView

    companion object {
        /**
         * Each include's id must name the include's root view, since the nested bind is handed
         * that view. The root must be a MaterialCardView, or the cast throws.
         */
        @JvmStatic
        fun bind(rootView: View): IngredientRecipeCardBinding = IngredientRecipeCardBinding(
            rootView as MaterialCardView,
            RecipeSummaryBinding2.bind(rootView.findViewById(R.id.ingredientRecipeCardFeedHeader)),
            BookmarkItemBinding.bind(rootView.findViewById(R.id.ingredientRecipeWithImageContainer)),
            RecipeSummaryBinding.bind(rootView.findViewById(R.id.ingredientRecipeWithoutImageContainer)),
            rootView.findViewById(R.id.ingredientRecipeCardReactionsContainer),
        )

        /**
         * The card is inflated without attaching, so parent only supplies layout params. It is
         * attached afterwards only when attachToParent is true and parent is non-null.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): IngredientRecipeCardBinding =
            bind(inflater.inflate(R.layout.ingredient_recipe_card, parent, false).also { if (attachToParent) parent?.addView(it) })
    }
}
