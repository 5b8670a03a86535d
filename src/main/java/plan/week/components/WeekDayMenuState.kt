/*
 * Four states: menu collapsed, main menu open, or one week sub-menu open.
 */
package plan.week.components

enum class WeekDayMenuState {
    MenuCollapsed,
    MenuExpanded,
    NextWeekDaysMenuExpanded,
    PreviousWeekDaysMenuExpanded,
}
