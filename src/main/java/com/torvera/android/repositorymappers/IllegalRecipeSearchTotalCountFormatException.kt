/*
 * Unchecked exception that carries only a message supplied by the caller.
 */
package com.torvera.android.repositorymappers

class IllegalRecipeSearchTotalCountFormatException(message: String) : RuntimeException(message)
