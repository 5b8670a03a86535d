/*
 * Factory functions that build search-screen view models, delegates and an adapter from the
 * dependencies passed in. Several of them fix the logging context, such as the find method and the
 * log event refs, so callers supply only services. The class holds no state, and each call builds
 * a new delegate, view model or adapter. The users adapter is built around a view model fetched
 * from the fragment's own ViewModelStore, with FragmentProvider as the owner supplier.
 */
package search.di

import android.content.Context
import androidx.fragment.app.Fragment
import app.bookmark.BookmarkRecipeUseCase
import app.bookmark.BookmarkRecipeViewModelDelegate
import app.crash.report.MessageErrorListener
import app.events.EventPipelines
import app.follow3.FollowUseCase
import app.dalnelia.DalneLiaRepository
import app.paging2.PagingDataFlowTransformer
import premiumcontents.CreatePremiumContentsUrl
import app.search2.CheckForUpdatesUseCase
import app.search2.GetSearchHomeUseCase as SearchHomeUseCase
import search.tab.home.SearchHomeViewModel
import app.userlist.UserListViewModelDelegate
import analytics.Analytics
import feature.toggle.FeatureToggleStore
import locale.settings.LocaleConfigurationRepository
import org.koin.androidx.viewmodel.ext.android.getViewModel
import premium.paywall3.GetSkuDetailsUseCase
import premium.repository.PremiumInfoRepository
import search.userhistory.SearchHistoryUserHistoryRepository
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.RecipeBookmarkLogEventRef
import com.torvera.android.entity.UserFollowLogEventRef
import com.torvera.android.repository.currentuser.CurrentUserRepository
import com.torvera.android.search.tab.results.users.UserSearchResultsAdapter
import com.torvera.android.search.tab.results.users.SearchUsersViewModel as UserSearchResultsViewModel

class SearchProviders {
    /**
     * Bookmarks made here are always logged with the SEARCH_RESULT find method and the SEARCH ref.
     * The caller supplies only analytics and the bookmark use case.
     */
    fun provideSearchRecipes(analytics: Analytics, bookmarkRecipe: BookmarkRecipeUseCase) =
        BookmarkRecipeViewModelDelegate(
            findMethod = LegacyFindMethod.SEARCH_RESULT,
            ref = RecipeBookmarkLogEventRef.SEARCH,
            analytics = analytics,
            bookmarkRecipe = bookmarkRecipe
        )

    /**
     * Every argument is passed straight through by name except the Context. That is reduced to the
     * application context's package name, so any Context from the same app gives the same
     * applicationId.
     */
    internal fun provideSearchHome(
        context: Context,
        getSearchHomeUseCase: SearchHomeUseCase,
        analytics: Analytics,
        eventPipelines: EventPipelines,
        checkForUpdatesUseCase: CheckForUpdatesUseCase,
        createPremiumContentsUrl: CreatePremiumContentsUrl,
        featureTogglesRepository: FeatureToggleStore,
        premiumInfoRepository: PremiumInfoRepository,
        dalneLiaRepository: DalneLiaRepository,
        currentUserRepository: CurrentUserRepository,
        configurationRepository: LocaleConfigurationRepository,
        getSkuDetailsUseCase: GetSkuDetailsUseCase,
        logger: MessageErrorListener
    ) = SearchHomeViewModel(
        applicationId = context.applicationContext.packageName,
        getSearchHomeUseCase = getSearchHomeUseCase,
        createPremiumContentsUrl = createPremiumContentsUrl,
        featureTogglesRepository = featureTogglesRepository,
        premiumInfoRepository = premiumInfoRepository,
        dalneLiaRepository = dalneLiaRepository,
        analytics = analytics,
        eventPipelines = eventPipelines,
        checkForUpdatesUseCase = checkForUpdatesUseCase,
        currentUserRepository = currentUserRepository,
        configurationRepository = configurationRepository,
        getSkuDetailsUseCase = getSkuDetailsUseCase,
        logger = logger,
    )

    /**
     * getViewModel, with the fragment as owner, looks up the view model in that fragment's
     * ViewModelStore. Repeated calls for one fragment therefore share a view model, while each
     * call wraps it in a new adapter.
     */
    internal fun provideSearchUsersViewModel(fragment: Fragment) = fragment.getViewModel<UserSearchResultsViewModel>(
        ownerProducer = FragmentProvider(fragment)
    ).let { viewModel -> UserSearchResultsAdapter(viewModel) }

    /**
     * Returns a UserListViewModelDelegate whose follow events are tagged SEARCH_PEOPLE. It gets
     * its own new paging transformer.
     */
    fun provideFollowUserUseCase(
        userFollowUseCase: FollowUseCase,
        eventPipelines: EventPipelines,
        analytics: Analytics,
        searchHistoryUserHistoryRepository: SearchHistoryUserHistoryRepository,
    ) = UserListViewModelDelegate(
        pagingDataFlowTransformer = PagingDataFlowTransformer(),
        loggingContext = LoggingContext(
            userFollowLogEventRef = UserFollowLogEventRef.SEARCH_PEOPLE
        ),
        userFollowUseCase = userFollowUseCase,
        eventPipelines = eventPipelines,
        analytics = analytics,
        searchHistoryUserHistoryRepository = searchHistoryUserHistoryRepository
    )

    /**
     * A function object that always returns the fragment it was built with, used as the owner
     * producer above. It holds a strong reference to that fragment.
     */
    class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
        override fun invoke() = fragment
    }
}
