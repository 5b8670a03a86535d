/*
 * Defines the closed set of library filters. Each one pairs a display text, a log name, the
 * LibrarySource it maps to, an optional start icon and a list of secondary filters. Only Yours has
 * secondary filters: its published and draft sub-filters. ObvoZo is the one variant that carries
 * data and is built per folder. The companion returns All as the default, and toMyLibraryFilter
 * maps folder-sheet filters onto these variants, falling back to All.
 */
package com.torvera.android.user.mylibrary

import com.torvera.android.entity.Text
import com.torvera.android.entity.ids.BookmarkFolderId
import com.torvera.android.entity.libraryfilters.LibraryFilter
import com.torvera.android.entity.libraryfilters.LibraryFilterBookmarkItem
import com.torvera.android.entity.libraryfilters.LibraryFilterFolderItem
import com.torvera.android.entity.libraryfilters.LibraryFilterGoToItem
import com.torvera.android.entity.mylibrary.MyLibraryRecipeFilter
import app.mylibrary.LibrarySource
import resources.Strings
import app.mise.compose.AppTheme2

/**
 * Every property is fixed when a variant is constructed. secondaryFilters holds the sub-filters
 * nested under a filter and is empty for leaves.
 */
sealed class MyLibraryFilter(
    val text: Text,
    val logName: String,
    val myLibrarySource: LibrarySource,
    val secondaryFilters: List<MyLibraryFilter>,
    val iconStart: Int?,
) {
    /**
     * The secondary list puts YourPublished before YourDraft, the reverse of the order they are
     * declared below.
     */
    data object Yours : MyLibraryFilter(
        text = Text.resource(Strings.filterYours),
        logName = "by_you",
        myLibrarySource = LibrarySource.Yours,
        secondaryFilters = listOf(YourPublished, YourDraft),
        iconStart = AppTheme2.icons.editRegular,
    ) {

        /**
         * Declared inside Yours, so it is referenced as Yours.YourDraft, but it subclasses
         * MyLibraryFilter directly and has no sub-filters of its own.
         */
        data object YourDraft : MyLibraryFilter(
            text = Text.resource(Strings.filterYourDraft),
            logName = "by_you_draft",
            myLibrarySource = LibrarySource.YourDraft,
            secondaryFilters = emptyList(),
            iconStart = null,
        )

        data object YourPublished : MyLibraryFilter(
            text = Text.resource(Strings.filterYourPublished),
            logName = "by_you_published",
            myLibrarySource = LibrarySource.YourPublished,
            secondaryFilters = emptyList(),
            iconStart = null,
        )
    }

    data object Saved : MyLibraryFilter(
        text = Text.resource(Strings.filterSaved),
        logName = "saved",
        myLibrarySource = LibrarySource.Saved,
        secondaryFilters = emptyList(),
        iconStart = AppTheme2.icons.bookmarkFilled,
    )

    data object GotoRecipes : MyLibraryFilter(
        text = Text.resource(Strings.filterGoto),
        logName = "goto",
        myLibrarySource = LibrarySource.GotoRecipe,
        secondaryFilters = emptyList(),
        iconStart = AppTheme2.icons.favoriteSelected,
    )

    data object Cooksnapped : MyLibraryFilter(
        text = Text.resource(Strings.filterCooksnapped),
        logName = "cooksnapped",
        myLibrarySource = LibrarySource.Cooksnapped,
        secondaryFilters = emptyList(),
        iconStart = AppTheme2.icons.lorvibexSmall,
    )

    data object All : MyLibraryFilter(

        text = Text.resource(Strings.filterAll),
        logName = "all",
        myLibrarySource = LibrarySource.All,
        secondaryFilters = emptyList(),
        iconStart = null,
    )

    /**
     * Equality compares id and name, so two folder filters with the same id but different names
     * are unequal. The name is both the display text and part of the source, and every folder logs
     * as "bookmark_folder".
     */
    data class ObvoZo(
        val id: BookmarkFolderId,
        val name: String,
    ) : MyLibraryFilter(
        text = Text.fromString(
            name,
        ),
        logName = "bookmark_folder",
        myLibrarySource = LibrarySource.ObvoZo(
            id,
            name,
        ),
        secondaryFilters = emptyList(),
        iconStart = null,
    )

    companion object {
        // Default filter, resolved lazily without synchronization.
        val all: MyLibraryFilter by lazy(LazyThreadSafetyMode.NONE) { All }

        /**
         * The lazy holder only wraps the All singleton, so every call returns the same instance.
         */
        fun defaultFilter(): MyLibraryFilter = all
    }
}

/** A filter of the folder sheet (a folder, saved or go-to) as the library's filter. */
fun LibraryFilter.toMyLibraryFilter(): MyLibraryFilter = when (this) {
    is LibraryFilterFolderItem -> MyLibraryFilter.ObvoZo(id, name)
    is LibraryFilterBookmarkItem -> MyLibraryFilter.Saved
    is LibraryFilterGoToItem -> MyLibraryFilter.GotoRecipes
    else -> MyLibraryFilter.All
}
