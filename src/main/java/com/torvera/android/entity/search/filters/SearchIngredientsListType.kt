/*
 * Picks between the two ingredient lists of a search filter, with and without.
 */
package com.torvera.android.entity.search.filters

enum class SearchIngredientsListType {
    WITH, WITHOUT
}
