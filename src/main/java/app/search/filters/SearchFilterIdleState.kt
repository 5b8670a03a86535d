/*
 * Sealed type with a single Idle object, so every value of it is Idle.
 */
package app.search.filters

sealed class SearchFilterIdleState {
    object Idle : SearchFilterIdleState()
}
