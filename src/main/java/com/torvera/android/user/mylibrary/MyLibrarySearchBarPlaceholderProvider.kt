/*
 * Picks the search bar's placeholder text for the active library filter, reading string resources
 * inside composition so the text follows the current locale.
 */
package com.torvera.android.user.mylibrary

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import resources.StringResources

@Composable
fun searchBarPlaceholderText(recipeFilter: MyLibraryFilter): String {
    return when (recipeFilter) {
        MyLibraryFilter.Yours.YourPublished -> stringResource(StringResources.searchPlaceholderYourPublished)
        MyLibraryFilter.Yours.YourDraft -> stringResource(StringResources.searchPlaceholderYourDrafts)
        MyLibraryFilter.Yours -> stringResource(StringResources.searchPlaceholderYours)
        MyLibraryFilter.Saved -> stringResource(StringResources.searchPlaceholderSaved)
        is MyLibraryFilter.ObvoZo -> stringResource(StringResources.searchPlaceholderBookmarkFolder, recipeFilter.name)
        MyLibraryFilter.GotoRecipes -> stringResource(StringResources.searchPlaceholderGoto)
        MyLibraryFilter.Cooksnapped -> stringResource(StringResources.searchPlaceholderCooksnapped)
        else -> stringResource(StringResources.searchPlaceholderAll)
    }
}
