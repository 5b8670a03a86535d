/*
 * Organize status variant whose upperLimit is nullable, unlike the bookmark item's fixed default
 * of 20.
 */
package com.torvera.android.entity.organizestatuses

data class OrganizeStatusGoToItem(
    val isAdded: Boolean,
    val recipeCount: Int,
    val upperLimit: Int?,
) : OrganizeStatus
