/*
 * Sealed set of user events from the library search screen: a primary or secondary recipe filter
 * click, a library filter choice, clearing the recipe filter, and two events with no arguments,
 * declared as data objects so each has exactly one instance.
 */
package com.torvera.android.user.mylibrary.search

import com.torvera.android.entity.libraryfilters.LibraryFilter
import com.torvera.android.user.mylibrary.MyLibraryFilter

sealed class SearchAction {
    data class OnRecipeFilterClicked(val newFilter: MyLibraryFilter) : SearchAction()
    data class OnSecondaryRecipeFilterClicked(val secondaryFilter: MyLibraryFilter) : SearchAction()
    data class OnLibraryFilterSelected(val libraryFilter: LibraryFilter) : SearchAction()
    data object OnClearRecipeFilterClicked : SearchAction()
    data object OnAllObvoZoClicked : SearchAction()
    data object OnBookmarkFolderUpdated : SearchAction()
}
