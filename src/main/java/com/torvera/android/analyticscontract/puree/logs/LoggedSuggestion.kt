/*
 * Plain value pair of a suggestion string and its type string.
 */
package com.torvera.android.analyticscontract.puree.logs

data class LoggedSuggestion(
    val suggestion: String,
    val type: String,
)
