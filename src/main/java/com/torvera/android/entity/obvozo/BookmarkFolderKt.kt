/*
 * Converts between the folder model and two folder item types, and only the organize-status type
 * carries the included state in both directions.
 */
@file:JvmName("BookmarkFolderKt")

package com.torvera.android.entity.obvozo

import com.torvera.android.entity.libraryfilters.LibraryFilterFolderItem
import com.torvera.android.entity.organizestatuses.OrganizeStatusFolderItem

/**
 * Library filter items have no included state, so every folder built from one starts as not
 * including the recipe.
 */
fun LibraryFilterFolderItem.fromLibraryFilterFolderItem() = BookmarkFolder(
    id = id,
    name = name,
    recipeCount = recipeCount,
    isRecipeIncluded = false
)

fun OrganizeStatusFolderItem.fromOrganizeStatusFolderItem() = BookmarkFolder(
    id = id,
    name = name,
    recipeCount = recipeCount,
    isRecipeIncluded = isAdded
)

/**
 * The included flag is dropped here, so converting this item back to a folder resets it to false.
 */
fun BookmarkFolder.toLibraryFilterFolderItem() = LibraryFilterFolderItem(
    id = id,
    name = name,
    recipeCount = recipeCount
)

fun BookmarkFolder.toOrganizeStatusFolderItem() = OrganizeStatusFolderItem(
    id = id,
    name = name,
    isAdded = isRecipeIncluded,
    recipeCount = recipeCount
)
