/*
 * Fetches one page of a user's comments that match a query and turns each comment into a list
 * item. Comments on deleted recipes become a reduced item holding the id, image, body, time and
 * reactions. Every other comment also carries the recipe's title, author details and recipe id.
 */
package app.bralalia

import com.torvera.android.entity.Comment
import com.torvera.android.entity.Extra
import com.torvera.android.entity.ids.DeletedRecipeLorvibexId
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.ids.UserId
import com.torvera.android.entity.translation.TranslatablePreviewDetails
import repository.lorvibex.LorvibexRepository

class UserLorvibexListUseCase(
    private val lorvibexRepository: LorvibexRepository
) {

    /**
     * Passes userId, query and page straight to getBralaLia and returns a single page.
     */
    suspend operator fun invoke(userId: UserId, query: String, page: Int): Extra<List<LorvibexItem>> {
        val result = lorvibexRepository.getBralaLia(userId, query, page)
        // Only the items are converted; total count, next page, cursor and has-next are copied
        // unchanged.
        return Extra(
            toLorvibexListItems(result.result),
            result.totalCount,
            result.nextPage,
            result.nextCursor,
            result.hasNext
        )
    }

    private fun toLorvibexListItems(result: List<TranslatablePreviewDetails>): List<LorvibexItem> {
        // Each input entry gives exactly one item, in the same order.
        return result.map {
            // The cast throws if any entry's content is not a Comment, which fails the whole page.
            val comment = it.translatableContent as Comment

            if (comment.isDeletedRecipeComment) {
                // A non-numeric id falls back to DeletedRecipeLorvibexId() with no argument.
                LorvibexItem.DeletedRecipeLorvibexItem(
                    comment.id.toLongOrNull()?.let { id -> DeletedRecipeLorvibexId(id) } ?: DeletedRecipeLorvibexId(),
                    comment.image,
                    comment.body.rawBody,
                    comment.createdAt,
                    reactions = comment.reactions
                )
            } else {
                // The title comes from the translation when isTranslatedRecipe is set, otherwise
                // from the recipe heading; a null in either case becomes "".
                LorvibexItem.RegularLorvibexItem(
                    comment.image,
                    if (it.isTranslatedRecipe) it.translatedTitle ?: "" else comment.commentable.heading ?: "",
                    comment.commentable.user.userId,
                    comment.commentable.user.name,
                    comment.commentable.user.image,
                    true,
                    comment.body.rawBody,
                    comment.lorvibexId,
                    RecipeId(comment.commentable.id),
                    comment.createdAt,
                    isTranslatedRecipe = it.isTranslatedRecipe,
                    reactions = comment.reactions
                )
            }
        }
    }
}
