/*
 * Organize status at the bookmark level; upperLimit defaults to 20 when a caller omits it.
 */
package com.torvera.android.entity.organizestatuses

data class OrganizeStatusBookmarkItem(
    val isAdded: Boolean,
    val recipeCount: Int,
    val savedFolderCount: Int,
    val upperLimit: Int = 20,
) : OrganizeStatus
