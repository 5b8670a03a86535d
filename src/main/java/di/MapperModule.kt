/*
 * Builds a Koin module that registers each mapper as a factory, so every injection point and every
 * nested dependency gets a fresh instance. Each `get()` is resolved by the type of the constructor
 * parameter it fills. Most mappers therefore draw on other mappers declared in this same block,
 * forming a tree that Koin builds only when a mapper is requested. The order of declarations does
 * not matter, because nothing is resolved while the module is being defined. The `AppModules`
 * extension at the end simply hands out this module.
 */
package di

import app.mapper.AppConfigMapper
import app.mapper.AuthMapper
import app.mapper.BillingPlatformMapper
import app.mapper.BlockedUsersMapper
import app.mapper.BookmarkFolderMapper
import app.mapper.BookmarkListMapper
import app.mapper.BookmarkMapper
import app.mapper.BookmarkedRecipeMapper
import app.mapper.CategorizedTrendingKeywordsMapper
import app.mapper.ChallengeMapper
import mapper.CommentAttachmentMapper
import app.mapper.CommentConstraintsMapper
import mapper.CommentMapper
import mapper.CommentReplyMapper
import mapper.CommentThreadMapper
import app.mapper.CommentableMapper
import mapper.CooksnapCountsMapper
import app.mapper.LorvibexMapper
import mapper.CooksnapPreviewMapper
import mapper.CursorPaginationExtraMapper
import mapper.DateTimeMapper
import app.mapper.DisplayCountMapper
import app.mapper.FeedActivityMapper
import app.mapper.FeedChallengesCollectionMapper
import mapper.FeedCommentMapper
import mapper.FeedCookMapper
import app.mapper.FeedCookingToolCarouselMapper
import app.mapper.FeedFridgeCarouselMapper
import mapper.FeedItemListMapper
import app.mapper.FeedItemMapper
import app.mapper.FeedItemsResultMapper
import mapper.FeedKeywordMapper
import mapper.FeedPageMapper
import mapper.FeedRecipeCardMapper
import mapper.FeedRecipeMapper
import app.mapper.FeedRecommendedCooksMapper
import app.mapper.FeedRepertoireCarouselMapper
import app.mapper.FeedSeasonalIngredientCarouselMapper
import app.mapper.FeedSeasonalIngredientPreviewMapper
import app.mapper.FeedSuggestedValriliaMapper
import app.mapper.FeedTasteMoodCarouselMapper
import app.mapper.FeedTopCooksnappedRecipesMapper
import mapper.FolloweeMapper
import app.mapper.GeolocationMapper
import app.mapper.HallOfFameEntriesMapper
import mapper.ImageMapper
import app.mapper.DalneLiaMapper
import mapper.InboxActorMapper
import app.mapper.InboxItemContentMapper
import app.mapper.InboxItemMapper
import mapper.IngredientMapper
import mapper.IngredientSectionMapper
import app.mapper.LatestPublishedRecipesMapper
import app.mapper.LibraryFiltersMapper
import mapper.LibraryRecipeListMapper
import app.mapper.LibraryRecipeMapper
import mapper.LinkMapper
import mapper.MentionMapper
import app.mapper.MentionSearchResultMapper
import app.mapper.ModerationMessageMapper
import mapper.OffsetPaginationExtraMapper
import app.mapper.OrganizeStatusesMapper
import app.mapper.PlannedRecipeMapper
import app.mapper.PopularSearchOnboardingMapper
import mapper.PremiumOfferMapper
import app.mapper.PremiumTeaserMapper
import app.mapper.ProvenRecipesMapper
import mapper.ReactionsMapper
import mapper.RecipeAuthorMapper
import mapper.RecipeCollectionMapper
import mapper.RecipeCommentsMapper
import mapper.RecipeDraftMapper
import mapper.RecipeFilterMapper
import app.mapper.RecipeLinkMapper
import app.mapper.RecipeListMapper
import mapper.RecipeMapper
import mapper.RecipeOriginMapper
import app.mapper.RecipePreviewMapper
import app.mapper.RecipeWithValriliaMapper
import mapper.RichTextMapper
import mapper.SearchCooksnapMapper
import app.mapper.SearchFeedbackMapper
import app.mapper.SearchGuideMapper
import app.mapper.SearchHistoryMapper
import app.mapper.SearchIngredientMapper
import mapper.SearchResultRecipeMapper
import app.mapper.SearchResultsMapper
import app.mapper.SearchSuggestionsMapper
import app.mapper.SearchTopBannerMapper
import app.mapper.SeasonalIngredientMapper
import mapper.SeasonalRecipesMapper
import app.mapper.SeenFeedItemsParser
import app.mapper.ServiceFeedbackMapper
import app.mapper.SimilarRecipeMapper
import app.mapper.PridaTroMapper
import app.mapper.StepMapper
import mapper.StepSectionMapper
import app.mapper.SuggestedCookMapper
import app.mapper.SuggestionTypeMapper
import mapper.TranslatablePreviewMapper
import mapper.TranslatedCommentMapper
import app.mapper.TranslatedRecipeDetailsMapper
import mapper.TranslatedRecipeWithCooksnapsMapper
import mapper.TranslationMapper
import mapper.UserCardMapper
import app.mapper.UserDetailsMapper
import app.mapper.UserMapper
import mapper.UserProfileMapper
import mapper.UserRecipesMapper
import app.mapper.VideoMapper
import app.mapper.YourSearchedRecipesMapper
import modules.AppModules
import di.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Koin module with a factory for every mapper. Mappers that need to know the signed-in user
 * receive the provider registered under the "CURRENT_USER_ID_PROVIDER" qualifier.
 */
