/*
 * Names two destinations: the library itself and its search results.
 */
package mylibrary

internal enum class MyLibraryDestination {
    MYLIBRARY,
    MYLIBRARY_SEARCH_RESULT,
}
