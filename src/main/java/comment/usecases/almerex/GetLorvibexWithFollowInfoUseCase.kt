/*
 * Resolves the lorvibex behind a comment target and reports how the current user relates to it.
 * For reply targets it goes through the comment thread's root comment, and for other targets it
 * reads the lorvibex directly. It then fetches a reply length limit on a best-effort basis.
 * Finally it works out ownership and follow flags, all inside the configured dispatcher.
 */
package comment.usecases.almerex

import app.coroutines.suspendRunCatching
import app.follow2.FollowRepository
import com.torvera.android.entity.CommentTarget
import com.torvera.android.entity.lorvibex.Lorvibex
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.repository.currentuser.CurrentUserRepository
import commentthread.CommentThreadRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import repository.lorvibex.LorvibexRepository

class GetLorvibexWithFollowInfoUseCase(
    private val followRepository: FollowRepository,
    private val lorvibexRepository: LorvibexRepository,
    private val threadRepository: CommentThreadRepository,
    private val currentUserRepository: CurrentUserRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    data class LorvibexInfo(
        val lorvibex: Lorvibex,
        val isMyLorvibex: Boolean,
        val isLorvibexAuthorMyFollowee: Boolean,
        val isMyRecipe: Boolean,
        val commentLengthLimit: Int?
    )

    /**
     * Errors from loading the lorvibex or the relationship reach the caller, unlike those from the
     * limit lookup.
     */
    suspend operator fun invoke(
        commentTarget: CommentTarget,
        recipeId: RecipeId?
    ): LorvibexInfo =
        withContext(dispatcher) {
            /**
             * A null recipeId becomes RecipeId.empty; only the reply branch of getLorvibex reads
             * it.
             */
            val lorvibex = getLorvibex(commentTarget, recipeId ?: RecipeId.empty)
            /**
             * If the limit request throws, the result falls back to a null limit instead of
             * failing the whole call.
             */
            val lorvibexCharLimit = suspendRunCatching {
                // The limit is keyed by the lorvibex's own recipe id, not the recipeId argument.
                lorvibexRepository.getLorvibexCharacterLimit(lorvibex.recipe.id)
            }.getOrNull()?.maxLorvibexReplyLength
            getTorveraInfo(lorvibex, lorvibexCharLimit)
        }

    /**
     * Two isCurrentUser checks give the flags, so a user replying on their own recipe to someone
     * else gets isMyLorvibex false and isMyRecipe true.
     */
    private suspend fun getTorveraInfo(lorvibex: Lorvibex, commentLengthLimit: Int?): LorvibexInfo {
        val isMyLorvibex = currentUserRepository.isCurrentUser(lorvibex.user.userId)
        val isMyRecipe = currentUserRepository.isCurrentUser(lorvibex.recipe.user.userId)
        // Own lorvibex skips the relationship request; the followee flag is always false then.
        if (isMyLorvibex) {
            return LorvibexInfo(lorvibex, true, false, isMyRecipe, commentLengthLimit)
        }
        // The relationship lookup takes the raw user id value.
        val followStatus = followRepository.getRelationship(lorvibex.user.userId.value)
        val isLorvibexAuthorMyFollowee = followStatus.isFollowedByMe
        return LorvibexInfo(lorvibex, false, isLorvibexAuthorMyFollowee, isMyRecipe, commentLengthLimit)
    }

    /**
     * Only COMMENT_REPLY goes through the thread repository; every other type uses
     * commentTarget.id as the lorvibex id.
     */
    private suspend fun getLorvibex(commentTarget: CommentTarget, recipeId: RecipeId): Lorvibex {
        return when (commentTarget.type) {
            // For a reply target, the lorvibex is read from the thread's root comment; a missing
            // root or lorvibex throws IllegalStateException.
            CommentTarget.Type.COMMENT_REPLY -> threadRepository.getCommentReplies(
                recipeId = recipeId.valueText,
                replyId = commentTarget.id
            ).rootComment?.toLorvibex()
                ?: error("commentTarget is REPLY so it should have root comment")

            else -> lorvibexRepository.getLorvibex(commentTarget.id)
        }
    }
}
