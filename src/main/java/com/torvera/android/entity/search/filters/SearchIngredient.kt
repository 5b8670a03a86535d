package com.torvera.android.entity.search.filters

/**
 * An ingredient the search filters suggest for what the user typed.
 */
data class SearchIngredient(val name: String)
