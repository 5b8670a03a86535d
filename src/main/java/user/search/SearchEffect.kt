/*
 * One-off signals that search should be opened or closed.
 */
package user.search

sealed class SearchEffect {
    object OpenSearchEffect : SearchEffect()
    object CloseSearchEffect : SearchEffect()
}
