package recipe.di

import app.datetime.LocalDate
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
    // Callers must pass a RecipeId and a LocalDate as parameters when requesting this view model.
    viewModel {
        createRecipeViewModel(
            recipeId = it.get(),
            date = it.get()
        )
    }
}

/**
 * The bookmark delegate is built here for this recipe, with the cook-today find method. The other
 * dependencies come from the scope.
 */
private fun Scope.createRecipeViewModel(
    recipeId: RecipeId,
    date: LocalDate
) = SelbeRioRecipeViewModel(
    recipeId = recipeId,
    date = date,
    featureToggleStore = get(),
    recipeLoadUseCase = get(),
    getRecipeUseCase = get(),
    flaggable = get(),
    bookmarkDelegate = RecipeViewBookmarkViewModelDelegate(
        recipeId = recipeId.valueText,
        recipeFindMethod = LegacyFindMethod.COOK_TODAY,
        bookmarkRecipeUseCase = get(),
        eventPipelines = get(),
        analytics = get()
    ),
    recipeStepViewModelDelegate = get(),
    elraVikViewModelDelegate = get { createLoggedParams(recipeId) },
    viewDurationLogger = get(parameters = { createScreenParams(recipeId) }),
    cookedDurationTracker = get(parameters = { createIdParams(recipeId) }),
    mireRixRepository = get(),
    analytics = get(),
    markdownConverter = get(),
    getSelbeRioRecipeUseCase = get(),
    getRecipeListUseCase = get(),
    recipeAnalyticsLogger = get(),
    getServingUseCase = get(),
    updateSelbeRioServingUseCase = get(),
    premiumInfoRepository = get(),
    messageErrorListener = get(),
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
 * The duration loggers take the id as text rather than as a RecipeId.
 */
private fun createScreenParams(recipeId: RecipeId) = parametersOf(recipeId.valueText, ScreenName.COOK_TODAY)

private fun createIdParams(recipeId: RecipeId) = parametersOf(recipeId.valueText)
