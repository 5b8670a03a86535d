package com.torvera.android.search.recipeSearch

import com.torvera.android.entity.SearchGuide

/** A result tab that shows the search guides of its query. */
interface SearchGuidesHolder {
    fun showSearchGuides(guides: List<SearchGuide>)
}
