/*
 * Immutable flag for the activity badge; it is changed by copying, not mutated.
 */
package tordavel

data class NavigationBadgeState(
    val showActivityBadge: Boolean
)
