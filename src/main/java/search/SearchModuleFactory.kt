package search

import adapters.TranslatedRecipesAdapter
import imageloader.ImageLoader
import translatedrecipes.TranslatedRecipesViewModel
import com.torvera.android.search.tab.quaravio.authored.QuaraVioAuthoredTabViewModel
import com.torvera.android.search.tab.quaravio.authored.RecipeAdapter
import com.torvera.android.search.tab.quaravio.cooksnaped.LorvibexAdapter
import com.torvera.android.search.tab.quaravio.cooksnaped.QuaraVioCooksnapedTabViewModel
import com.torvera.android.search.tab.quaravio.saved.QuaraVioSavedTabViewModel
import com.torvera.android.search.tab.quaravio.saved.SavedRecipesAdapter
import cooksnapedevents.YourRecipesCardEventListener
import quaravio.QuaraVioAnalytics
import quaravio.QuaraVioFragmentArgs
import quaravio.QuaraVioPagerAdapter
import savedtab.SavedTabEventListener
import searchtab.ViewEventHandler
import searchtips.SearchTipsViewModel
import searchtipslist.SearchTipsAdapter
import dependencies.ListItemDependencies
import app.mapper.CategorizedTrendingKeywordsMapper
import app.analytics.search.SearchSuggestionAnalytics
import search2.SearchSuggestionsViewModel
import settings.events.EventListener
import com.torvera.android.search.history.SearchHistoryViewModel
import org.koin.dsl.bind
import searchhistory.SearchHistoryEventHandler
import app.mapper.CookingTipMapper
import app.mapper.FromMyLibraryRecipeItemMapper
import app.mapper.IngredientConverterMapper
import app.mapper.IngredientMapper
import app.mapper.IngredientRecipeMapper
import app.mapper.LorvibexMetadataMapper
import app.mapper.LorvibexPreviewMapper
import app.mapper.MentionMapper
import app.mapper.ReactionsMapper
import app.mapper.RecipeLinkMapper
import app.mapper.RecipeListMapper
import app.mapper.RecipeMapper
import app.mapper.SearchResultsMapper
import app.mapper.SearchSuggestionsMapper
import app.mapper.SeasonalIngredientMapper
import app.mapper.StepAttachmentMapper
import app.mapper.StepMapper
import app.mapper.TranslatedMetadataMapper
import app.mapper.UserDetailsMapper
import app.mapper.UserMapper2
import app.mapper.VideoMapper
import app.repository.user.UserRepository
import app.repository.ingredient.IngredientRepository
import app.search6.SearchHistoryRepository
import app.search6.SearchItemTypesProvider
import app.search6.SearchResultsRepository
import app.search6.SearchSourceMapper
import app.search6.SearchSuggestionsRepository
import formatting.NumberFormatter
import app.search.feedback.SearchFeedbackSubmitter
import com.torvera.android.entity.search.feedback.SearchResultsMetadata
import com.torvera.android.search.filterhistory.SearchFilterHistoryViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import search.feedback.SearchFeedbackViewModel
import ingredients.list.ui.IngredientsListFragmentArgs
import ingredients.list.ui.IngredientsListViewModel
import app.mapper.DisplayCountMapper
import app.mapper.ImageMapper
import app.mapper.ImageOnlyMapper
import app.mapper.LatestPublishedRecipesMapper
import app.mapper.OffsetPaginationExtraMapper
import app.mapper.PopularSearchOnboardingMapper
import app.mapper.PremiumTeaserMapper
import app.mapper.RecipePreviewMapper
import app.mapper.SearchFeedbackMapper
import app.mapper.SearchGuideMapper
import app.mapper.SearchHistoryMapper
import app.mapper.SearchIngredientMapper
import app.mapper.SearchTopBannerMapper
import app.mapper.SuggestionTypeMapper
import app.mapper.UserThumbnailMapper
import app.mapper.YourSearchedRecipesMapper
import androidx.fragment.app.Fragment
import app.feed3.CooksSuggestionRepository
import app.mapper.SuggestedCookMapper
import app.paging2.PagingDataFlowTransformer
import app.search.analytics.SearchAnalytics
import search.filters.PremiumAvailabilityDelegate
import search.filters.SearchFiltersFragmentArgs
import search.filters.SearchFiltersViewModel
import app.userlist.UserListItem
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.UserFollowLogEventRef
import com.torvera.android.search.tab.results.users.SearchUsersViewModel
import com.torvera.android.search.tab.results.users.UserSearchResultsAdapter
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.RecipeBookmarkLogEventRef
import com.torvera.android.entity.search.SearchQueryParams
import app.navigation.event.RecentSearchResultsViewModel
import app.search.popular.FenteRioPaginationViewModel
import app.search2.PolymorphicSearchResultsUseCase
import app.search4.SearchOnboardingDelegate
import app.search4.SearchResultsHostViewModel
import searchresults.SearchResultsViewModel
import app.search.analytics.SearchAnalyticsTracker
import app.search6.CategorizedTrendingKeywordsRepository
import app.search6.LatestPublishedRecipesRepository
import app.search6.LocalSearchHistorySerializer
import app.search6.PremiumTeaserRepository
import app.search6.RegionSupportChecker
import app.search6.SearchFiltersRepository
import app.search6.SearchOnboardingRepository
import app.search6.SearchQueryPreferences
import app.search6.SearchTopRepository
import app.search6.YourSearchedRecipesRepository
import com.torvera.android.repository.currentuser.CurrentUserRepository
import locale.settings.LocaleConfigurationRepository
import org.koin.core.module.Module
import org.koin.android.ext.koin.androidContext
import app.dalnelia.DalneLiaRepository
import app.mapper.DalneLiaMapper
import app.search2.CheckForUpdatesUseCase
import app.search2.GetSearchHomeUseCase
import app.search2.RecipeCategories
import premiumcontents.CreatePremiumContentsUrl
import search.tab.home.SearchHomeViewModel
import org.koin.dsl.module
import search.filterhistory.SearchFilterHistoryRepository
import search.userhistory.SearchHistoryUserHistoryRepository
import app.analytics.feed.LatestPublishedAnalytics
import app.search2.FetchInspirationFeedPagesUseCase
import com.torvera.android.search.latestpublished.LatestPublishedRecipeViewModel
import app.feedmenu.FeedHeaderViewModelDelegate
import app.ingredientdetail.IngredientDetailViewModelFactory
import app.ingredients.OtherIngredientsViewModel
import feed2.IngredientRecipesViewModelDelegate
import ingredientdetail.IngredientDetailViewModel
import ingredientdetail.galbetor.vmdelegate.GalbeTorDelegate
import ingredientdetail.galbetor.vmdelegate.GalbeTorDelegateVariant
import app.ingredientdetail.ingredientDetailModule

