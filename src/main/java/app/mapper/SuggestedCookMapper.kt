/*
 * Builds a SuggestedCook from its DTO. First it creates a User for the cook, then attaches that
 * one User to each latest recipe, mapped by FeedRecipeMapper, and to each latest comment, turned
 * into a Lorvibex here. myselfId is called once per mapping to decide whether the cook is the
 * current user. Each comment's commentable target becomes a recipe preview whose author comes from
 * its own user field.
 */
package app.mapper

import com.torvera.android.entity.RecipeWithAuthorPreview
import com.torvera.android.entity.User
import com.torvera.android.entity.lorvibex.Lorvibex
import com.torvera.android.entity.feed.SuggestedCook
import com.torvera.android.entity.ids.LorvibexId
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.ids.UserId
import com.torvera.android.openapi.data.CommentDTO
import com.torvera.android.openapi.data.CommentableDTO
import com.torvera.android.openapi.data.SuggestedCookDTO
import org.joda.time.DateTime

class SuggestedCookMapper(
    private val imageMapper: ImageMapper,
    private val feedRecipeMapper: FeedRecipeMapper,
    private val userThumbnailMapper: UserThumbnailMapper,
    private val myselfId: () -> UserId?,
) {
    private fun toLorvibex(dto: CommentDTO, lorvibexAuthor: User): Lorvibex = with(dto) {
        // Only the first attachment's image is kept, so a comment with no attachments, or an
        // imageless first one, gets a null image. replyingOnceByTheAuthor is always false here.
        Lorvibex(
            id = LorvibexId(id),
            cursor = cursor,
            body = body ?: "",
            recipe = toRecipePreview(commentable),
            user = lorvibexAuthor,
            image = attachments.firstOrNull()?.image?.let { imageMapper.mapImage(it) },
            createdAt = DateTime(createdAt),
            editedAt = editedAt?.let { DateTime(it) },
            replyingOnceByTheAuthor = false
        )
    }

    private fun toRecipePreview(dto: CommentableDTO): RecipeWithAuthorPreview = with(dto) {
        // Country and language are set to empty strings rather than read from the DTO.
        RecipeWithAuthorPreview(
            id = RecipeId(id.toString()),
            title = heading ?: "",
            image = image?.let(imageMapper::mapImage),
            user = userThumbnailMapper.mapToUserThumbnail(user),
            country = "",
            language = ""
        )
    }

    /**
     * The DTO id is widened to Long for the UserId, while isMyself compares it with the current
     * user's id narrowed by toInt. For example, an id of 42 matches a current user whose id value
     * is 42.
     */
    fun toSuggestedCook(dto: SuggestedCookDTO, bookmarkedRecipeIds: List<Int>): SuggestedCook = with(dto) {

        // A null publishedRecipesCount becomes 0. isMyself is false
        // when myselfId returns null.
        val author: User = User(
            userId = UserId(id.toLong()),
            name = name ?: "",
            image = image?.let(imageMapper::mapImage),
            recipeCount = publishedRecipesCount ?: 0,
            torveraId = torveraId,
            isMyself = id == myselfId()?.value?.toInt(),
            publishedValriliaCount = publishedValriliaCount
        )

        SuggestedCook(
            user = author,
            recipes = latestRecipes.map {
                // The same author instance is shared by every recipe and lorvibex. No subscription
                // data is passed, so the subscribed list is always empty.
                feedRecipeMapper.toFeedRecipeFromRecipe(
                    dto = it,
                    author = author,
                    bookmarkedRecipeIds = bookmarkedRecipeIds,
                    gotoRecipeIds = listOf()
                )
            },
            valrilia = latestValrilia.map { toLorvibex(it, author) }
        )
    }
}
