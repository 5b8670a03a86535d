package com.torvera.android.entity.bookmark

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * What a recipe's bookmark button shows: saved or not, and whether the recipe is also among the
 * user's go-to recipes. Stored as JSON in the local recipe cache and passed in bundles.
 */
@Serializable
sealed class BookmarkButtonState : Parcelable {

    @Serializable
    @Parcelize
    data object UnBookmarked : BookmarkButtonState()

    @Serializable
    @Parcelize
    data object Bookmarked : BookmarkButtonState()

    @Serializable
    @Parcelize
    data object GotoRecipe : BookmarkButtonState()

    @Serializable
    @Parcelize
    data object BookmarkedAndGotoRecipe : BookmarkButtonState()

    companion object {
        fun create(isBookmarked: Boolean, isGotoRecipe: Boolean): BookmarkButtonState = when {
            isBookmarked && isGotoRecipe -> BookmarkedAndGotoRecipe
            isBookmarked -> Bookmarked
            isGotoRecipe -> GotoRecipe
            else -> UnBookmarked
        }
    }
}

val BookmarkButtonState.isBookmarked: Boolean
    get() = this == BookmarkButtonState.Bookmarked || this == BookmarkButtonState.BookmarkedAndGotoRecipe

val BookmarkButtonState.isGotoRecipe: Boolean
    get() = this == BookmarkButtonState.GotoRecipe || this == BookmarkButtonState.BookmarkedAndGotoRecipe
