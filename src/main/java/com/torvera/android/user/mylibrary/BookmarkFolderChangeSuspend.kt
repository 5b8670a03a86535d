/*
 * Reloads the library items after a folder change, but only while the all-folders filter is
 * selected.
 */
package com.torvera.android.user.mylibrary

internal suspend fun MyLibraryViewModel.bookmarkFolderChangeSuspend() {
    if (_uiState.value.selectedRecipeFilter == BookmarkFolderKey.AllFolders.key) {
        refreshMyLibraryItems()
    }
}
