/*
 * Registers three factory definitions in a Module: the network feed view model, the follow
 * recommendation view model, and the feed adapter, which takes an already built feed view model as
 * a parameter. Each resolution builds new objects, and the collaborators come from other
 * definitions through get(). Screen-specific delegates are resolved with parametersOf, which
 * passes them the LegacyFindMethod for their list.
 */
package feed.di

import analytics.Analytics
import app.galvilio.LorvibexListAdapter
import app.di.extensions.createModule
import app.koin.resolveAndroidContext
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.RecipeBookmarkLogEventRef
import com.torvera.android.feed.followrecommendation.FollowRecommendationViewModel
import compat.ResourceCompat
import di.module.Module
import di.parameter.parametersOf
import di.qualifier.qualifierOf
import feed.cooks.RecommendedCooksAdapter
import feed.network.FeedAdapter
import feed.network.FeedAdapterProvider
import feed.network.FeedLogger
import feed.network.FeedViewHolderFactory
import feed.network.NetworkFeedViewModel
import feed.res.FeedResources
import paging.NetworkPager

/**
 * Dependency definitions for the network feed and the follow recommendation list.
 */
val module: Module = createModule {
    // Resolution expects a Function1 as its first parameter, and that function is passed unchanged
    // to the destination delegate.
    factory { (unauthorizedDestinationDelegate: Function1<*, *>) ->
        // Shared between the view model and its reporting delegate.
        val networkPager = NetworkPager<Any>()
        // Analytics is resolved here and wrapped in a new FeedLogger, so each view model gets its
        // own logger.
        val localLogger: Analytics = get()
        val feedLogger: FeedLogger = FeedLogger(analytics = localLogger)
        // Delegates that need screen context receive LegacyFindMethod.NETWORK_FEED. The reporting
        // delegate receives the same pager instance that the view model pages with.
        NetworkFeedViewModel(
            feedItemMapper = get(),
            eventPipelines = get(),
            messageErrorListener = get(),
            feedLogger = feedLogger,
            lifecycleDelegate = get(),
            reactionsDelegate = get(),
            feedHeaderViewModel = get(),
            bookmarkDelegate = get() { parametersOf(LegacyFindMethod.NETWORK_FEED, RecipeBookmarkLogEventRef.FEED,) },
            homeCardsViewModel = get() { parametersOf(LegacyFindMethod.NETWORK_FEED) },
            userCardViewModelDelegate = get() { parametersOf(LegacyFindMethod.NETWORK_FEED) },
            networkPager = networkPager,
            get(),
            reactionViewModelDelegate = get() { parametersOf(LegacyFindMethod.NETWORK_FEED) },
            reportingDelegate = get() { parametersOf(networkPager) },
            destinationDelegate = get() { parametersOf(unauthorizedDestinationDelegate) },
            featureToggleStore = get(),
        )
    }

    // Uses the same delegate types as the network feed, resolved for FOLLOW_RECOMMENDATION_LIST,
    // and needs no parameters from the caller.
    factory {
        FollowRecommendationViewModel(
            userCardViewModelDelegate = get() { parametersOf(LegacyFindMethod.FOLLOW_RECOMMENDATION_LIST) },
            bookmarkDelegate = get() { parametersOf(LegacyFindMethod.FOLLOW_RECOMMENDATION_LIST, RecipeBookmarkLogEventRef.FEED) },
            suggestionRepository = get(),
            eventPipelines = get(),
            messageErrorListener = get(),
        )
    }

    // The caller supplies the feed view model and a Boolean that turns video display on or off in
    // the list adapter.
    factory { parameters ->
        val viewModel: NetworkFeedViewModel = parameters.get()
        val showVideo: Boolean = parameters.get()
        // The adapters are created lazily by the provider.
        val adapterProvider = FeedAdapterProvider(
            stateStore = { LorvibexListAdapter(stateStore = viewModel, eventHub = viewModel, showVideo = showVideo) },
            actionStore = { RecommendedCooksAdapter(viewModel) },
        )
        // The lambdas capture the view model, so the list adapter uses it as both state store and
        // event hub. The recommended cooks adapter and the holder factory are bound to that same
        // instance. Scroll state comes from the definition qualified as scroll_cache_network.
        FeedAdapter(
            viewHolderFactory = FeedViewHolderFactory(
                viewModel = viewModel,
                hashtagify = get(qualifierOf("hashtagify")),
                mentionify = get(qualifierOf("mentionify")) {
                    // The mention formatter receives the value of FeedResources.mention, resolved
                    // against the Android context at the moment this adapter is built.
                    parametersOf(ResourceCompat.resolve(resolveAndroidContext(), FeedResources.mention))
                },
                adapterProvider = adapterProvider,
                suggestionPreferences = get(),
            ),
            scrollStateCache = get(qualifierOf("scroll_cache_network")),
        )
    }
}
