package app.shared.core.entity

/** The order of a recipe search's tab: newest first, or most popular first (the premium service's). */
enum class SearchType {
    RECENT,
    POPULARITY,
}
