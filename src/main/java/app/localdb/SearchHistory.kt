/*
 * Plain value that pairs a search keyword with its numeric id.
 */
package app.localdb

data class SearchHistory(
    val id: Long,
    val keyword: String
)
