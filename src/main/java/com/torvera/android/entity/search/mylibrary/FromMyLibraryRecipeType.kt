/*
 * Three Parcelable cases that can travel in a Bundle: one with no data, one carrying a privacy
 * flag and one carrying an IsBookmarked value.
 */
package com.torvera.android.entity.search.mylibrary

import android.os.Parcelable

import com.torvera.android.entity.bookmark.IsBookmarked

import kotlinx.parcelize.Parcelize

sealed class FromMyLibraryRecipeType : Parcelable {
    @Parcelize
    data object Cooksnapped : FromMyLibraryRecipeType()
    
    @Parcelize
    data class Authored(val isPrivate: Boolean) : FromMyLibraryRecipeType()
    
    @Parcelize
    data class Saved(val isBookmarked: IsBookmarked) : FromMyLibraryRecipeType()
}
