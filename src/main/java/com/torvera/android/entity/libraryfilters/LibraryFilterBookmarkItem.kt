/*
 * Library filter entry holding only a recipe count; Parcelize generates its parcel code.
 */
package com.torvera.android.entity.libraryfilters

import kotlinx.parcelize.Parcelize

@Parcelize
data class LibraryFilterBookmarkItem(
    val recipeCount: Int
) : LibraryFilter
