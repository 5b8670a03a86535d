/*
 * Saves a recipe's bookmark and folder changes on an I/O dispatcher, then emits a session event
 * with the recipe's new bookmark state. The write runs first, so if it throws, no event is sent.
 */
package app.usecase.bookmarks

import app.actions.BookmarkAction
import app.events.EventPipelines
import bookmark.BookmarkRepository
import com.torvera.android.entity.ids.BookmarkFolderId
import com.torvera.android.entity.ids.RecipeId
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateOrganizeStatusesUseCase(
    private val bookmarkRepository: BookmarkRepository,
    private val eventPipelines: EventPipelines,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    /**
     * The whole body runs on ioDispatcher, which defaults to Dispatchers.IO and can be replaced,
     * for example in tests.
     */
    suspend fun updateOrganizeStatuses(
        recipeId: RecipeId,
        isBookmarked: Boolean,
        isGotoRecipe: Boolean,
        addedFolderIds: List<BookmarkFolderId>,
        removedFolderIds: List<BookmarkFolderId>,
        sendTriggerUpdateEvent: Boolean,
    ) = withContext(ioDispatcher) {
        bookmarkRepository.updateOrganizeStatuses(
            recipeId,
            isBookmarked,
            isGotoRecipe,
            addedFolderIds,
            removedFolderIds,
            sendTriggerUpdateEvent,
            )
        // The event carries only the recipe id and both flags. The folder lists and
        // sendTriggerUpdateEvent go only to the repository.
        eventPipelines.sessionEvents
            .emit(
                BookmarkAction.RecipeBookmarkFolderUpdated(
                    recipeId = recipeId,
                    isBookmarked = isBookmarked,
                    isGotoRecipe = isGotoRecipe,
                )
            )
    }
}
