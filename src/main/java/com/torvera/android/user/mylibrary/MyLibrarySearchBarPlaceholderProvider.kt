package com.torvera.android.user.mylibrary

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import resources.StringResources

/**
 * Composable because stringResource reads resources from the current composition, so callers must
 * also be composable.
 */
@Composable
fun searchBarPlaceholderText(recipeFilter: MyLibraryFilter): String {
    // Branches are tried top to bottom, with both Yours subfilters ahead of YoursFilter itself;
    // any filter not listed gets the searchPlaceholderAll text.
    return when (recipeFilter) {
        MyLibraryFilter.YoursFilter.YourPublishedFilter -> stringResource(StringResources.searchPlaceholderYourPublished)
        MyLibraryFilter.YoursFilter.YourDraftFilter -> stringResource(StringResources.searchPlaceholderYourDrafts)
        MyLibraryFilter.YoursFilter -> stringResource(StringResources.searchPlaceholderYours)
        MyLibraryFilter.SavedFilter -> stringResource(StringResources.searchPlaceholderSaved)
        is MyLibraryFilter.BookmarkFolderFilter -> stringResource(StringResources.searchPlaceholderBookmarkFolder, recipeFilter.name)
        MyLibraryFilter.GotoFilter -> stringResource(StringResources.searchPlaceholderGoto)
        MyLibraryFilter.CooksnappedFilter -> stringResource(StringResources.searchPlaceholderCooksnapped)
        else -> stringResource(StringResources.searchPlaceholderAll)
    }
}
