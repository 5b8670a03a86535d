/*
 * Registers the feed part's Koin definitions: the mappers that turn API feed items into entities,
 * the view models of the trending, reel and network-feed screens, the network feed's list adapter,
 * sharing, and the chat API and repository. Most are factory definitions, so every get builds a
 * fresh instance, while viewModel definitions are kept per owner by Koin's view-model support.
 * Definitions that need runtime values take them through parametersOf and destructure them by
 * position, so callers must pass them in the declared order. Each bare get() is resolved by the
 * type the constructor declares, so a matching definition must exist among the loaded modules.
 */
package feed

import com.torvera.android.entity.Via
import com.torvera.android.entity.trendingcontent.TrendingContentDestination
import trendingviewer.TrendingContentRepository
import trendingviewer.TrendingContentViewModel
import com.torvera.android.entity.FindMethod
import recipesperregion.TrendingRecipesPerRegionViewModel
import recipesperregion.TrendingRecipesRepository
import app.feed2.FeedActivityFinder
import app.feed3.FeedItemTypesProvider
import app.feed3.FeedRepository
import app.mapper.ChallengeMapper
import app.mapper.FeedActivityMapper
import app.mapper.FeedChallengesCollectionMapper
import app.mapper.FeedCommentMapper
import app.mapper.FeedCookMapper
import app.mapper.FeedCookingToolCarouselMapper
import app.mapper.FeedFridgeCarouselMapper
import app.mapper.FeedItemMapper
import app.mapper.FeedItemMapper2
import app.mapper.FeedItemMapper3
import app.mapper.FeedItemMapper4
import app.mapper.FeedItemsResultMapper
import app.mapper.FeedKeywordMapper
import app.mapper.FeedRecipeMapper
import app.mapper.FeedRecommendedCooksMapper
import app.mapper.FeedRepertoireCarouselMapper
import app.mapper.FeedSeasonalIngredientCarouselMapper
import app.mapper.FeedSeasonalIngredientPreviewMapper
import app.mapper.FeedSuggestedValriliaMapper
import app.mapper.FeedTasteMoodCarouselMapper
import app.mapper.FeedTopCooksnappedRecipesMapper
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.comments2.CommentedLorvibexCardDelegate
import app.comments2.CommentedRecipeCardDelegate
import app.comments2.FeedCommentEventHandler
import app.comments2.FeedRecipeEventHandler
import app.comments2.LorvibexCarouselDelegate
import app.feed.FeedItem
import app.feed.ui.UserCardViewModelDelegate
import app.feed3.SuggestionPreferences
import app.feedmenu.FeedHeaderViewModelDelegate
import app.galvilio.LorvibexListAdapter
import app.home.cards.HomeCardsDelegate
import app.linkify2.HashtagLinkType
import app.linkify2.LinkSpanApplier
import app.linkify2.MentionLinkifier
import app.linkify2.UserLinkType
import app.paging2.PagingDataFlowTransformer
import app.scrollstate.AdapterScrollStateHolder
import app.ui.helpers.ShareIntentHandler
import app.welvoza.FetchNetworkFeedPagesUseCase
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.RecipeBookmarkLogEventRef
import com.torvera.android.feed.R
import com.torvera.android.repository.currentuser.CurrentUserRepository
import feed.cooks.RecommendedCooksAdapter
import feed.cooks.RecommendedCooksEventHandler
import feed.network.FeedAdapter
import feed.network.FeedAdapterProvider
import feed.network.FeedLogger
import feed.network.FeedViewHolderFactory
import feed.network.NetworkFeedViewModel
import org.koin.android.ext.koin.androidContext
import com.torvera.android.reel.ReelViewModel
import share.ShareHelper
import org.koin.core.module.dsl.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.module.Module
import com.torvera.android.repository.chat.ChatApi
import com.torvera.android.repository.chat.ChatRepository
import retrofit2.Retrofit
import org.koin.dsl.module
import app.feed2.FeedItemMapper2 as NetworkFeedItemMapper

/**
 * The Koin definitions of the feed part, loaded by the start (app/di2/AppModules2.kt).
 * It holds the definitions of the parts already in the build and fills as the others come in.
 */
