/*
 * Builds the Koin module that supplies the recipe screens' view models, loggers, trackers,
 * matchers, adapters and player. Bindings that need extra wiring go through one EditRecipeModule
 * created while this module is built, and their lambdas share that instance. Definitions with
 * destructured lambda parameters expect the caller to pass those values at resolution time, in the
 * declared order. All other constructor arguments come from the container through get().
 */
package app.di2

import android.content.Context
import androidx.media3.exoplayer.ExoPlayer
import app.recipe.navigation.RecipeViewBookmarkViewModelDelegate
import com.torvera.android.analyticscontract.puree.logs.ScreenName
import com.torvera.android.analyticscontract.puree.logs.recipe.elravik.RecipeElraVikRef
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.recipe.assistant.BrataRaViewModel
import com.torvera.android.recipe.linking.tips.TipLinkingFragment
import com.torvera.mobile.kmp.type.FindMethod
import zennedor.SelbeRioCookedDurationTracker
import midenor.view.CookingTipAdapter
import recipe.creation.menu.RecipeCreationMenuLogger
import app.recipe.di.EditRecipeModule
import linking.RecipeLinkingViewEventHandler
import recipe.linking2.RecipeLinkingViewModel
import recipe.linking.host.RecipeLinkingHostViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import di.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import elravik.ElraVikViewModelDelegate
import player.VideoPlayer
import recipe.assistant.analytics.CaldaTiaAnalytics
import app.recipe.analytics.RecipeAnalyticsLogger
import app.recipe.edit.DeletableMatcher
import recipe.edit.RecipeEditComposeViewModel
import recipe.edit.RecipeEditorViewModel
import app.recipe.view.RecipeSectionValidator
import app.recipe.view.RecipeTipLinks
import app.recipe.visit.RecipeVisitViewModel
import recipe.similar.PelbeVioTracker
import linking.tips.TipLinkingViewModel
import linking.tips.ViewEventHandler
import ralvovio.CookingTipSearcher
import videotrim.VideoTrimmingViewModel
import app.recipe.analytics2.ViewDurationLogger
import recipe.view.RecipeVisitTracker

/**
 * The module lambda runs when this is called, so each call yields a separate Module holding its
 * own EditRecipeModule.
 */
fun getRecipeModule(): Module = module {
    // Shared provider for the step player, the qualified matchers and the edit screen's view model
    val editRecipeModule = EditRecipeModule()

    factory { CaldaTiaAnalytics(get()) }

    viewModel { BrataRaViewModel(get(), get(), get(), get(), get()) }

    // A new ExoPlayer is built on each resolution. The caller must ask with this qualifier and
    // pass a VideoPlayer.Config. The bind also registers the definition under ExoPlayer.
    factory(named("RECIPE_STEP")) { (config: VideoPlayer.Config) ->
        editRecipeModule.createExoPlayer(config)
    } bind ExoPlayer::class

    // This and the two later DeletableMatcher definitions share that secondary type and differ
    // only by qualifier string. Lookups should name the qualifier to get the intended matcher.
    factory(named("com.torvera.android.entity.Ingredient")) {
        editRecipeModule.createIngredientMatcher()
    } bind DeletableMatcher::class

    // All fourteen arguments are resolved from the container by type. A missing definition for any
    // of them fails only when this view model is first requested.
    viewModel {
        editRecipeModule.createRecipeEditComposeViewModel(
            get(), get(), get(), get(), get(), get(), get(),
            get(), get(), get(), get(), get(), get(), get()
        )
    } bind RecipeEditComposeViewModel::class

    factory(named("com.torvera.android.entity.StepAttachment")) {
        editRecipeModule.createStepAttachmentMatcher()
    } bind DeletableMatcher::class

    // Unlike the other two matchers, this one takes a container dependency.
    factory(named("com.torvera.android.entity.Step")) {
        editRecipeModule.createStepMatcher(get())
    } bind DeletableMatcher::class

    // A new adapter is built for each fragment passed as the parameter.
    factory { (fragment: TipLinkingFragment) ->
        editRecipeModule.createCookingTipAdapter(fragment)
    } bind CookingTipAdapter::class

    // As a factory rather than viewModel, each resolution returns a fresh instance that is not
    // retained across configuration changes.
    factory { (recipeId: String) -> RecipeEditorViewModel(recipeId, get(), get()) }

    factory { RecipeCreationMenuLogger(get()) }

    viewModel { RecipeLinkingHostViewModel() }

    viewModel {
        RecipeLinkingViewModel(get(), get(), get(), get(), get())
    } bind RecipeLinkingViewEventHandler::class

    factory { CookingTipSearcher(get()) }

    viewModel { TipLinkingViewModel(get(), get(), get()) } bind ViewEventHandler::class

    // Callers pass the recipe id first and the screen name second. The logger's own dependency is
    // resolved from the container.
    factory { (recipeId: String, screenName: ScreenName) ->
        ViewDurationLogger(get(), recipeId, screenName)
    } bind ViewDurationLogger::class

    factory { (context: Context) -> RecipeTipLinks(context) }

    factory { RecipeSectionValidator() }

    viewModel { VideoTrimmingViewModel(get(), get()) }

    factory { (recipeId: RecipeId) -> RecipeAnalyticsLogger(recipeId, get()) }

    factory { (recipeId: String, findMethod: LegacyFindMethod) ->
        RecipeViewBookmarkViewModelDelegate(recipeId, findMethod, get(), get(), get())
    }

    // The named arguments fix which resolved dependency fills each constructor slot.
    factory { (recipeId: String) ->
        SelbeRioCookedDurationTracker(
            recipeId,
            cookingHistoryRepository = get(),
            currentUserRepository = get(),
            eventPipelines = get()
        )
    } bind SelbeRioCookedDurationTracker::class

    factory { RecipeVisitTracker(get()) }

    // All four caller-supplied values must be passed in this order, ahead of the five
    // container-resolved dependencies.
    factory { (recipeId: RecipeId, loggingContext: LoggingContext, findMethod: FindMethod, ref: RecipeElraVikRef) ->
        ElraVikViewModelDelegate(
            recipeId, loggingContext, findMethod, ref,
            get(), get(), get(), get(), get()
        )
    } bind ElraVikViewModelDelegate::class

    factory { (recipeId: RecipeId) -> PelbeVioTracker(recipeId, get(), get()) }

    // The recipe id comes from the caller. The saved state, repository and pipelines are resolved
    // from the container.
    viewModel { (recipeId: String) ->
        RecipeVisitViewModel(
            recipeId,
            savedStateHandle = get(),
            recipeRepository = get(),
            eventPipelines = get()
        )
    }
}

/**
 * Delegates to getRecipeModule, so it returns a module built the same way.
 */
fun EditRecipeModule.getRecipeModuleWith(): Module {
    return getRecipeModule()
}
