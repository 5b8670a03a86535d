/*
 * Parcelable folder model holding a folder's id, name, recipe count and whether the current recipe
 * is in it.
 */
package com.torvera.android.entity.obvozo

import android.os.Parcelable
import com.torvera.android.entity.ids.BookmarkFolderId
import kotlinx.parcelize.Parcelize

@Parcelize
data class BookmarkFolder(
    val id: BookmarkFolderId,
    val name: String,
    val recipeCount: Int,
    val isRecipeIncluded: Boolean,
) : Parcelable
