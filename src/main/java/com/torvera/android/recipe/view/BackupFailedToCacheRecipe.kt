package com.torvera.android.recipe.view

/**
 * Thrown when a recipe backup could not be cached.
 */
internal class BackupFailedToCacheRecipe(message: String, error: Throwable) : RuntimeException(message, error)