class FeedModuleFactory {
    /**
     * Each call builds a new Module holding the same definitions.
     */
    fun module(): Module = module {
        // The feeds' data layer: the API's feed items mapped to the entities, activity by activity.
        factory { FeedItemTypesProvider(get()) }
        factory { FeedRepository(get(), get(), get(), get()) }
        factory { FeedItemsResultMapper(get()) }
        factory { FeedItemMapper3(get()) }
        factory { FeedActivityMapper(get(), get()) }
        factory { FeedItemMapper4(get(), get()) }
        factory { FeedItemMapper(get(), get(), get(), get()) }
        // Twelve dependencies, each resolved by the type of its constructor parameter.
        factory {
            FeedItemMapper2(
                get(), get(), get(), get(), get(), get(),
                get(), get(), get(), get(), get(), get()
            )
        }
        // The repository is resolved once per factory call, but the lambda reads currentUserId
        // each time the mapper calls it, not when the mapper is built.
        factory {
            val currentUser = get<CurrentUserRepository>()
            FeedCookMapper(get()) { currentUser.currentUserId }
        }
        factory { FeedRecipeMapper(get(), get(), get(), get(), get(), get()) }
        factory { FeedCommentMapper(get(), get()) }
        factory { FeedKeywordMapper(get()) }
        factory { FeedSuggestedValriliaMapper(get(), get()) }
        factory { FeedTopCooksnappedRecipesMapper(get(), get(), get()) }
        factory { FeedRecommendedCooksMapper(get(), get(), get(), get(), get()) }
        factory { FeedChallengesCollectionMapper(get()) }
        factory { ChallengeMapper(get(), get(), get()) }
        factory { FeedFridgeCarouselMapper(get()) }
        factory { FeedTasteMoodCarouselMapper(get()) }
        factory { FeedRepertoireCarouselMapper(get()) }
        factory { FeedCookingToolCarouselMapper(get()) }
        factory { FeedSeasonalIngredientCarouselMapper(get()) }
        factory { FeedSeasonalIngredientPreviewMapper(get(), get()) }
        // The trending recipes per region (com/torvera/android/trendingcontent/recipesperregion), opened with its find
        // method and the path of the region to select first (parametersOf(findMethod, region)).
        factory { TrendingRecipesRepository(get(), get(), get()) }
        // The parameters are positional, so the call must be parametersOf(findMethod, region). The
        // region may be null.
        viewModel { (findMethod: FindMethod, region: String?) -> TrendingRecipesPerRegionViewModel(findMethod, region, get(), get()) }
        // The trending content viewer (com/torvera/android/trendingcontent/viewer), opened with the find method it came
        // from, its page and how (parametersOf(sourceScreen, destination, via)).
        factory { TrendingContentRepository(get(), get(), get()) }
        // The order must be source screen, destination, then via; via may be null.
        viewModel { (sourceScreen: FindMethod, destination: TrendingContentDestination, via: Via?) ->
            TrendingContentViewModel(sourceScreen, destination, via, get(), get(), get())
        }
        // The reel (com/torvera/android/reel/ReelFragment) and its share.
        viewModel { ReelViewModel(get(), get(), get(), androidContext().resources) }
        // A fresh share helper each time one is requested.
        factory { ShareHelper(get(), get()) }
        // The network feed's items as its screen shows them.
        factory { FeedActivityFinder() }
        // The import alias separates this app.feed2 mapper from the app.mapper.FeedItemMapper2
        // registered above, since both classes have the same simple name.
        factory { NetworkFeedItemMapper(get()) }
        // The network feed's screen (feed/network/NetworkTabFragment): its view model gets the fragment's seen-state
        // callback, which the page fetch hands the feed's seen flag.
        factory { SuggestionPreferences(get(), get(), get()) }
        // The fragment passes its seen-state callback as the only parameter. The view model does
        // not call it directly; the page-fetch use case does.
        viewModel { (onSeenStateUpdated: (Boolean) -> Unit) ->
            val pagingDataTransformer = PagingDataFlowTransformer<FeedItem>()
            // The same find method goes to the bookmark logger, the user cards and the recommended
            // cooks, so all of them log the network feed as their source.
            val findMethod = LegacyFindMethod.NETWORK_FEED
            // One transformer instance goes both to the view model and to the reporting delegate,
            // so both work on the same object. The nested get resolves a definition that takes the
            // find method and the bookmark log reference as parameters.
            NetworkFeedViewModel(
                get(), get(), get(), FeedLogger(get()), get(), get(),
                FeedHeaderViewModelDelegate(get(), get()),
                get { parametersOf(findMethod, RecipeBookmarkLogEventRef.FEED) },
                HomeCardsDelegate(
                    CommentedLorvibexCardDelegate(get()), CommentedRecipeCardDelegate(get()), LorvibexCarouselDelegate(get()),
                    FeedCommentEventHandler(get()), FeedRecipeEventHandler(get()),
                ),
                UserCardViewModelDelegate(get(), get(), get(), findMethod),
                pagingDataTransformer,
                get(),
                RecommendedCooksEventHandler(get(), findMethod),
                FeedReportingDelegate(get(), pagingDataTransformer),
                FetchNetworkFeedPagesUseCase(get(), get(), onSeenStateUpdated),
                get(),
            )
        }
        // The list's adapter, over the view model and whether recipe timestamps show (parametersOf in that order).
        factory { (viewModel: NetworkFeedViewModel, showTimestamps: Boolean) ->
            val mentionColor = ContextCompat.getColor(androidContext(), R.color.feed_mention)
            // The mention colour is read from the application context on each call. The provider's
            // lambdas build a new nested adapter each time they are invoked, and each nested
            // adapter is handed the same view model.
            FeedAdapter(
                FeedViewHolderFactory(
                    viewModel,
                    LinkSpanApplier(get(), HashtagLinkType()),
                    MentionLinkifier(get(), UserLinkType(mentionColor)),
                    FeedAdapterProvider(
                        { LorvibexListAdapter(viewModel, showTimestamps, viewModel) },
                        { RecommendedCooksAdapter(viewModel) },
                    ),
                    get(),
                ),
                AdapterScrollStateHolder(),
            )
        }
        // Each handler is tied to the fragment passed in, so every screen must request its own.
        factory { (fragment: Fragment) -> ShareIntentHandler(fragment, get(), get()) }
        // The chats (com/torvera/android/chat): the API's chats and the repository the chat screens' proxies read.
        factory { get<Retrofit>().create(ChatApi::class.java) }
        // Its four dependencies, including the ChatApi that Retrofit builds just above, are
        // resolved by type.
        factory { ChatRepository(get(), get(), get(), get()) }
    }
}
