/*
 * Carries one loaded page's content together with its own key and its neighbouring keys.
 */
package paging

data class Page<PageKeyType, ContentType>(
    val key: PageKey<PageKeyType>,
    val data: ContentType,
)
