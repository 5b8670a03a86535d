package paging

/**
 * Key of this page and of the pages before and after it, all of one type; null where there is none.
 */
data class PageKey<KeyType>(
    val value: KeyType,
    val previousPageKey: KeyType?,
    val nextPageKey: KeyType?,
)
