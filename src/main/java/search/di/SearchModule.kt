/*
 * Registers a Koin module with two factory definitions, so each request builds a new view model
 * instead of sharing one. The search results host view model gets the injected SearchQueryParams,
 * and the same params are passed as parameters when its onboarding delegate is resolved. The
 * latest-published view model resolves its bookmark delegate with a fixed find method and bookmark
 * log reference.
 */
package search.di

import app.paging2.PagingDataFlowTransformer
import app.search4.SearchResultsHostViewModel
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.RecipeBookmarkLogEventRef
import com.torvera.android.entity.search.SearchQueryParams
import com.torvera.android.search.latestpublished.LatestPublishedRecipeViewModel
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

val searchModule = module {
    factory {
        // Resolved once so that the same params instance reaches both the view model and the
        // onboarding delegate lookup.
        val searchQueryParams: SearchQueryParams = get()
        SearchResultsHostViewModel(
            initialQueryParams = searchQueryParams,
            analytics = get(),
            premiumInfoRepository = get(),
            featureTogglesRepository = get(),
            eventPipelines = get(),
            onboardingDelegate = get { createSearchParameters(searchQueryParams) }
        )
    }

    factory {
        LatestPublishedRecipeViewModel(
            pagingDataTransformer = PagingDataFlowTransformer(),
            bookmarkRecipeViewModelDelegate = get { createLatestPublishedParameters() },
            logger = get(),
            featureTogglesRepository = get(),
            reactionsViewModelDelegate = get(),
            analytics = get(),
            applicationLifecycleCallbacks = get(),
            eventPipelines = get(),
            fetchInspirationFeedPagesUseCase = get(),
            pagerFactory = get()
        )
    }
}

private fun createSearchParameters(searchQueryParams: SearchQueryParams) = parametersOf(searchQueryParams)

/**
 * Puts the latest-published find method first and the feed bookmark reference second, in that
 * order, for the bookmark delegate's definition.
 */
private fun createLatestPublishedParameters() =
    parametersOf(LegacyFindMethod.LATEST_PUBLISHED_RECIPES, RecipeBookmarkLogEventRef.FEED)
