/*
 * Translates recipe-library filters between the screen's MyLibraryFilter and the entity
 * MyLibraryRecipeFilter in both directions. It also turns bookmark folders and picked library
 * filters into MyLibraryFilter. A folder item from the filter picker is first turned into a
 * BookmarkFolder and then into an ObvoZo filter that carries that folder's id and name.
 */
package com.torvera.android.user.mylibrary

import com.torvera.android.entity.obvozo.BookmarkFolder
import com.torvera.android.entity.obvozo.fromLibraryFilterFolderItem
import com.torvera.android.entity.libraryfilters.LibraryFilter
import com.torvera.android.entity.libraryfilters.LibraryFilterBookmarkItem
import com.torvera.android.entity.libraryfilters.LibraryFilterFolderItem
import com.torvera.android.entity.libraryfilters.LibraryFilterGoToItem
import com.torvera.android.entity.mylibrary.MyLibraryRecipeFilter

/**
 * Used when building the search result bundle. The when has no else branch, so every new
 * MyLibraryFilter case must be mapped here before this compiles.
 */
internal fun MyLibraryFilter.toMyLibraryRecipeFilter(): MyLibraryRecipeFilter = when (this) {
    MyLibraryFilter.All -> MyLibraryRecipeFilter.All
    MyLibraryFilter.Saved -> MyLibraryRecipeFilter.Saved
    MyLibraryFilter.Yours -> MyLibraryRecipeFilter.Yours
    MyLibraryFilter.Yours.YourPublished -> MyLibraryRecipeFilter.Yours.YourPublished
    MyLibraryFilter.Yours.YourDraft -> MyLibraryRecipeFilter.Yours.YourDraft
    is MyLibraryFilter.ObvoZo -> MyLibraryRecipeFilter.ObvoZo(bookmarkFolderId = id, name = name)
    MyLibraryFilter.GotoRecipes -> MyLibraryRecipeFilter.GotoRecipe
    MyLibraryFilter.Cooksnapped -> MyLibraryRecipeFilter.Cooksnapped
}

internal fun BookmarkFolder.toRecipeFilterFromBookmarkFolder(): MyLibraryFilter {
    return MyLibraryFilter.ObvoZo(this.id, this.name)
}

/**
 * Folder items become ObvoZo filters, bookmark items become Saved and go-to items become
 * GotoRecipes. Any other LibraryFilter falls back to All rather than failing.
 */
internal fun LibraryFilter.toRecipeFilterFromLibraryFilter(): MyLibraryFilter {
    return when (this) {
        is LibraryFilterFolderItem -> fromLibraryFilterFolderItem().toRecipeFilterFromBookmarkFolder()
        is LibraryFilterBookmarkItem -> MyLibraryFilter.Saved
        is LibraryFilterGoToItem -> MyLibraryFilter.GotoRecipes
        else -> MyLibraryFilter.All
    }
}

/**
 * Inverse of toMyLibraryRecipeFilter, so an ObvoZo filter keeps its folder id and name through a
 * round trip.
 */
internal fun MyLibraryRecipeFilter.toRecipeFilterUiModel(): MyLibraryFilter {
    return when (this) {
        MyLibraryRecipeFilter.All -> MyLibraryFilter.All
        MyLibraryRecipeFilter.Saved -> MyLibraryFilter.Saved
        MyLibraryRecipeFilter.Yours -> MyLibraryFilter.Yours
        MyLibraryRecipeFilter.Yours.YourDraft -> MyLibraryFilter.Yours.YourDraft
        MyLibraryRecipeFilter.Yours.YourPublished -> MyLibraryFilter.Yours.YourPublished
        is MyLibraryRecipeFilter.ObvoZo -> MyLibraryFilter.ObvoZo(this.bookmarkFolderId, this.name)
        MyLibraryRecipeFilter.GotoRecipe -> MyLibraryFilter.GotoRecipes
        MyLibraryRecipeFilter.Cooksnapped -> MyLibraryFilter.Cooksnapped
    }
}
