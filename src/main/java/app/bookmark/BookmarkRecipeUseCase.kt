/*
 * Toggles a recipe's bookmark and updates the button ahead of the result. bookmarkRecipe moves
 * work onto the IO dispatcher, publishes the flipped button state on eventPipelines.recipeActions,
 * checks eligibility, then either calls the repository or restores the earlier state. Subscribers
 * to recipeActions first see the flipped state, then either a confirming state after the
 * repository call, or the original state when sign-in is required or a step throws. Every outcome
 * is returned to the caller as a BookmarkRecipeResult.
 */
package app.bookmark

import app.actions.RecipeActionBookmark
import app.coroutines.suspendRunCatching
import app.crash.report.MessageErrorListener
import app.events.EventPipelines
import app.ui.R
import bookmark.BookmarkRepository
import com.torvera.android.entity.User
import com.torvera.android.entity.bookmark.BookmarkButtonState
import com.torvera.android.entity.bookmark.isBookmarked
import com.torvera.android.entity.bookmark.isGotoRecipe
import com.torvera.android.entity.ids.RecipeId
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import usecase.Eligibility
import usecase.EligibilityChecker

/**
 * ioDispatcher defaults to Dispatchers.IO and can be replaced by passing another dispatcher, for
 * example in tests.
 */
class BookmarkRecipeUseCase(
    private val checkIfUserAllowedToBookmark: EligibilityChecker,
    private val bookmarkRepository: BookmarkRepository,
    private val eventPipelines: EventPipelines,
    private val logger: MessageErrorListener,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    /**
     * bookmarkButtonState is the state before the tap, so isBookmarked = true means the request is
     * to remove the bookmark and false means to add it.
     */
    suspend fun bookmarkRecipe(
        recipeId: RecipeId,
        bookmarkButtonState: BookmarkButtonState
    ): BookmarkRecipeResult {
        return withContext(ioDispatcher) {
            onBookmarkRecipe(recipeId, bookmarkButtonState)
        }
    }

    private suspend fun onBookmarkRecipe(
        recipeId: RecipeId,
        bookmarkButtonState: BookmarkButtonState
    ): BookmarkRecipeResult {
        // Every path, including AuthRequired, returns from inside this block; when the user must
        // sign in, the original state is published again after the toggled state below.
        return withContext(ioDispatcher) {
            // Publish the toggled state up front; onBookmarkError publishes the original state again on failure.
            eventPipelines.recipeActions.emit(
                RecipeActionBookmark(
                    recipeId = recipeId.valueText,
                    BookmarkButtonState.create(
                        !bookmarkButtonState.isBookmarked, bookmarkButtonState.isGotoRecipe
                    )
                )
            )
            // Anything thrown here, by the eligibility check, the repository or an emit, reaches
            // getOrElse and is turned into an Error result instead of propagating.
            suspendRunCatching {
                when (checkIfUserAllowedToBookmark.checkEligibility()) {
                    Eligibility.AUTH_REQUIRED -> {
                        eventPipelines.recipeActions.emit(
                            RecipeActionBookmark(
                                recipeId = recipeId.valueText,
                                bookmarkButtonState
                            )
                        )
                        BookmarkRecipeResult.AuthRequired
                    }
                    // Only this branch touches the repository; AUTH_REQUIRED leaves stored
                    // bookmarks unchanged.
                    Eligibility.ELIGIBLE -> onEligibleToBookmark(recipeId, bookmarkButtonState)
                }
            }.getOrElse {
                onBookmarkError(it, recipeId, bookmarkButtonState)
            }
        }
    }

    private suspend fun onEligibleToBookmark(
        recipeId: RecipeId,
        bookmarkButtonState: BookmarkButtonState
    ): BookmarkRecipeResult {
        return withContext(ioDispatcher) {
            // Example: state (bookmarked = false, gotoRecipe = true) takes this branch, the
            // repository adds the bookmark, the stored count goes up and (true, true) is emitted
            // again, matching the earlier flipped emission.
            if (!bookmarkButtonState.isBookmarked) {
                val bookmarkedRecipe = bookmarkRepository.bookmarkRecipe(recipeId.valueText)
                // The stored count is raised only when adding a bookmark; the removal branch below
                // never changes it.
                bookmarkRepository.incrementStoredCount()
                eventPipelines.recipeActions.emit(
                    RecipeActionBookmark(
                        recipeId = recipeId.valueText,
                        BookmarkButtonState.create(true, bookmarkButtonState.isGotoRecipe)
                    )
                )
                // The bookmarked recipe's user is returned only when the repository response sets
                // showFollowAuthorNudge; otherwise the result is Success(null).
                val authorFollowOutbrain =
                    if (bookmarkedRecipe.showFollowAuthorNudge) bookmarkedRecipe.recipe.user else null

                BookmarkRecipeResult.Success(authorFollowOutbrain)
            } else {
                // Removal emits (false, isGotoRecipe), which again matches the flipped state
                // already published.
                bookmarkRepository.unbookmarkRecipe(recipeId.valueText)
                eventPipelines.recipeActions.emit(
                    RecipeActionBookmark(
                        recipeId = recipeId.valueText,
                        BookmarkButtonState.create(false, bookmarkButtonState.isGotoRecipe)
                    )
                )
                // Unbookmarking reports Ignored, not Success.
                BookmarkRecipeResult.Ignored
            }
        }
    }

    /**
     * Logs the failure, then re-emits the pre-tap state so the button reverts. Example: a failed
     * add from (false, true) emits (false, true) and returns Error(bookmark_recipe_error).
     */
    private suspend fun onBookmarkError(
        thr: Throwable,
        recipeId: RecipeId,
        bookmarkButtonState: BookmarkButtonState
    ): BookmarkRecipeResult {
        return withContext(ioDispatcher) {
            logger.onError(thr)
            eventPipelines.recipeActions.emit(
                RecipeActionBookmark(
                    recipeId = recipeId.valueText,
                    bookmarkButtonState
                )
            )
            BookmarkRecipeResult.Error(toBookmarkLabelRes(bookmarkButtonState.isBookmarked))
        }
    }


    /**
     * Result the caller acts on: Error holds a string resource id, Success an optional user, and
     * Ignored and AuthRequired carry nothing.
     */
    sealed class BookmarkRecipeResult {
        data class Error(val errorMessage: Int) :
            BookmarkRecipeResult()

        data class Success(val user: User?) :
            BookmarkRecipeResult()

        object Ignored : BookmarkRecipeResult()

        object AuthRequired : BookmarkRecipeResult()
    }

    /**
     * Chooses the message by the pre-tap state: true means removal failed, giving
     * unbookmark_recipe_error; false means adding failed, giving bookmark_recipe_error.
     */
    private fun toBookmarkLabelRes(isBookmarked: Boolean): Int {
        return if (isBookmarked) {
            R.string.unbookmark_recipe_error
        } else {
            R.string.bookmark_recipe_error
        }
    }
}
