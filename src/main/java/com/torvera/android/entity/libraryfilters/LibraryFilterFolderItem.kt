/*
 * Library filter entry for one bookmark folder, holding its id, name and recipe count; Parcelize
 * generates its parcel code.
 */
package com.torvera.android.entity.libraryfilters

import com.torvera.android.entity.ids.BookmarkFolderId
import kotlinx.parcelize.Parcelize

@Parcelize
data class LibraryFilterFolderItem(
    val recipeCount: Int,
    val id: BookmarkFolderId,
    val name: String
) : LibraryFilter
