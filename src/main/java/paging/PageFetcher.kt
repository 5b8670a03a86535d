/*
 * Loads the page for one key, suspending until the content and keys arrive.
 */
package paging

interface PageFetcher<PageKeyType, ContentType> {
    suspend fun load(pageKey: PageKeyType): Page<PageKeyType, ContentType>
}
