package com.torvera.android.user.mylibrary

import com.torvera.android.entity.obvozo.BookmarkFolder
import com.torvera.android.entity.obvozo.fromLibraryFilterFolderItem
import com.torvera.android.entity.libraryfilters.LibraryFilter
import com.torvera.android.entity.libraryfilters.LibraryFilterBookmarkItem
import com.torvera.android.entity.libraryfilters.LibraryFilterFolderItem
import com.torvera.android.entity.libraryfilters.LibraryFilterGoToItem
import com.torvera.android.entity.mylibrary.MyLibraryRecipeFilter

/**
 * Maps a UI key to the domain filter, one branch per key; the inverse of toRecipeFilterUiModel, so
 * a round trip keeps a folder's id and name.
 */
internal fun BookmarkFolderKey.toMyLibraryRecipeFilter(): MyLibraryRecipeFilter = when (this) {
    BookmarkFolderKey.AllFilter -> MyLibraryRecipeFilter.All
    BookmarkFolderKey.SavedFilter -> MyLibraryRecipeFilter.Saved
    BookmarkFolderKey.YoursFilter -> MyLibraryRecipeFilter.Yours
    BookmarkFolderKey.YoursFilter.YourPublishedFilter -> MyLibraryRecipeFilter.Yours.YourPublished
    BookmarkFolderKey.YoursFilter.YourDraftFilter -> MyLibraryRecipeFilter.Yours.YourDraft
    is BookmarkFolderKey.BookmarkFolderFilter -> MyLibraryRecipeFilter.ObvoZo(bookmarkFolderId = bookmarkFolderId, name = name)
    BookmarkFolderKey.GotoFilter -> MyLibraryRecipeFilter.GotoRecipe
    BookmarkFolderKey.CooksnappedFilter -> MyLibraryRecipeFilter.Cooksnapped
}

internal fun BookmarkFolder.toRecipeFilterFromBookmarkFolder(): BookmarkFolderKey {
    return BookmarkFolderKey.BookmarkFolderFilter(this.id, this.name)
}

/**
 * Folder items go through BookmarkFolder so their id and name carry over; no library filter ever
 * yields All, Yours or Cooksnapped. With no else branch, a new LibraryFilter subtype stops this
 * from compiling.
 */
internal fun LibraryFilter.toRecipeFilterFromLibraryFilter(): BookmarkFolderKey {
    return when (this) {
        is LibraryFilterFolderItem -> fromLibraryFilterFolderItem(this).toRecipeFilterFromBookmarkFolder()
        is LibraryFilterBookmarkItem -> BookmarkFolderKey.SavedFilter
        is LibraryFilterGoToItem -> BookmarkFolderKey.GotoFilter
    }
}

/**
 * Domain-to-UI direction of toMyLibraryRecipeFilter; keep both mappings in step when a filter is
 * added.
 */
internal fun MyLibraryRecipeFilter.toRecipeFilterUiModel(): BookmarkFolderKey {
    return when (this) {
        MyLibraryRecipeFilter.All -> BookmarkFolderKey.AllFilter
        MyLibraryRecipeFilter.Saved -> BookmarkFolderKey.SavedFilter
        MyLibraryRecipeFilter.Yours -> BookmarkFolderKey.YoursFilter
        MyLibraryRecipeFilter.Yours.YourDraft -> BookmarkFolderKey.YoursFilter.YourDraftFilter
        MyLibraryRecipeFilter.Yours.YourPublished -> BookmarkFolderKey.YoursFilter.YourPublishedFilter
        is MyLibraryRecipeFilter.ObvoZo -> BookmarkFolderKey.BookmarkFolderFilter(this.bookmarkFolderId, this.name)
        MyLibraryRecipeFilter.GotoRecipe -> BookmarkFolderKey.GotoFilter
        MyLibraryRecipeFilter.Cooksnapped -> BookmarkFolderKey.CooksnappedFilter
    }
}
