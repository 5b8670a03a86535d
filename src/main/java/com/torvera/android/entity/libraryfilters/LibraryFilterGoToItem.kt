/*
 * Library filter entry holding only a recipe count, kept as its own type; Parcelize generates the
 * parceling.
 */
package com.torvera.android.entity.libraryfilters

import kotlinx.parcelize.Parcelize

@Parcelize
data class LibraryFilterGoToItem(
    val recipeCount: Int
) : LibraryFilter
