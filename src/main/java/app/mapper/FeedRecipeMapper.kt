/*
 * Converts three kinds of server recipe DTOs (feed recipe, seasonal feed recipe and full recipe)
 * into the app's FeedRecipe entity. Images, users, reactions, step attachments, mentions and
 * ingredients are handed to the injected mappers. Callers pass the names of reactions the viewer
 * has made and optional lists of bookmarked and goto recipe ids. These become per-reaction flags
 * and a BookmarkButtonState. Fields a method does not set are left to FeedRecipe's defaults.
 */
package app.mapper

import com.torvera.android.entity.Ingredient
import com.torvera.android.entity.LocalId
import com.torvera.android.entity.User
import com.torvera.android.entity.bookmark.BookmarkButtonState
import com.torvera.android.entity.feed.FeedRecipe
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.openapi.data.FeedIngredientDTO
import com.torvera.android.openapi.data.FeedRecipeDTO
import com.torvera.android.openapi.data.FeedSeasonalRecipeDTO
import com.torvera.android.openapi.data.RecipeDTO
import org.joda.time.DateTime

/**
 * Keeps no state beyond the injected mappers, so each call depends only on its arguments.
 */
class FeedRecipeMapper(
    private val imageMapper: ImageMapper,
    private val userMapper: UserThumbnailMapper,
    private val reactionsMapper: ReactionsMapper,
    private val stepAttachmentMapper: StepAttachmentMapper,
    private val mentionMapper: MentionMapper,
    private val ingredientMapper: IngredientMapper
) {

    /**
     * Feed ingredients are converted here rather than through ingredientMapper. A null name or
     * quantity becomes an empty string, and the numeric id is turned into a text LocalId.
     */
    private fun FeedIngredientDTO.toIngredient() =
        Ingredient(
            id = LocalId(id.toString()),
            name = name.orEmpty(),
            quantity = quantity.orEmpty(),
            type = type.value,
            isHeadline = headline
        )

    /**
     * Builds the fullest FeedRecipe. A reaction counts as the viewer's when its name is in
     * recipeReactions, a null bookmark or goto list means not marked, and a missing view count
     * becomes 0. For example, bookmarkedRecipeIds [5, 9] with a recipe id of 9 gives isBookmarked
     * true.
     */
    fun toFeedRecipe(
        feedRecipeDto: FeedRecipeDTO,
        recipeReactions: List<String>,
        bookmarkedRecipeIds: List<Int>?,
        gotoRecipeIds: List<Int>?,
        author: User
    ) =
        FeedRecipe(
            id = RecipeId(feedRecipeDto.id.toString()),
            title = feedRecipeDto.title,
            image = feedRecipeDto.image?.let { imageMapper.mapImage(it) },
            story = feedRecipeDto.story,
            cookingTime = feedRecipeDto.cookingTime,
            user = author,
            publishedAt = feedRecipeDto.publishedAt?.let { DateTime(it) },
            reactions = reactionsMapper.toReactionItems(feedRecipeDto.reactionCounts) { reaction ->
                recipeReactions.contains(reaction)
            },
            type = feedRecipeDto.type,
            href = feedRecipeDto.url.toString(),
            bookmarkedCount = feedRecipeDto.bookmarksCount,
            commentsCount = feedRecipeDto.feedbacksCount,
            viewCount = feedRecipeDto.viewCount ?: 0,
            // Ids are widened to Long to be compared with the feed recipe id
            bookmarkButtonState = BookmarkButtonState.create(
                isBookmarked = bookmarkedRecipeIds?.map { it.toLong() }?.contains(feedRecipeDto.id)
                    ?: false,
                isGotoRecipe = gotoRecipeIds?.map { it.toLong() }?.contains(feedRecipeDto.id) ?: false
            ),
            valvaDor = feedRecipeDto.valvaDor.map { stepAttachmentMapper.toStepAttachment(it) },
            ingredients = feedRecipeDto.ingredients.map { it.toIngredient() },
            language = feedRecipeDto.language,
            country = feedRecipeDto.countryCode,
            mentions = feedRecipeDto.mentions.map { mentionMapper.mapMention(it) }
        )

    /**
     * Sets only id, title, image, user, reactions and bookmark state. The author comes from
     * dto.user through userMapper instead of being passed in, and a null title becomes an empty
     * string.
     */
    fun toSeasonalFeedRecipe(
        dto: FeedSeasonalRecipeDTO,
        recipeReactions: List<String>,
        bookmarkedRecipeIds: List<Int>?,
        gotoRecipeIds: List<Int>?
    ) =
        FeedRecipe(
            id = RecipeId(dto.id.toString()),
            title = dto.title.orEmpty(),
            image = dto.image?.let { imageMapper.mapImage(it) },
            user = userMapper.mapToUser(dto.user),
            reactions = reactionsMapper.toReactionItems(dto.reactionCounts) { reaction ->
                recipeReactions.contains(reaction)
            },
            bookmarkButtonState = BookmarkButtonState.create(
                isBookmarked = bookmarkedRecipeIds?.map { id -> id.toLong() }
                    ?.contains(dto.id) ?: false,
                isGotoRecipe = gotoRecipeIds?.map { id -> id.toLong() }?.contains(dto.id) ?: false
            )
        )

    /**
     * Leaves reactions, type, href and step attachments unset. The id lists are checked against
     * dto.id directly, without the Long widening used above. Ingredients go through
     * ingredientMapper rather than the local feed ingredient conversion.
     */
    fun toFeedRecipeFromRecipe(
        dto: RecipeDTO,
        author: User,
        bookmarkedRecipeIds: List<Int>?,
        gotoRecipeIds: List<Int>?
    ) =
        FeedRecipe(
            id = RecipeId(dto.id.toString()),
            title = dto.title,
            image = dto.image?.let { imageMapper.mapImage(it) },
            story = dto.story,
            cookingTime = dto.cookingTime,
            user = author,
            publishedAt = dto.publishedAt?.let { DateTime(it) },
            bookmarkedCount = dto.bookmarksCount,
            commentsCount = dto.feedbacksCount,
            viewCount = dto.viewCount ?: 0,
            bookmarkButtonState = BookmarkButtonState.create(
                isBookmarked = bookmarkedRecipeIds?.contains(dto.id) ?: false,
                isGotoRecipe = gotoRecipeIds?.contains(dto.id) ?: false
            ),
            ingredients = dto.ingredients.map { ingredientMapper.toIngredient(it) },
            mentions = dto.mentions.map(mentionMapper::mapMention)
        )
}
