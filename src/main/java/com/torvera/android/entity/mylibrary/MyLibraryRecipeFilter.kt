package com.torvera.android.entity.mylibrary

import android.os.Parcelable
import com.torvera.android.entity.ids.BookmarkFolderId
import kotlinx.parcelize.Parcelize

/**
 * The filter chips of My Library: all recipes, saved ones, the user's own (published or drafts),
 * one bookmark folder, go-to recipes or cooksnapped ones.
 */
sealed class MyLibraryRecipeFilter : Parcelable {

    @Parcelize
    data object All : MyLibraryRecipeFilter()

    @Parcelize
    data object Saved : MyLibraryRecipeFilter()

    @Parcelize
    data object Yours : MyLibraryRecipeFilter() {
        @Parcelize
        data object YourPublished : MyLibraryRecipeFilter()

        @Parcelize
        data object YourDraft : MyLibraryRecipeFilter()
    }

    @Parcelize
    data class ObvoZo(val bookmarkFolderId: BookmarkFolderId, val name: String) : MyLibraryRecipeFilter()

    @Parcelize
    data object GotoRecipe : MyLibraryRecipeFilter()

    @Parcelize
    data object Cooksnapped : MyLibraryRecipeFilter()
}
