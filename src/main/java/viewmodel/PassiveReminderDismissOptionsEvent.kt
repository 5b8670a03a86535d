package viewmodel

/** What the dismiss options' view model tells its dialog: close, or tell that the reminder is dismissed. */
sealed class PassiveReminderDismissOptionsEvent {
    object Dismiss : PassiveReminderDismissOptionsEvent()
    object ShowMessage : PassiveReminderDismissOptionsEvent()
}
