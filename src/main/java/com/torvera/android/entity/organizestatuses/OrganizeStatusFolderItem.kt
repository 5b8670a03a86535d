/*
 * Organize status for one bookmark folder, keyed by BookmarkFolderId, with its display name and
 * recipe count.
 */
package com.torvera.android.entity.organizestatuses

import com.torvera.android.entity.ids.BookmarkFolderId

data class OrganizeStatusFolderItem(
    val id: BookmarkFolderId,
    val name: String,
    val isAdded: Boolean,
    val recipeCount: Int,
) : OrganizeStatus
