/*
 * Holds an error code, a localized message and a context map, all defaulting to empty.
 */
package com.torvera.android.entity.error

data class ErrorMessageResult(
    val code: String = "",
    val localizedMessage: String = "",
    val errorContexts: Map<String, String> = emptyMap()
)
