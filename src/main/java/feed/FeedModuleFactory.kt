package feed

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
import com.torvera.android.repository.currentuser.CurrentUserRepository
import org.koin.core.module.Module
import org.koin.dsl.module
import app.feed2.FeedItemMapper2 as NetworkFeedItemMapper

/**
 * The Koin definitions of the feed part, loaded by the start (app/di2/AppModules2.kt).
 * It holds the definitions of the parts already in the build and fills as the others come in.
 */
class FeedModuleFactory {
    fun module(): Module = module {
        // The feeds' data layer: the API's feed items mapped to the entities, activity by activity.
        factory { FeedItemTypesProvider(get()) }
        factory { FeedRepository(get(), get(), get(), get()) }
        factory { FeedItemsResultMapper(get()) }
        factory { FeedItemMapper3(get()) }
        factory { FeedActivityMapper(get(), get()) }
        factory { FeedItemMapper4(get(), get()) }
        factory { FeedItemMapper(get(), get(), get(), get()) }
        factory {
            FeedItemMapper2(
                get(), get(), get(), get(), get(), get(),
                get(), get(), get(), get(), get(), get()
            )
        }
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
        // The network feed's items as its screen shows them.
        factory { FeedActivityFinder() }
        factory { NetworkFeedItemMapper(get()) }
    }
}
