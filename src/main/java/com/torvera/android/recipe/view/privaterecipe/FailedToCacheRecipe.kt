/*
 * Unchecked exception, visible only within its module, keeping a message and its cause.
 */
package com.torvera.android.recipe.view.privaterecipe

internal class FailedToCacheRecipe(message: String, error: Throwable) : RuntimeException(message, error)
