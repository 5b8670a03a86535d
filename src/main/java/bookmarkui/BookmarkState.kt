package bookmarkui

/** What the older bookmark button (`ui/views/bookmark/BookmarkButton`) shows. */
enum class BookmarkState {
    BOOKMARKED,
    NOT_BOOKMARKED,
    LOADING
}
