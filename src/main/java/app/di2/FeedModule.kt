/*
 * Builds a Koin module that tells the container how to construct feed mappers, event handlers,
 * card delegates, a view holder factory and a scroll-state cache. registerFeedDefinitions adds one
 * definition per private create function. Each function takes its dependencies from the resolving
 * scope with get(), typed by the constructor parameter, and takes caller-specific values by
 * position from the ParametersHolder. Apart from the qualified scroll cache, every definition is a
 * factory, so each lookup builds a fresh object.
 */
package app.di2

import app.analytics2.FeedVisitLogger
import app.comments2.CommentedLorvibexCardDelegate
import app.comments2.CommentedRecipeCardDelegate
import app.comments2.LorvibexCarouselDelegate
import app.comments2.FeedCommentEventHandler
import app.comments2.FeedRecipeEventHandler
import feed.cooks.RecommendedCooksEventHandler
import app.feed.ui.FeedEventListener
import app.feed.ui.UserCardViewModelDelegate
import app.feed2.FeedActivityFinder
import app.feed2.FeedItemMapper
import app.feed2.FeedItemMapper2
import app.feedactions.FeedActionHandler
import app.home.cards.HomeCardsViewModel
import app.paging2.PagingDataFlowTransformer
import app.scrollstate.AdapterScrollStateHolder
import app.ui.list.ViewHolderFactory
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.feed.followrecommendation.SuggestedCookViewHolder
import feed.FeedReportingDelegate
import feed.di.CacheProvider
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * One CacheProvider is made per call, so each module built by feedModule has its own provider; the
 * scroll-cache definition captures it in its lambda instead of resolving it from the container.
 */
private fun registerFeedDefinitions(module: Module) {
    val cacheProvider = CacheProvider()
    module.factory { args -> createFeedVisitLogger(this, args) }
    module.factory { args -> createRecommendedCooksEventHandler(this, args) } bind RecommendedCooksEventHandler::class
    module.factory { args -> createLegacyFindUseCase(this, args) } bind UserCardViewModelDelegate::class
    // As a single under the scroll_cache_network qualifier, the cache is created on first lookup
    // and the same instance is returned afterwards; callers must use this qualifier to reach it.
    module.single(StringQualifier("scroll_cache_network")) { args ->
        createScrollCache(cacheProvider, this, args)
    } bind AdapterScrollStateHolder::class
    // The bind lets consumers resolve this product as a ViewHolderFactory as well as by its own
    // class, but it still needs the two parameters read in createFollowRecommendationParams.
    module.factory { args -> createFollowRecommendationParams(this, args) } bind ViewHolderFactory::class
    module.factory { args -> createFeedActivityFinder(this, args) }
    module.factory { args -> createFeedItemMapper(this, args) }
    module.factory { args -> createFeedItemMapper2(this, args) }
    module.factory { args -> createFeedActionHandler(this, args) }
    module.factory { args -> createHomeCardsViewModel(this, args) } bind HomeCardsViewModel::class
    module.factory { args -> createCommentedLorvibexCardDelegate(this, args) } bind CommentedLorvibexCardDelegate::class
    module.factory { args -> createCommentedRecipeCardDelegate(this, args) } bind CommentedRecipeCardDelegate::class
    module.factory { args -> createLorvibexCarouselDelegate(this, args) } bind LorvibexCarouselDelegate::class
    module.factory { args -> createFeedCommentEventHandler(this, args) } bind FeedCommentEventHandler::class
    module.factory { args -> createFeedRecipeEventHandler(this, args) } bind FeedRecipeEventHandler::class
    module.factory { args -> createFeedReportingDelegate(this, args) }
}

private fun createFeedVisitLogger(it: Scope, parametersHolder: ParametersHolder): FeedVisitLogger {
    return FeedVisitLogger(
        it.get(),
    )
}

private fun createRecommendedCooksEventHandler(it: Scope, parametersHolder: ParametersHolder): RecommendedCooksEventHandler {
    // Destructuring takes the first parameter the caller passed through parametersOf as a
    // LegacyFindMethod, so this handler cannot be resolved without that parameter.
    val (legacyFindMethod: LegacyFindMethod) = parametersHolder
    return RecommendedCooksEventHandler(
        it.get(),
        legacyFindMethod,
    )
}

