package app.search6

/**
 * The types of search sorting supported.
 */
enum class SearchSortType(val key: String) {

    /**
     * Sort by most recent.
     */
    RECENT("recent"),

    /**
     * Sort by popularity.
     */
    POPULARITY("popularity")
}
