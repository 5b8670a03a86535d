package events

/** Whether the camera page's flash button shows, and in which mode. */
sealed class FlashEvent {
    data class Available(val mode: Int) : FlashEvent()
    object Unavailable : FlashEvent()
}
