/*
 * Registers a Koin factory for the ingredient detail view model. The factory takes navigation
 * arguments as a parameter, resolves most collaborators from the container, and forwards the
 * arguments' findMethod to the recipes, other-ingredients and bookmark delegates.
 */
package app.ingredientdetail

import com.torvera.android.entity.RecipeBookmarkLogEventRef
import ingredientdetail.IngredientDetailArgs
import ingredientdetail.IngredientDetailViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

val ingredientDetailModule = module {

    // The args arrive as a Koin parameter, so callers must supply an IngredientDetailArgs through
    // parametersOf when requesting this view model.
    viewModel { (args: IngredientDetailArgs) ->
        val findMethod = args.findMethod
        IngredientDetailViewModel(
            navArgs = args,
            ingredientRepository = get(),
            feedHeaderViewModelDelegate = get(),
            reactionsViewModelDelegate = get(),
            ingredientRecipesViewModelDelegate = get { parametersOf(findMethod) },
            goodToPairSuggestionViewModelDelegate = get(),
            howToCookSuggestionViewModelDelegate = get(),
            otherIngredientsViewModelDelegate = get { parametersOf(findMethod) },
            bookmarkRecipeViewModelDelegate = get {
                // Besides findMethod, the bookmark delegate gets a fixed log reference that marks
                // this page as the bookmark's source.
                parametersOf(findMethod, RecipeBookmarkLogEventRef.INGREDIENT_DETAIL_PAGE)
            },
            logger = get()
        )
    }
}
