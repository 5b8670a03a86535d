/*
 * Declares the Koin module for the cookbook screens' view models and list adapters, plus several
 * meal-plan classes, and includes two other view-model modules. Entries with a destructured lambda
 * take their runtime values from the caller's parametersOf, read by position and type. Everything
 * else comes from the container through get(). viewModel entries go through Koin's Android
 * view-model support, so they are kept per requesting owner. factory entries build a new object on
 * every request.
 */
package app.di2

import quareno.QuareNoViewModel
import app.plan.solnetix.AddFromRecentRecipeViewModel
import mealplan.MyMealPlanAnalytics
import mealplanmodules.ViewModelModuleBuilder
import app.mealplan.MyMealPlanLifecycleObserver
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import com.torvera.android.cookbooks.data.CookbookRepository
import com.torvera.android.cookbooks.landing.CookbooksLandingViewModel
import com.torvera.android.entity.Via
import cookbookcreate.CookbookCreateViewModel
import com.torvera.android.cookbooks.detail.CookbookDetailViewModel
import com.torvera.android.cookbooks.editor.CookbookEditorViewModel
import com.torvera.android.entity.ids.CookbookId
import com.torvera.android.entity.ids.RecipeId
import cookbookfollowers.CookbookFollowersAdapter
import cookbookfollowers.CookbookFollowersMode
import cookbookfollowers.CookbookFollowersViewModel
import imageloader.ImageLoader
import androidx.fragment.app.Fragment
import com.torvera.android.entity.recipe.RelatedCookbooksListBundle
import com.torvera.android.recipe.relatedcookbooks.CookbooksAdapter
import com.torvera.android.recipe.relatedcookbooks.RelatedCookbooksListViewModel
import invite.CookbookCollaboratorsAdapter
import addtocookbook.AddToCookbookViewModel
import asktojoin.AskToJoinConfirmViewModel
import asktojoin.AskToJoinInboxItem
import caption.CookbookRecipeEntryCaptionViewModel
import recipecaption.RecipeCaptionViewModel
import invite.CookbookCollaboratorsViewModel
import com.torvera.android.entity.FindMethod
import org.koin.dsl.bind
import cookbookinvite.CookbookInviteViewModel
import collaboratorsearch.CookbookIdAndRole
import collaboratorsearch.CookbookSearchCollaboratorsViewModel
import searchsuggestions.SearchSuggestionsViewModel
import suggestionlist.SuggestionsAdapter
import com.torvera.android.cookbooks.recipesearch.results.CookbookRecipeSearchResultsViewModel
import com.torvera.android.entity.search.SearchQueryParams
import org.koin.dsl.module

