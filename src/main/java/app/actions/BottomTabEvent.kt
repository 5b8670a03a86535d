/*
 * Sealed set of two payload-free singleton events for the bottom tabs.
 */
package app.actions

sealed class BottomTabEvent {
    data object MyLibraryBottomTabReselect : BottomTabEvent()

    data object SelectRecipeFilterByYou : BottomTabEvent()
}
