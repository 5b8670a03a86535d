/*
 * Two plain singleton subtypes, so an exhaustive when over NavigationEvent needs two branches.
 */
package app.actions

sealed class NavigationEvent {
    object NavigationEventOne : NavigationEvent()
    object NavigationEventTwo : NavigationEvent()
}
