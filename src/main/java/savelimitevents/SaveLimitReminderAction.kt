package savelimitevents

/** The reminder's three buttons, top to bottom: go Premium, see the saved recipes, not now. */
sealed interface SaveLimitReminderAction {
    object FirstAction : SaveLimitReminderAction
    object SecondAction : SaveLimitReminderAction
    object ThirdAction : SaveLimitReminderAction
}