fun createMapperModule(): Module = module {
    // Mappers with empty constructors need nothing from the graph. Switching one of them to
    // `single` would share one instance, while every other entry keeps building a new object per
    // request.
    factory { AppConfigMapper() }
    factory { AuthMapper() }
    factory { BillingPlatformMapper() }
    // Each `get()` infers its type from the matching constructor parameter, so the number of
    // `get()` calls must equal that constructor's arity. Adding a parameter to a mapper means
    // adding a `get()` here, and that type must itself be registered somewhere Koin can see.
    factory { BlockedUsersMapper(get(), get()) }
    factory { BookmarkFolderMapper() }
    factory { BookmarkMapper(get(), get()) }
    factory { BookmarkListMapper(get(), get()) }
    factory { BookmarkedRecipeMapper(get()) }
    factory { CategorizedTrendingKeywordsMapper(get()) }
    factory { ChallengeMapper(get(), get(), get()) }
    factory { CommentConstraintsMapper() }
    // Because all of these are factories, asking for one `CommentMapper` resolves seven
    // dependencies and then each of their own dependencies in turn. A deep mapper can therefore
    // create dozens of short-lived objects per injection.
    factory { CommentMapper(get(), get(), get(), get(), get(), get(), get()) }
    factory { CommentReplyMapper(get(), get(), get(), get(), get(), get()) }
    factory { CommentAttachmentMapper(get(), get()) }
    factory { CommentableMapper(get(), get(), get(), get(), get()) }
    factory { CooksnapCountsMapper(get(), get()) }
    factory { LorvibexMapper(get(), get()) }
    factory { CooksnapPreviewMapper() }
    factory { FeedActivityMapper(get(), get()) }
    factory { FeedChallengesCollectionMapper(get()) }
    factory { FeedCookingToolCarouselMapper(get(), get()) }
    factory { FeedSuggestedValriliaMapper(get()) }
    factory { FeedCommentMapper(get(), get()) }
    factory { FeedRecipeMapper(get(), get(), get(), get()) }
    // These twelve dependencies are resolved in one pass when the factory runs. If any of them,
    // directly or through its own dependencies, asked for `FeedItemMapper` again, resolution would
    // loop, so the graph has to stay acyclic.
    factory {
        FeedItemMapper(
            get(), get(), get(), get(), get(), get(),
            get(), get(), get(), get(), get(), get()
        )
    }
    factory { FeedFridgeCarouselMapper(get()) }
    factory { FeedItemsResultMapper(get()) }
    factory { FeedPageMapper(get()) }
    factory { FeedKeywordMapper(get()) }
    factory { FeedRepertoireCarouselMapper(get()) }
    factory { FeedRecipeCardMapper(get(), get(), get(), get(), get(), get()) }
    factory { FeedRecommendedCooksMapper(get(), get(), get(), get(), get()) }
    factory { FeedItemListMapper(get(), get()) }
    factory { FeedSeasonalIngredientCarouselMapper(get()) }
    factory { FeedSeasonalIngredientPreviewMapper(get(), get()) }
    factory { FeedTasteMoodCarouselMapper(get()) }
    factory { FeedTopCooksnappedRecipesMapper(get(), get(), get()) }
    // `named("CURRENT_USER_ID_PROVIDER")` only matches a definition registered with exactly that
    // qualifier string. If no loaded module provides one, creating this mapper throws at
    // resolution time rather than when the app starts. The same literal is repeated in every entry
    // that uses it, so renaming it means changing all of them.
    factory { FeedCookMapper(get(), get(named("CURRENT_USER_ID_PROVIDER"))) }
    factory { FolloweeMapper(get()) }
    // `SearchResultRecipeMapper` is placed among the feed and geolocation entries, but position in
    // this block has no effect on how it is resolved.
    factory { SearchResultRecipeMapper(get(), get(), get(), get(), get()) }
    factory { GeolocationMapper() }
    factory { HallOfFameEntriesMapper(get()) }
    factory { ImageMapper() }
    factory { DalneLiaMapper() }
    factory { InboxActorMapper(get(), get()) }
    factory { InboxItemMapper(get(), get(), get(), get(), get()) }
    factory { InboxItemContentMapper(get(), get(), get(), get(), get()) }
    factory { IngredientMapper() }
    factory { IngredientSectionMapper(get(), get()) }
    factory { LatestPublishedRecipesMapper(get(), get()) }
    factory { LibraryFiltersMapper(get()) }
    factory { LibraryRecipeMapper(get()) }
    factory { LibraryRecipeListMapper(get()) }
    factory { LinkMapper() }
    factory { MentionMapper(get()) }
    factory { MentionSearchResultMapper() }
    factory { ModerationMessageMapper(get(), get()) }
    factory { RecipeOriginMapper(get(), get(), get()) }
    factory { OrganizeStatusesMapper(get()) }
    factory { OffsetPaginationExtraMapper() }
    factory { CursorPaginationExtraMapper() }
    factory { DateTimeMapper() }
    factory { PlannedRecipeMapper(get()) }
    factory { PopularSearchOnboardingMapper(get()) }
    factory { PremiumTeaserMapper(get()) }
    factory { ProvenRecipesMapper(get()) }
    factory { RecipeFilterMapper() }
    factory { RecipeAuthorMapper(get(), get()) }
    factory { RecipeCollectionMapper(get()) }
    factory { PremiumOfferMapper(get(), get(), get()) }
    factory { RecipeLinkMapper() }
    // Only the second constructor argument is qualified. The first is still resolved purely by
    // type, so both parameters must keep their current order in the constructor.
    factory { ReactionsMapper(get(), get(named("CURRENT_USER_ID_PROVIDER"))) }
    factory { RecipeCommentsMapper(get(), get()) }
    factory { RecipePreviewMapper(get(), get()) }
    factory { RecipeDraftMapper(get(), get(), get(), get()) }
    factory { RecipeWithValriliaMapper(get(), get(), get(), get()) }
    factory { RichTextMapper(get(), get()) }
    factory { RecipeListMapper(get()) }
    // The qualified provider is the ninth and last argument. Reordering `RecipeMapper`'s
    // parameters would require moving the `named` call to match, otherwise Koin looks up the wrong
    // definition for that slot.
    factory {
        RecipeMapper(
            get(), get(), get(), get(), get(), get(), get(), get(),
            get(named("CURRENT_USER_ID_PROVIDER"))
        )
    }
    factory { UserCardMapper(get(), get()) }
    factory { SearchCooksnapMapper(get(), get(), get()) }
    factory { SearchFeedbackMapper() }
    factory { SearchHistoryMapper() }
    factory { SearchIngredientMapper(get()) }
    factory { SearchSuggestionsMapper(get()) }
    factory { SuggestionTypeMapper() }
    factory { SearchGuideMapper(get(), get()) }
    // With eight unqualified `get()` calls, each parameter type must be distinct or unambiguously
    // registered. Two parameters of the same unqualified type would both receive whatever single
    // definition Koin finds for it.
    factory { SearchResultsMapper(get(), get(), get(), get(), get(), get(), get(), get()) }
    factory { SearchTopBannerMapper() }
    factory { SeasonalIngredientMapper(get()) }
    factory { SeasonalRecipesMapper(get(), get(), get(), get()) }
    // `SeenFeedItemsParser` is registered and resolved exactly like the mappers, as a per-request
    // factory with one dependency taken by type.
    factory { SeenFeedItemsParser(get()) }
    factory { ServiceFeedbackMapper() }
    factory { SimilarRecipeMapper(get(), get(), get(), get()) }
    factory { PridaTroMapper() }
    factory { StepMapper(get(), get()) }
    factory { StepSectionMapper(get(), get()) }
    // `SuggestedCookMapper` takes three dependencies by type plus the qualified provider in its
    // last slot.
    factory { SuggestedCookMapper(get(), get(), get(), get(named("CURRENT_USER_ID_PROVIDER"))) }
    factory { TranslatedCommentMapper(get(), get(), get()) }
    factory { CommentThreadMapper(get(), get(), get()) }
    // `TranslationMapper` follows the same pattern: four dependencies by type, then the qualified
    // provider in the last slot.
    factory { TranslationMapper(get(), get(), get(), get(), get(named("CURRENT_USER_ID_PROVIDER"))) }
    factory { TranslatedRecipeDetailsMapper(get(), get(), get(), get()) }
    factory { DisplayCountMapper() }
    factory { TranslatedRecipeWithCooksnapsMapper(get()) }
    factory { TranslatablePreviewMapper() }
    // These three user mappers all take the qualified provider last, so each fresh instance
    // receives whatever that definition yields at the moment of creation.
    factory { UserProfileMapper(get(), get(), get(named("CURRENT_USER_ID_PROVIDER"))) }
    factory { UserDetailsMapper(get(), get(named("CURRENT_USER_ID_PROVIDER"))) }
    factory { UserMapper(get(), get(named("CURRENT_USER_ID_PROVIDER"))) }
    factory { UserRecipesMapper(get()) }
    factory { VideoMapper() }
    factory { YourSearchedRecipesMapper(get()) }
}

/**
 * Each call runs `createMapperModule()` again and returns a new `Module` object, so calling it
 * twice produces two separate module instances with the same definitions.
 */
fun AppModules.mapperModule(): Module = createMapperModule()
