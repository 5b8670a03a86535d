package notification.settings

/** Receives the notification preference screen's actions. */
fun interface NotificationPreferenceViewEventListener {
    fun handleEvent(viewEvent: PreferenceAction)
}
