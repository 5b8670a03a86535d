package viewevents

/** What the reel asks its screen's host to do: a notice, or a navigation by destination id. */
sealed interface ReelViewEvent {
    data class ShowToast(val message: String) : ReelViewEvent
    object OpenDefaultDestination : ReelViewEvent
    data class OpenDestination(val target: Int) : ReelViewEvent
    data class OpenDestinationWithArgs(val id: Int, val argument: String) : ReelViewEvent
}