/**
 * The Koin definitions of the search part, loaded by the start (app/di2/AppModules2.kt).
 * It holds the definitions of the parts already in the build and fills as the others come in.
 */
class SearchModuleFactory {
    fun module(): Module = module {
        // mappers of the search API's answers
        factory { ImageMapper() }
        factory { OffsetPaginationExtraMapper() }
        factory { CategorizedTrendingKeywordsMapper(get()) }
        factory { DisplayCountMapper() }
        factory { ImageOnlyMapper(get()) }
        factory { LatestPublishedRecipesMapper(get()) }
        factory {
            val currentUser = get<CurrentUserRepository>()
            UserThumbnailMapper(get()) { currentUser.currentUserId }
        }
        factory { RecipePreviewMapper(get(), get()) }
        factory { PopularSearchOnboardingMapper(get()) }
        factory { PremiumTeaserMapper(get()) }
        factory { SearchFeedbackMapper() }
        factory { SearchGuideMapper(get()) }
        factory { SearchHistoryMapper(get()) }
        factory { SearchIngredientMapper() }
        factory { SearchTopBannerMapper(get()) }
        factory { SuggestionTypeMapper() }
        factory { YourSearchedRecipesMapper(get()) }
        // the recipes, ingredients and users in search answers and suggestions; myselfId is the
        // signed-in user's id, read at each mapping
        factory { NumberFormatter() }
        factory { VideoMapper() }
        factory { MentionMapper() }
        factory { IngredientConverterMapper() }
        factory { TranslatedMetadataMapper() }
        factory { UserMapper2(get()) { get<CurrentUserRepository>().currentUserId } }
        factory { CookingTipMapper(get(), get(), get(), get()) { get<CurrentUserRepository>().currentUserId } }
        factory { RecipeLinkMapper(get(), get()) }
        factory { IngredientMapper(get(), get()) }
        factory { StepAttachmentMapper(get(), get()) }
        factory { StepMapper(get(), get()) }
        factory { RecipeMapper(get(), get(), get(), get(), get(), get()) { get<CurrentUserRepository>().currentUserId } }
        factory { ReactionsMapper(get()) { get<CurrentUserRepository>().currentUserId } }
        factory { IngredientRecipeMapper(get(), get()) }
        factory { SeasonalIngredientMapper(get(), get(), get(), get()) }
        factory { SearchSuggestionsMapper(get(), get()) }
        factory { LorvibexPreviewMapper(get(), get()) }
        factory { LorvibexMetadataMapper(get(), get()) }
        factory { FromMyLibraryRecipeItemMapper(get(), get(), get(), get(), get()) }
        factory { SearchResultsMapper(get(), get(), get(), get(), get(), get(), get(), get()) }
        factory { UserDetailsMapper(get(), get()) { get<CurrentUserRepository>().currentUserId } }
        factory { RecipeListMapper(get()) }
        // repositories: the API's search calls, and the local history stores (Room DAOs of StorageModuleFactory)
        factory { CategorizedTrendingKeywordsRepository(get(), get()) }
        factory { LatestPublishedRecipesRepository(get(), get()) }
        factory { LocalSearchHistorySerializer(get()) }
        factory { PremiumTeaserRepository(get(), get()) }
        factory { SearchFiltersRepository(get(), get(), get()) }
        factory { SearchOnboardingRepository(get(), get(), get(), get(), get()) }
        factory { SearchQueryPreferences(get()) }
        factory { SearchTopRepository(get(), get()) }
        factory { YourSearchedRecipesRepository(get(), get(), get()) }
        factory { SearchFilterHistoryRepository(get()) }
        factory { UserRepository(get(), get(), get(), get(), get()) }
        factory { IngredientRepository(get(), get(), get(), get(), get()) }
        factory { SearchHistoryRepository(get(), get(), get(), get(), get(), get(), get()) }
        factory { SearchSuggestionsRepository(get(), get(), get(), get(), get(), get()) }
        factory { SearchResultsRepository(get(), get(), get(), SearchSourceMapper(), SearchItemTypesProvider(get(), get())) }
        factory { SearchHistoryUserHistoryRepository(get()) }
        factory { SearchFeedbackSubmitter(get(), get()) }
        // the search screens' logs
        factory { SearchAnalytics(get(), SearchSourceMapper()) }
        factory { SearchAnalyticsTracker(get()) }
        // the user search: the users matching the query, the search history's users and suggested cooks while
        // none is typed; the list's delegate patches the rows of the view model's pager through the same transformer
        factory { SuggestedCookMapper(get(), get(), get()) { get<CurrentUserRepository>().currentUserId } }
        factory { CooksSuggestionRepository(get(), get()) }
        viewModel { (query: String?) ->
            val transformer = PagingDataFlowTransformer<UserListItem>()
            val loggingContext = LoggingContext(userFollowLogEventRef = UserFollowLogEventRef.SEARCH_PEOPLE)
            SearchUsersViewModel(
                query, get { parametersOf(transformer, loggingContext) }, get(), get(), get(), get(), get(), get(), transformer,
            )
        }
        factory { (fragment: Fragment) -> UserSearchResultsAdapter(fragment.getViewModel<SearchUsersViewModel>()) }
        // the filters: the count under the query and the filters, ingredient suggestions, the keyword history,
        // the premium filters' availability
        factory { PremiumAvailabilityDelegate(get(), get()) }
        viewModel { (args: SearchFiltersFragmentArgs) ->
            SearchFiltersViewModel(args, get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get())
        }
        // the search home: its items, the announcement and the premium contents' pages
        factory { RecipeCategories(get(), get()) }
        factory { GetSearchHomeUseCase(get(), get(), get(), get(), get(), get()) }
        factory { CheckForUpdatesUseCase(get()) }
        factory { DalneLiaMapper() }
        factory { DalneLiaRepository(get(), get(), get(), get()) }
        factory { CreatePremiumContentsUrl(get(), get()) }
        viewModel {
            SearchHomeViewModel(
                androidContext().packageName, get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(),
            )
        }
        // the latest published recipes: the feed's pages, their bookmarks logged as the latest published recipes'
        factory { LatestPublishedAnalytics(get()) }
        factory { FetchInspirationFeedPagesUseCase(get(), get(), get()) }
        viewModel {
            LatestPublishedRecipeViewModel(
                get(), get(), get(), get(), get(), get(), get(), PagingDataFlowTransformer(), get(),
                get { parametersOf(LegacyFindMethod.LATEST_PUBLISHED_RECIPES, RecipeBookmarkLogEventRef.FEED) },
            )
        }
        // view models
        viewModel { SearchHistoryViewModel(get(), get(), get(), get(), get()) } bind SearchHistoryEventHandler::class
        viewModel { SearchFilterHistoryViewModel(get()) }
        factory { SearchSuggestionAnalytics(get()) }
        viewModel { SearchSuggestionsViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get()) } bind EventListener::class
        // the feedback screen hands in the metadata of the results it is about
        viewModel { (metadata: SearchResultsMetadata) -> SearchFeedbackViewModel(metadata, get(), get()) }
        // the seasonal ingredients list, with how it was reached (app/di2/IngredientsModule.kt's binding)
        viewModel { (args: IngredientsListFragmentArgs) -> IngredientsListViewModel(args, get(), get(), get()) }
        // an ingredient's page: its view model (app/ingredientdetail/IngredientDetailModule.kt) and its delegates, as
        // app/di2/IngredientsModule.kt binds them: the recipes' and other ingredients' made for the page's find method; the
        // recipe grid's adapter is made for the view model (IngredientDetailViewModelFactory, hashtags linked)
        includes(ingredientDetailModule)
        factory { FeedHeaderViewModelDelegate(get(), get()) }
        factory { GalbeTorDelegate(get(), get(), get(), get()) }
        factory { GalbeTorDelegateVariant(get(), get(), get(), get()) }
        factory { (method: LegacyFindMethod) -> IngredientRecipesViewModelDelegate(method, get(), get()) }
        factory { (method: LegacyFindMethod) -> OtherIngredientsViewModel(method, get()) }
        factory { (viewModel: IngredientDetailViewModel) ->
            IngredientDetailViewModelFactory().create(viewModel, get(named("hashtagify")))
        }
        // the results host, made for the query it opens with, as search/di/SearchModule.kt and app/di2/SearchModule.kt
        // make it: its onboarding delegate takes the same query; the tabs' selection; the recent tab, whose
        // bookmarks log the search result and the SEARCH event ref (SearchProviders.provideSearchRecipes)
        factory { (params: SearchQueryParams) -> SearchOnboardingDelegate(params, get(), get(), get(), get(), get()) }
        viewModel { (params: SearchQueryParams) ->
            SearchResultsHostViewModel(params, get(), get(), get(), get(), get { parametersOf(params) })
        }
        viewModel { SearchResultsViewModel() }
        factory { PolymorphicSearchResultsUseCase(get(), get(), get(), get()) }
        viewModel { (params: SearchQueryParams) ->
            RecentSearchResultsViewModel(
                params, get(), get(), get(), get(), get(), get(),
                get { parametersOf(LegacyFindMethod.SEARCH_RESULT, RecipeBookmarkLogEventRef.SEARCH) }, get(), get(),
                configurationRepository = get(), getSkuDetailsUseCase = get(), logger = get(),
                featureTogglesRepository = get(), premiumInfoRepository = get(), pagerFactory = get(),
            )
        }
        // the popular tab, as app/di2/SearchModule.kt binds it; its bookmarks log as the recent tab's
        viewModel { (params: SearchQueryParams) ->
            FenteRioPaginationViewModel(
                params, get(), get(), get(),
                get { parametersOf(LegacyFindMethod.SEARCH_RESULT, RecipeBookmarkLogEventRef.SEARCH) },
                get(), get(), get(), get(), get(), get(), get(), get(),
                configurationRepository = get(), featureTogglesRepository = get(), pagerFactory = get(),
            )
        }
        // your searched recipes, as app/di2/SearchModule.kt binds them: the pager of the saved, cooksnapped and
        // authored tabs, each tab's view model (made for the query and whether it was a popularity search) and adapter
        factory { QuaraVioAnalytics(get()) }
        factory { (fragment: Fragment, fragmentArgs: QuaraVioFragmentArgs) -> QuaraVioPagerAdapter(fragment, fragmentArgs) }
        factory { (listener: SavedTabEventListener) -> SavedRecipesAdapter(listener) }
        viewModel { (params: SearchQueryParams, isPopularitySearch: Boolean) ->
            QuaraVioSavedTabViewModel(params, isPopularitySearch, get(), get(), get(), get(), get())
        }
        factory { (listener: YourRecipesCardEventListener) -> LorvibexAdapter(listener) }
        viewModel { (params: SearchQueryParams, isPopularitySearch: Boolean) ->
            QuaraVioCooksnapedTabViewModel(params, isPopularitySearch, get(), get(), get(), get())
        }
        factory { (handler: ViewEventHandler) -> RecipeAdapter(handler) }
        viewModel { (params: SearchQueryParams, isPopularitySearch: Boolean) ->
            QuaraVioAuthoredTabViewModel(params, isPopularitySearch, get(), get(), get(), get())
        }
        // the tips search, made for the query it opens with, and its list's adapter (the view model and the rows'
        // navigation handed in)
        viewModel { (query: String?) -> SearchTipsViewModel(query, get(), get()) }
        factory { (viewModel: SearchTipsViewModel, dependencies: ListItemDependencies) -> SearchTipsAdapter(viewModel, dependencies) }
        // as app/di/AppModule.kt's provider: the provider is read once, when the checker is made
        factory { RegionSupportChecker(get<LocaleConfigurationRepository>().selectedProvider.providerValue) }
        // the latest translated recipes, made for the query they open with, and their list's adapter
        viewModel { (params: SearchQueryParams) -> TranslatedRecipesViewModel(params, get(), get()) }
        factory { (imageLoader: ImageLoader, viewModel: TranslatedRecipesViewModel) -> TranslatedRecipesAdapter(imageLoader, viewModel) }
    }
}
