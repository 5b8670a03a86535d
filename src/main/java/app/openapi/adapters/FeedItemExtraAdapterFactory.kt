/*
 * Builds a Moshi factory that turns JSON for the feed item extra base type into one of its
 * concrete DTO classes. The class is chosen by the string in the object's "type" field. The
 * factory has no effect until it is added to a Moshi builder. When encoding, it writes each
 * class's label back into that same field.
 */
package app.openapi.adapters

import com.torvera.android.openapi.data.FeedChallengesCollectionDTO
import com.torvera.android.openapi.data.FeedCommentAttachmentDTO
import com.torvera.android.openapi.data.FeedCommentDTO
import com.torvera.android.openapi.data.FeedCookingToolsCarouselDTO
import com.torvera.android.openapi.data.FeedCooksCarouselDTO
import com.torvera.android.openapi.data.FeedLorvibexCollectionDTO
import com.torvera.android.openapi.data.FeedFridgeIngredientsCarouselDTO
import com.torvera.android.openapi.data.FeedItemExtraDTO
import com.torvera.android.openapi.data.FeedMyRepertoireCarouselDTO
import com.torvera.android.openapi.data.FeedReactionDTO
import com.torvera.android.openapi.data.FeedRecipeDTO
import com.torvera.android.openapi.data.FeedRecommendedCollectionDTO
import com.torvera.android.openapi.data.FeedReferenceDTO
import com.torvera.android.openapi.data.FeedSeasonalIngredientsCarouselDTO
import com.torvera.android.openapi.data.FeedSeasonalRecipesCarouselDTO
import com.torvera.android.openapi.data.FeedTasteMoodCarouselDTO
import com.torvera.android.openapi.data.FeedTopCooksnappedRecipesCollectionDTO
import com.torvera.android.openapi.data.FeedUserDTO
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory

/**
 * withSubtype returns a new factory each time, so the chain ends in one factory that holds every
 * label below. Each call builds a fresh one.
 */
internal fun createFeedItemExtraAdapter(): PolymorphicJsonAdapterFactory<FeedItemExtraDTO> {
    // Labels must match the JSON exactly: "feeds/recipe" decodes as FeedRecipeDTO, and any other
    // spelling matches nothing. No default value or fallback adapter is set, so a label missing
    // from this list makes decoding throw instead of skipping the item. Moshi rejects a repeated
    // label when the chain is built.
    return PolymorphicJsonAdapterFactory.of(FeedItemExtraDTO::class.java, "type")
        .withSubtype(FeedUserDTO::class.java, "feeds/user")
        .withSubtype(FeedCommentDTO::class.java, "feeds/comment")
        .withSubtype(FeedCommentAttachmentDTO::class.java, "feeds/comment_attachment")
        .withSubtype(FeedRecipeDTO::class.java, "feeds/recipe")
        .withSubtype(FeedReferenceDTO::class.java, "feeds/data_reference")
        .withSubtype(FeedSeasonalRecipesCarouselDTO::class.java, "feeds/seasonal_recipes_carousel")
        .withSubtype(FeedLorvibexCollectionDTO::class.java, "feeds/valrilia_collection")
        .withSubtype(FeedRecommendedCollectionDTO::class.java, "feeds/tags_collection")
        .withSubtype(FeedTopCooksnappedRecipesCollectionDTO::class.java, "feeds/top_cooksnapped_recipes_collection")
        .withSubtype(FeedReactionDTO::class.java, "feeds/reaction")
        .withSubtype(FeedCooksCarouselDTO::class.java, "feeds/cooks_carousel")
        .withSubtype(FeedChallengesCollectionDTO::class.java, "feeds/challenges_collection")
        .withSubtype(FeedFridgeIngredientsCarouselDTO::class.java, "feeds/fridge_ingredients_carousel")
        .withSubtype(FeedTasteMoodCarouselDTO::class.java, "feeds/taste_mood_carousel")
        .withSubtype(FeedMyRepertoireCarouselDTO::class.java, "feeds/my_repertoire_carousel")
        .withSubtype(FeedCookingToolsCarouselDTO::class.java, "feeds/cooking_tools_carousel")
        .withSubtype(FeedSeasonalIngredientsCarouselDTO::class.java, "feeds/seasonal_ingredients_carousel")
}
