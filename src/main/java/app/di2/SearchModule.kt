/*
 * Builds one Koin module that wires the search feature's view models, list adapters, analytics
 * helpers and use cases. A single SearchProviders instance is created while the module is built,
 * and the provider lambdas that call it all share it. Two named factories, a bookmark-recipe
 * delegate and a user-list delegate, are fetched by name from several view models, so the
 * qualifier strings must match on both sides. Definitions with parameters take them from the
 * caller in declaration order, and several bind a shared type: SearchEventListener is bound by
 * three view models and BaseListAdapter by two adapters.
 */
package app.di2

import adapters.BaseListAdapter
import androidx.fragment.app.Fragment
import searchtab.ViewEventHandler
import app.bookmark.BookmarkRecipeViewModelDelegate
import com.torvera.android.entity.search.SearchQueryParams
import com.torvera.android.entity.search.feedback.SearchResultsMetadata
import com.torvera.android.search.filterhistory.SearchFilterHistoryViewModel
import com.torvera.android.search.history.SearchHistoryViewModel
import com.torvera.android.search.tab.results.users.SearchUsersViewModel
import com.torvera.android.search.tab.results.users.UserSearchResultsAdapter
import com.torvera.android.search.tab.quaravio.authored.AuthoredTabViewModel
import com.torvera.android.search.tab.quaravio.authored.RecipeAdapter
import com.torvera.android.search.tab.quaravio.cooksnaped.LorvibexAdapter
import com.torvera.android.search.tab.quaravio.cooksnaped.YourSearchedRecipesCooksnapedTabViewModel
import com.torvera.android.search.tab.quaravio.saved.SavedRecipesAdapter
import com.torvera.android.search.tab.quaravio.saved.SavedTabViewModel
import cooksnapedevents.YourRecipesCardEventListener
import app.analytics.feed.LatestPublishedAnalytics
import app.search4.SearchOnboardingDelegate
import org.koin.androidx.viewmodel.dsl.viewModel
import di.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import app.search.popular.FenteRioPaginationViewModel
import app.search.popular.FenteRioViewModel
import app.navigation.event.RecentSearchResultsViewModel
import savedtab.SavedTabEventListener
import app.search.analytics.SearchAnalytics
import app.search.analytics.SearchAnalyticsTracker
import search.di.SearchProviders
import search.feedback.SearchFeedbackViewModel
import search.filters.PremiumAvailabilityDelegate
import search.filters.SearchFiltersFragmentArgs
import search.filters.SearchFiltersViewModel
import searchhistory.SearchHistoryEventHandler
import search.tab.home.SearchHomeViewModel
import app.search.items.SearchEventListener
import searchresults.SearchResultsViewModel
import search2.SearchSuggestionsViewModel
import app.search2.FetchInspirationFeedPagesUseCase
import app.search2.PolymorphicSearchResultsUseCase
import app.search2.RecipeCategories
import searchusecases.SearchEventsStore
import app.search2.SearchHomeUseCase
import app.analytics.search.SearchSuggestionAnalytics
import suggestionevents.SearchSuggestionsEventListener
import app.userlist.UserEventListener
import app.userlist.UserListViewModelDelegate
import quaravio.QuaraVioAnalytics
import quaravio.QuaraVioFragmentArgs
import quaravio.QuaraVioPagerAdapter

/**
 * Each call builds a new module with its own SearchProviders. The definition lambdas inside run
 * only when a type is resolved, so definitions may refer to types declared further down, such as
 * SearchHomeUseCase.
 */