fun viewModelModule(): Module = module {
    // cookbooks: the API's cookbooks and the landing's grid
    factory { CookbookRepository(get(), get(), get(), get(), get()) }
    // Parameters are matched by position, so callers pass the Via first. It is declared nullable,
    // so parametersOf(null) is accepted here.
    viewModel { (via: Via?) -> CookbooksLandingViewModel(via, get(), get(), get()) }
    // the create-cookbook sheet
    viewModel { (via: Via) -> CookbookCreateViewModel(via, get(), get()) }
    // the cookbook detail and the cookbook editor
    viewModel { (id: CookbookId) -> CookbookDetailViewModel(id, get()) }
    // Both ids may be null, but positions still count: a caller that has only a recipe passes
    // parametersOf(null, recipeId).
    viewModel { (id: CookbookId?, recipeId: RecipeId?) -> CookbookEditorViewModel(id, recipeId, get(), get(), get(), get()) }
    // the cookbooks that hold a recipe and their rows
    viewModel { (bundle: RelatedCookbooksListBundle) -> RelatedCookbooksListViewModel(bundle, get(), get()) }
    // The image loader is obtained through ImageLoader.get on the fragment passed in, not from the
    // container. The adapter receives exactly the view model instance the caller supplies.
    factory { (fragment: Fragment, viewModel: RelatedCookbooksListViewModel) -> CookbooksAdapter(ImageLoader.get(fragment), viewModel) }
    // a cookbook's followers and their rows
    viewModel { (id: CookbookId, mode: CookbookFollowersMode) -> CookbookFollowersViewModel(id, mode, get(), get(), get()) }
    // Unlike the related-cookbooks adapter, this one takes a ready ImageLoader from the caller, so
    // all three parameters must be passed in this order.
    factory { (imageLoader: ImageLoader, viewModel: CookbookFollowersViewModel, mode: CookbookFollowersMode) ->
        CookbookFollowersAdapter(imageLoader, viewModel, mode)
    }
    // a cookbook's collaborators and their rows
    viewModel { (id: CookbookId, hasFixedTitle: Boolean, source: FindMethod) ->
        CookbookCollaboratorsViewModel(id, hasFixedTitle, source, get(), get(), get())
    }
    // canManage is supplied by the caller and passed straight to the adapter rather than derived
    // here from the view model.
    factory { (imageLoader: ImageLoader, viewModel: CookbookCollaboratorsViewModel, canManage: Boolean) ->
        CookbookCollaboratorsAdapter(imageLoader, viewModel, canManage)
    }
    // the invite sheet and the collaborator search over the collaborators
    viewModel { (id: CookbookId) -> CookbookInviteViewModel(id) }
    viewModel { (cookbook: CookbookIdAndRole) -> CookbookSearchCollaboratorsViewModel(cookbook, get(), get(), get()) }
    // the add-to-cookbook tray
    viewModel { (recipeId: RecipeId, source: Via) -> AddToCookbookViewModel(recipeId, source, get(), get(), get()) }
    // the ask-to-join confirm sheet
    viewModel { (inboxItem: AskToJoinInboxItem) -> AskToJoinConfirmViewModel(inboxItem, get()) }
    // a cookbook entry's caption
    viewModel { (cookbookId: CookbookId, _: RecipeId, entryId: String, caption: String?, _: FindMethod) ->
        CookbookRecipeEntryCaptionViewModel(cookbookId, entryId, caption, get())
    }
    // the caption with the recipe's preview
    viewModel { (recipeId: RecipeId, attribution: FindMethod, source: Via, cookbookId: CookbookId) ->
        RecipeCaptionViewModel(recipeId, attribution, source, cookbookId, get(), get(), get(), get())
    }
    // a cookbook's recipe search: its suggestions, their rows and its results
    viewModel { (cookbook: CookbookId?) -> SearchSuggestionsViewModel(cookbook, get(), get()) }
    // The first two parameters are ignored, yet callers must still pass all three, because the
    // view model is read from the third position.
    factory { (_: Fragment, _: ImageLoader, viewModel: SearchSuggestionsViewModel) -> SuggestionsAdapter(viewModel) }
    viewModel { (params: SearchQueryParams) -> CookbookRecipeSearchResultsViewModel(params, get()) }
    // the planner's own view model (paywall/di/PaywallViewModelModule.kt)
    includes(paywall.di.viewModelModule)
    // the planned recipe view's model (recipe/di/RecipeViewModelModule.kt)
    includes(recipe.di.recipeViewModelModule)
    // Takes no runtime parameters, and every dependency is resolved from the container by its
    // declared type.
    viewModel {
        QuareNoViewModel(
            plannedRecipesRepository = get(),
            myMealPlanDishNameRepository = get(),
            configurationRepository = get(),
            logger = get(),
        )
    }

    viewModel {
        AddFromRecentRecipeViewModel(
            recentlyViewedRecipesRepository = get(),
            pagerFactory = get(),
        )
    }

    // Each request builds a new MyMealPlanAnalytics and resolves its analytics dependency afresh.
    factory {
        MyMealPlanAnalytics(analytics = get())
    }

    // Also bound to DefaultLifecycleObserver, so it can be resolved by that interface as well.
    // Because it is a factory, each lookup returns a separate observer, so an instance already
    // registered with a lifecycle cannot be retrieved again from the container.
    factory {
        MyMealPlanLifecycleObserver(
            plannedRecipesRepository = get(),
            logger = get(),
        )
    } bind androidx.lifecycle.DefaultLifecycleObserver::class
}

/**
 * Returns viewModelModule(), so each call builds a new Module with new definitions.
 */
fun ViewModelModuleBuilder.viewModelModuleFrom(): Module = viewModelModule()
