package state

/** The cooking time field: its text, whether it counts its characters, whether it is marked as too long. */
data class CookingTimeState(val text: String, val counterEnabled: Boolean = false, val highlighted: Boolean = false)

/** The servings field, as the cooking time's. */
data class ServingsState(val text: String, val counterEnabled: Boolean = false, val highlighted: Boolean = false)

/** The title field's hint. */
data class TitleState(val hint: CharSequence)

/** The action buttons under the editor. */
data class ActionButtonsState(val isVisible: Boolean)