private fun createCommentedLorvibexCardDelegate(it: Scope, parametersHolder: ParametersHolder): CommentedLorvibexCardDelegate {
    return CommentedLorvibexCardDelegate(
        it.get(),
    )
}

private fun createCommentedRecipeCardDelegate(it: Scope, parametersHolder: ParametersHolder): CommentedRecipeCardDelegate {
    return CommentedRecipeCardDelegate(
        it.get(),
    )
}

private fun createLorvibexCarouselDelegate(it: Scope, parametersHolder: ParametersHolder): LorvibexCarouselDelegate {
    return LorvibexCarouselDelegate(
        it.get(),
    )
}

private fun createFeedCommentEventHandler(it: Scope, parametersHolder: ParametersHolder): FeedCommentEventHandler {
    return FeedCommentEventHandler(
        it.get(),
    )
}

private fun createFeedRecipeEventHandler(it: Scope, parametersHolder: ParametersHolder): FeedRecipeEventHandler {
    return FeedRecipeEventHandler(
        it.get(),
    )
}

private fun createFeedReportingDelegate(it: Scope, parametersHolder: ParametersHolder): FeedReportingDelegate {
    // The transformer is not looked up in the container; it must be the first parameter supplied
    // at resolution.
    val (pagingDataFlowTransformer: PagingDataFlowTransformer) = parametersHolder
    return FeedReportingDelegate(
        it.get(),
        pagingDataFlowTransformer,
    )
}

private fun createLegacyFindUseCase(it: Scope, parametersHolder: ParametersHolder): UserCardViewModelDelegate {
    // Three dependencies come from the scope, and the caller's first parameter is passed last to
    // the constructor.
    val (legacyFindMethod: LegacyFindMethod) = parametersHolder
    return UserCardViewModelDelegate(
        it.get(),
        it.get(),
        it.get(),
        legacyFindMethod,
    )
}

/**
 * The scope and parameters are ignored; the cache comes entirely from the CacheProvider captured
 * when the module was built.
 */
private fun createScrollCache(cacheProvider: CacheProvider, it: Scope, parametersHolder: ParametersHolder): AdapterScrollStateHolder {
    return cacheProvider.createScrollCache()
}

private fun createFollowRecommendationParams(it: Scope, parametersHolder: ParametersHolder): SuggestedCookViewHolder.SuggestedCookViewHolderFactory {
    // Parameters are read by position: the first must be a FeedEventListener and the second a
    // LegacyFindMethod, so parametersOf(legacyFindMethod, listener) would not resolve.
    val (feedEventListener: FeedEventListener, legacyFindMethod: LegacyFindMethod) = parametersHolder
    return SuggestedCookViewHolder.SuggestedCookViewHolderFactory(
        it.get(StringQualifier("hashtagify")),
        feedEventListener,
        legacyFindMethod,
    )
}

private fun createFeedActivityFinder(it: Scope, parametersHolder: ParametersHolder): FeedActivityFinder {
    return FeedActivityFinder()
}

private fun createFeedItemMapper(it: Scope, parametersHolder: ParametersHolder): FeedItemMapper {
    return FeedItemMapper(
        it.get(),
    )
}

private fun createFeedItemMapper2(it: Scope, parametersHolder: ParametersHolder): FeedItemMapper2 {
    return FeedItemMapper2(
        it.get(),
    )
}

private fun createFeedActionHandler(it: Scope, parametersHolder: ParametersHolder): FeedActionHandler {
    return FeedActionHandler(
        it.get(),
        it.get(),
        parametersHolder.component1(),
    )
}

private fun createHomeCardsViewModel(it: Scope, parametersHolder: ParametersHolder): HomeCardsViewModel {
    return HomeCardsViewModel(
        it.get(),
        it.get(),
        it.get(),
        it.get(),
        it.get(),
    )
}

/**
 * Each call builds a new Module and, through registerFeedDefinitions, a new CacheProvider for it.
 */
fun feedModule() = module {
    registerFeedDefinitions(this)
}

// Package-qualified so the top-level module function is called instead of this extension.
fun CacheProvider.feedModule() = app.di2.feedModule()
