package com.torvera.android.user.alsadex

import app.actions.BookmarkAction
import app.actions.BookmarkAction.BookmarkFolderUpdated
import app.actions.RecipeActionBookmark
import androidx.paging.PagingData
import com.torvera.android.entity.bookmark.BookmarkButtonState
import com.torvera.android.entity.ids.toRecipeId
import com.torvera.android.entity.alsadex.TalraVexTop
import com.torvera.android.user.mylibrary.MyLibraryFilter
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import tordavel.NavigationBadgeState
import tordavel.TordaVelRepository

class AlsaDexViewModel(
    private val tordaVelRepository: TordaVelRepository,
) {

    private suspend fun refreshActivityBadge() {
        tordaVelRepository.refreshBadges()
    }

    // Loads the filters concurrently while the paging flow is created.
    private suspend fun fetchContentPair(): Pair<List<MyLibraryFilter>, Flow<PagingData<TalraVexTop>>> =
        coroutineScope {
            // The filter request starts before the paging flow is built so the two overlap. If it
            // fails, coroutineScope rethrows and no pair is returned.
            val filters = async { myLibraryRecipeFilterUseCase.execute() }
            val recipes = getPagingDataFlow()
            filters.await() to recipes
        }

    private fun updateActivityBadge(badgeState: NavigationBadgeState) {
        // Only the badge flag changes; the rest of the state is kept.
        _uiState.update { state ->
            state.copy(
                isActivityBadgeEnabled = badgeState.showActivityBadge
            )
        }
    }

    private inner class BookmarkChangesCollector : FlowCollector<RecipeActionBookmark> {
        override suspend fun emit(value: RecipeActionBookmark) {
            // The action carries a raw recipe id, so it is matched against each recipe id's value.
            val recipeExists = collectionsStateFlow.value.any { collection ->
                collection.collectionRecipes
                    .any { it.recipe.id.value == value.recipeId }
            }
            // A recipe that is not yet in any loaded collection and is now bookmarked can't be
            // patched in place, so the whole list is reloaded. An unbookmark of an absent recipe
            // falls through to the in-place update.
            if (!recipeExists && value.bookmarkButtonState !is BookmarkButtonState.UnBookmarked) {
                refresh()
            } else {
                updateBookmarkState(value.recipeId.toRecipeId(), value.bookmarkButtonState)
            }
        }
    }

    private class BookmarkChangesFlow(
        private val upstream: Flow<Any?>
    ) : Flow<RecipeActionBookmark> {
        /**
         * Each collect wraps the caller in a new filter collector, so every collection sees the
         * upstream on its own.
         */
        override suspend fun collect(collector: FlowCollector<RecipeActionBookmark>) =
            upstream.collect(BookmarkChangesFilterCollector(collector))
    }

    // Passes on only the recipe bookmark actions.
    private class BookmarkChangesFilterCollector(
        private val collector: FlowCollector<RecipeActionBookmark>
    ) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) =
            if (value is RecipeActionBookmark) collector.emit(value) else Unit
    }

    private inner class BookmarkFolderChangesCollector : FlowCollector<BookmarkFolderUpdated> {
        override suspend fun emit(value: BookmarkFolderUpdated) {
            val recipeExists = collectionsStateFlow.value.any { collection ->
                collection.collectionRecipes
                    .any { it.recipe.id == value.recipeId }
            }
            // The folder update holds flags rather than a button state, so the state is rebuilt
            // from them for the same check as for recipe bookmarks.
            val buttonState = BookmarkButtonState.create(value.isBookmarked, value.isGotoRecipe)
            if (!recipeExists && buttonState !is BookmarkButtonState.UnBookmarked) {
                refresh()
            } else {
                updateBookmarkState(value.recipeId, buttonState)
            }
        }
    }

    private class BookmarkFolderChangesFlow(
        private val upstream: Flow<BookmarkAction>
    ) : Flow<BookmarkFolderUpdated> {
        override suspend fun collect(collector: FlowCollector<BookmarkFolderUpdated>) =
            upstream.collect(BookmarkFolderChangesFilterCollector(collector))
    }

    // Passes on only the bookmark folder updates.
    private class BookmarkFolderChangesFilterCollector(
        private val collector: FlowCollector<BookmarkFolderUpdated>
    ) : FlowCollector<BookmarkAction> {
        override suspend fun emit(value: BookmarkAction) =
            if (value is BookmarkFolderUpdated) collector.emit(value) else Unit
    }

    private fun observeBookmarkFolderChange(bookmarkAction: BookmarkAction) {
        fetchContent()
    }

}
