package com.torvera.android.search.suggestions

/** The tabs of the search suggestions, by position: `SearchPresenter` keeps the selected one as its ordinal. */
class SuggestionTabs {
    enum class Tab {
        RECIPES,
        PEOPLE,
    }
}
