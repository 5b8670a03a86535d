/*
 * Names each kind of search home row, and each SearchHomeViewItem subclass uses exactly one.
 */
package search.home

enum class SearchHomeViewType {
    SEARCH_HEADER,
    SEARCH_HISTORY_LIST_POS,
    PREMIUM_CONTENTS,
    CATEGORY_LIST,
    CATEGORIZED_TRENDING_KEYWORDS,
    LATEST_PUBLISHED_RECIPES,
    BANNER,
}