fun createSearchModule(): Module = module {
    // Captured by every provider lambda below, so each resolution that delegates to a provide call
    // goes through this one instance for as long as the module exists.
    val providers = SearchProviders()

    // A new delegate is made on each resolution. FenteRioPaginationViewModel, FenteRioViewModel
    // and RecentSearchResultsViewModel fetch it by this exact name, so renaming the qualifier here
    // without changing those lookups breaks their creation.
    factory(named("SEARCH_BOOKMARK_RECIPE_VIEW_MODEL_DELEGATE")) {
        providers.provideSearchRecipes(
            analytics = get(),
            bookmarkRecipeUseCase = get()
        )
    } bind BookmarkRecipeViewModelDelegate::class

    // Each of the thirteen get() calls resolves by the parameter's type. A missing definition for
    // any one of them fails when this view model is first created, not when the module loads.
    viewModel {
        providers.provideSearchHome(
            context = get(),
            searchHomeUseCase = get(),
            analytics = get(),
            eventPipelines = get(),
            searchEventsStore = get(),
            searchConfigRepository = get(),
            featureToggleStore = get(),
            premiumInfoRepository = get(),
            dalneLiaRepository = get(),
            currentUserRepository = get(),
            localeRepository = get(),
            getSkuDetailsUseCase = get(),
            messageErrorListener = get()
        )
    } bind SearchHomeViewModel::class

    // Needs a Fragment passed as a parameter at lookup time. Resolving it without one fails,
    // because the lambda destructures the first parameter.
    factory { (fragment: Fragment) ->
        providers.provideUserSearchResultsAdapter(fragment)
    } bind UserSearchResultsAdapter::class

    // The four positional get() calls take their types from provideUserListViewModelDelegate's
    // signature. SearchUsersViewModel fetches this delegate by the qualifier name.
    factory(named("SEARCH_USER_LIST_VIEW_MODEL_DELEGATE")) {
        providers.provideUserListViewModelDelegate(get(), get(), get(), get())
    } bind UserListViewModelDelegate::class

    viewModel {
        SearchFilterHistoryViewModel(
            searchFilterHistoryRepository = get()
        )
    }

    // Unqualified, so SearchFiltersViewModel's premiumAvailabilityDelegate = get() resolves here
    // by type and receives its own new instance.
    factory {
        PremiumAvailabilityDelegate(
            premiumInfoRepository = get(),
            eventPipelines = get()
        )
    }

    // The caller supplies the fragment's SearchFiltersFragmentArgs. Every other dependency is
    // resolved by type.
    viewModel { (args: SearchFiltersFragmentArgs) ->
        SearchFiltersViewModel(
            searchFiltersFragmentArgs = args,
            getSearchFiltersUseCase = get(),
            featureToggleStore = get(),
            searchFilterPreferences = get(),
            searchFilterHistoryRepository = get(),
            premiumTeaserRepository = get(),
            localeRepository = get(),
            messageErrorListener = get(),
            premiumAvailabilityDelegate = get(),
            premiumInfoRepository = get(),
            getSkuDetailsUseCase = get(),
            analytics = get()
        )
    }

    // The bind lets a lookup by SearchHistoryEventHandler reach this definition as well as a
    // lookup by the view model class.
    viewModel {
        SearchHistoryViewModel(
            savedStateHandle = get(),
            searchHistoryRepository = get(),
            messageErrorListener = get(),
            analytics = get(),
            eventPipelines = get()
        )
    } bind SearchHistoryEventHandler::class

    factory {
        LatestPublishedAnalytics(
            analytics = get()
        )
    }

    // The metadata of the search being rated comes in as a parameter, so each feedback view model
    // is tied to the search it was opened for.
    viewModel { (metadata: SearchResultsMetadata) ->
        SearchFeedbackViewModel(
            searchMetadata = metadata,
            searchFeedbackSubmitter = get(),
            messageErrorListener = get()
        )
    }

    // Same inputs as FenteRioViewModel below plus localeRepository and pager: sixteen named
    // arguments against fourteen. Adding a dependency to one of the two does not carry over to the
    // other.
    viewModel { (params: SearchQueryParams) ->
        FenteRioPaginationViewModel(
            searchQueryParams = params,
            savedStateHandle = get(),
            polymorphicSearchResultsUseCase = get(),
            getRecipeDetails = get(),
            bookmarkRecipe = get(named("SEARCH_BOOKMARK_RECIPE_VIEW_MODEL_DELEGATE")),
            messageErrorListener = get(),
            eventPipelines = get(),
            premiumInfoRepository = get(),
            searchAnalyticsTracker = get(),
            getPremiumExpiryReminderUseCase = get(),
            currentUserRepository = get(),
            searchQueryPreferences = get(),
            recipeMemoryCache = get(),
            localeRepository = get(),
            featureToggleStore = get(),
            pager = get()
        )
    } bind SearchEventListener::class

    // Binds SearchEventListener like the other two search-result view models. A lookup by that
    // shared type has three candidates, so callers should ask for the concrete class.
    viewModel { (params: SearchQueryParams) ->
        FenteRioViewModel(
            searchQueryParams = params,
            savedStateHandle = get(),
            polymorphicSearchResultsUseCase = get(),
            getRecipeDetails = get(),
            bookmarkRecipe = get(named("SEARCH_BOOKMARK_RECIPE_VIEW_MODEL_DELEGATE")),
            messageErrorListener = get(),
            eventPipelines = get(),
            premiumInfoRepository = get(),
            searchAnalyticsTracker = get(),
            getPremiumExpiryReminderUseCase = get(),
            featureToggleStore = get(),
            currentUserRepository = get(),
            searchQueryPreferences = get(),
            recipeMemoryCache = get()
        )
    } bind SearchEventListener::class

    // The error listener is passed as errorMessageListener here, but it is still resolved by type,
    // so it gets the same kind of object as messageErrorListener elsewhere.
    viewModel { (params: SearchQueryParams) ->
        RecentSearchResultsViewModel(
            searchQueryParams = params,
            savedStateHandle = get(),
            polymorphicSearchResultsUseCase = get(),
            searchAnalyticsTracker = get(),
            getRecipeDetails = get(),
            currentUserRepository = get(),
            searchQueryPreferences = get(),
            bookmarkRecipe = get(named("SEARCH_BOOKMARK_RECIPE_VIEW_MODEL_DELEGATE")),
            eventPipelines = get(),
            recipeMemoryCache = get(),
            localeRepository = get(),
            getSkuDetailsUseCase = get(),
            errorMessageListener = get(),
            featureToggleStore = get(),
            premiumInfoRepository = get(),
            pager = get()
        )
    } bind SearchEventListener::class

    // Resolving the tracker also resolves the SearchAnalytics factory below. Each tracker
    // therefore gets a fresh SearchAnalytics.
    factory {
        SearchAnalyticsTracker(
            searchAnalytics = get()
        )
    }

    // Needs both a general analytics object and a searchSourceMapper registered elsewhere. Without
    // either, resolving the tracker above fails as well.
    factory {
        SearchAnalytics(
            analytics = get(),
            searchSourceMapper = get()
        )
    }

    // The search text arrives as a String parameter. The user-list delegate is taken by its
    // qualifier, so this view model and the named factory above must use the same name.
    viewModel { (query: String) ->
        SearchUsersViewModel(
            query = query,
            userListViewModelDelegate = get(named("SEARCH_USER_LIST_VIEW_MODEL_DELEGATE")),
            userRepository = get(),
            cooksSuggestionRepository = get(),
            pager = get(),
            messageErrorListener = get(),
            eventPipelines = get(),
            searchHistoryUserHistoryRepository = get()
        )
    } bind UserEventListener::class

    // A factory, not a view model, so each lookup with a SearchQueryParams parameter creates a
    // separate delegate.
    factory { (params: SearchQueryParams) ->
        SearchOnboardingDelegate(
            searchQueryParams = params,
            analytics = get(),
            premiumInfoRepository = get(),
            featureToggleStore = get(),
            searchOnboardingRepository = get(),
            searchHistoryRepository = get()
        )
    }

    factory {
        SearchSuggestionAnalytics(
            analytics = get()
        )
    }

    // The nine positional get() calls rely on the constructor's parameter types for resolution.
    // Reordering the constructor parameters changes nothing here unless their types change.
    viewModel {
        SearchSuggestionsViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get())
    } bind SearchSuggestionsEventListener::class

    // Both RecipeAdapter and LorvibexAdapter bind BaseListAdapter, so request the concrete adapter
    // class. The ViewEventHandler must be passed in as a parameter.
    factory { (viewEventHandler: ViewEventHandler) ->
        RecipeAdapter(
            viewEventHandler = viewEventHandler
        )
    } bind BaseListAdapter::class

    // Takes two parameters by position: the SearchQueryParams first, then the Boolean. Because it
    // binds ViewEventHandler, this view model can be passed as the parameter the RecipeAdapter
    // factory needs.
    viewModel { (params: SearchQueryParams, isLocal: Boolean) ->
        AuthoredTabViewModel(
            searchQueryParams = params,
            isLocal = isLocal,
            myRecipesRepository = get(),
            messageErrorListener = get(),
            analytics = get(),
            pager = get()
        )
    } bind ViewEventHandler::class

    // The listener is usually the cooksnaped tab view model below, which binds
    // YourRecipesCardEventListener. A new adapter is made per lookup.
    factory { (cardEventListener: YourRecipesCardEventListener) ->
        LorvibexAdapter(
            cardEventListener = cardEventListener
        )
    } bind BaseListAdapter::class

    // Same parameter order as the authored tab: query params, then the local flag.
    viewModel { (params: SearchQueryParams, isLocal: Boolean) ->
        YourSearchedRecipesCooksnapedTabViewModel(
            searchQueryParams = params,
            isLocal = isLocal,
            yourSearchedRecipesRepository = get(),
            messageErrorListener = get(),
            analytics = get(),
            pager = get()
        )
    } bind YourRecipesCardEventListener::class

    // Pairs with SavedTabViewModel, which binds SavedTabEventListener and can be passed in as this
    // adapter's parameter.
    factory { (savedTabEventListener: SavedTabEventListener) ->
        SavedRecipesAdapter(
            savedTabEventListener = savedTabEventListener
        )
    } bind SavedRecipesAdapter::class

    // Same two positional parameters as the other tab view models, plus a current-user repository
    // for the saved tab.
    viewModel { (params: SearchQueryParams, isLocal: Boolean) ->
        SavedTabViewModel(
            searchQueryParams = params,
            isLocal = isLocal,
            bookmarkRepository = get(),
            currentUserRepository = get(),
            messageErrorListener = get(),
            analytics = get(),
            pager = get()
        )
    } bind SavedTabEventListener::class

    factory {
        QuaraVioAnalytics(analytics = get())
    }

    // This takes two parameters in this order: the hosting Fragment, then its
    // QuaraVioFragmentArgs.
    factory { (fragment: Fragment, fragmentArgs: QuaraVioFragmentArgs) ->
        QuaraVioPagerAdapter(
            fragment = fragment,
            fragmentArgs = fragmentArgs
        )
    } bind QuaraVioPagerAdapter::class

    // Has no dependencies, so resolving it cannot fail for a missing definition.
    viewModel {
        SearchResultsViewModel()
    }

    // The constructor's parameter types decide what each of the three get() calls returns.
    factory {
        FetchInspirationFeedPagesUseCase(get(), get(), get())
    }

    factory {
        RecipeCategories(get(), get())
    }

    // Resolved by SearchHomeViewModel's searchHomeUseCase. Each view model creation builds a new
    // use case with its six dependencies.
    factory {
        SearchHomeUseCase(get(), get(), get(), get(), get(), get())
    }

    // Used by the three search-result view models through polymorphicSearchResultsUseCase. Each
    // resolution gets its own instance.
    factory {
        PolymorphicSearchResultsUseCase(get(), get(), get(), get())
    }

    // A factory, so every holder gets a separate store built on the search history repository
    // rather than sharing one.
    factory {
        SearchEventsStore(
            searchHistoryRepository = get()
        )
    }
}

// The receiver is not used; this builds the same module as createSearchModule().
fun SearchProviders.searchModule(): Module = createSearchModule()
