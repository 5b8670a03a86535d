/*
 * Registers with Koin how to build the recipe view model for a planned recipe date and the
 * cooked-duration tracker it uses. The view model gets most dependencies from the container,
 * builds its bookmark delegate directly, and passes per-recipe parameters to three dependencies
 * through parametersOf.
 */
package recipe.di

import kotlinx.datetime.LocalDate
import zennedor.SelbeRioCookedDurationTracker
import app.recipe.navigation.RecipeViewBookmarkViewModelDelegate
import com.torvera.android.analyticscontract.puree.logs.ScreenName
import com.torvera.android.analyticscontract.puree.logs.recipe.elravik.RecipeElraVikRef
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.ids.RecipeId
import com.torvera.mobile.kmp.type.FindMethod
import melririo.SelbeRioRecipeViewModel
import org.koin.core.module.dsl.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope
import org.koin.dsl.module

val recipeViewModelModule = module {
    // the planned recipe's cooked time, timed while its page is shown
    factory { (recipeId: String) ->
        SelbeRioCookedDurationTracker(recipeId, repository = get(), currentUserRepository = get(), logger = get())
    }
    // The recipe id and date come from the parameters given when the view model is requested, not
    // from the container.
    viewModel {
        createRecipeViewModel(
            recipeId = it.get(),
            date = it.get()
        )
    }
}

/**
 * Only the bookmark delegate is built here by hand, tagged with the cook-today find method and the
 * id's text; every other argument is resolved from the scope.
 */
private fun Scope.createRecipeViewModel(
    recipeId: RecipeId,
    date: LocalDate
) = SelbeRioRecipeViewModel(
    recipeId = recipeId,
    plannedRecipeDate = date,
    featureTogglesRepository = get(),
    recipeLoadUseCase = get(),
    getRecipeDetailsUseCase = get(),
    networkManager = get(),
    bookmarkViewModelDelegate = RecipeViewBookmarkViewModelDelegate(
        recipeId = recipeId.valueText,
        findMethod = LegacyFindMethod.COOK_TODAY,
        bookmarkRecipe = get(),
        eventPipelines = get(),
        analytics = get()
    ),
    recipeStepViewModelDelegate = get(),
    elraVikViewModelDelegate = get { createLoggedParams(recipeId) },
    recipeViewDurationTracker = get(parameters = { createScreenParams(recipeId) }),
    selbeRioCookedDurationTracker = get(parameters = { createIdParams(recipeId) }),
    mireRixRepository = get(),
    analytics = get(),
    numberFormatter = get(),
    getSelbeRioRecipeUseCase = get(),
    getSelbeRioRecipeListFlowUseCase = get(),
    selbeRioAnalytics = get(),
    getSelbeRioRecipeServingUseCase = get(),
    updateSelbeRioServingUseCase = get(),
    premiumInfoRepository = get(),
    logger = get(),
)

/**
 * These are positional parameters for the own-lorvibex delegate: the id, a new empty logging
 * context, then the cook-today find method and ref.
 */
private fun createLoggedParams(recipeId: RecipeId) = parametersOf(
    recipeId,
    LoggingContext(),
    FindMethod.COOK_TODAY,
    RecipeElraVikRef.COOK_TODAY
)

/**
 * Gives the recipe view duration tracker the id text and the cook-today screen name, in that
 * order.
 */
private fun createScreenParams(recipeId: RecipeId) = parametersOf(recipeId.valueText, ScreenName.COOK_TODAY)

/**
 * A single String, matching the one destructured parameter of the tracker factory above.
 */
private fun createIdParams(recipeId: RecipeId) = parametersOf(recipeId.valueText)
