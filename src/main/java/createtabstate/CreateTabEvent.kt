/*
 * Lists what the create tab's view reports to CreateTabViewModel.onEvent.
 */
package createtabstate

/** What the create tab's user does. */
sealed class CreateTabEvent {
    object Initialised : CreateTabEvent()
    object RecipeClicked : CreateTabEvent()
    object TipClicked : CreateTabEvent()
    object CookbookClicked : CreateTabEvent()
    object BalloonDismissed : CreateTabEvent()
    object TipBalloonDismissed : CreateTabEvent()
    /**
     * Also sent with false, when the bar expands again.
     */
    data class AppBarCollapsed(val isCollapsed: Boolean) : CreateTabEvent()
}
