package preferences

/**
 * The one-time hints of the meal planner; the key names the count that the Balloon library keeps
 * for each.
 */
enum class HintPreference(val key: String) {
    MEAL_PLAN_DRAGGABLE_HINT("meal_plan_draggable_hint"),
    MEAL_PLAN_TRAY_CALENDAR_HINT("meal_plan_tray_calendar_hint"),
}
