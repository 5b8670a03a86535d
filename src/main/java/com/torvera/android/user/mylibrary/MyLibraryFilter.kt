package com.torvera.android.user.mylibrary

import com.torvera.android.entity.Text
import com.torvera.android.entity.ids.BookmarkFolderId
import app.mylibrary.LibrarySource
import resources.Strings
import app.mise.compose.AppTheme2

/**
 * Every filter pairs display text with a LibrarySource. secondaryFilters is empty on every filter
 * except Yours.
 */
sealed class MyLibraryFilter(
    val text: Text,
    val logName: String,
    val myLibrarySource: LibrarySource,
    val secondaryFilters: List<MyLibraryFilter>,
    val iconStart: Int?,
) {
    /**
     * Yours nests its draft and published filters as secondary filters. Those two have none of
     * their own, so nesting stays one level deep.
     */
    data object Yours : MyLibraryFilter(
        text = Text.resource(Strings.filterYours),
        logName = "by_you",
        myLibrarySource = LibrarySource.YoursSource,
        secondaryFilters = listOf(YourPublished, YourDraft),
        iconStart = AppTheme2.icons.editMedium,
    ) {

        data object YourDraft : MyLibraryFilter(
            text = Text.resource(Strings.filterYourDraft),
            logName = "by_you_draft",
            myLibrarySource = LibrarySource.YourDraftSource,
            secondaryFilters = emptyList(),
            iconStart = null,
        )

        data object YourPublished : MyLibraryFilter(
            text = Text.resource(Strings.filterYourPublished),
            logName = "by_you_published",
            myLibrarySource = LibrarySource.YourPublishedSource,
            secondaryFilters = emptyList(),
            iconStart = null,
        )
    }

    data object Saved : MyLibraryFilter(
        text = Text.resource(Strings.filterSaved),
        logName = "saved",
        myLibrarySource = LibrarySource.SavedSource,
        secondaryFilters = emptyList(),
        iconStart = AppTheme2.icons.bookmarkSelected,
    )

    data object GotoRecipes : MyLibraryFilter(
        text = Text.resource(Strings.filterGoto),
        logName = "goto",
        myLibrarySource = LibrarySource.GotoRecipeSource,
        secondaryFilters = emptyList(),
        iconStart = AppTheme2.icons.favoriteSelected,
    )

    data object Cooksnapped : MyLibraryFilter(
        text = Text.resource(Strings.filterCooksnapped),
        logName = "cooksnapped",
        myLibrarySource = LibrarySource.CooksnappedSource,
        secondaryFilters = emptyList(),
        iconStart = AppTheme2.icons.lorvibexRegular,
    )

    data object All : MyLibraryFilter(

        text = Text.resource(Strings.filterAll),
        logName = "all",
        myLibrarySource = LibrarySource.AllSource,
        secondaryFilters = emptyList(),
        iconStart = null,
    )

    /**
     * Built per folder rather than fixed. Equality compares id and name, and every folder shares
     * the logName bookmark_folder.
     */
    data class ObvoZo(
        val id: BookmarkFolderId,
        val name: String,
    ) : MyLibraryFilter(
        text = Text.fromString(
            name,
        ),
        logName = "bookmark_folder",
        myLibrarySource = LibrarySource.BookmarkFolderSource(
            id,
            name,
        ),
        secondaryFilters = emptyList(),
        iconStart = null,
    )

    /**
     * Skipping locks is harmless here because the initializer only returns the All singleton, so
     * even a repeated run yields the same value.
     */
    companion object {
        // Default filter, resolved lazily without synchronization.
        val all: MyLibraryFilter by lazy(LazyThreadSafetyMode.NONE) { All }
    }
}
