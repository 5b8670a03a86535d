/*
 * Enumerates search suggestion kinds, each paired with its lowercase string form in type.
 */
package com.torvera.android.entity

enum class SuggestionType(val type: String) {
    HISTORICAL("historical"),
    AUTOCOMPLETE("autocomplete"),
    SEASONAL_INGREDIENT("seasonal_ingredient"),
    USER_SEARCH("user_search"),
    UNKNOWN("unknown")
}
