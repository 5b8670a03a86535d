/*
 * Resource ids the meal planner's week view reads from two holders, Strings for texts and
 * Drawables for icons, letting its code name them by role instead of by resource.
 */
package planresources

import resources.R

/**
 * The strings and drawables the meal planner's week view names through a holder.
 */
object Strings {
    val RecipeDeleted: Int = R.string.my_meal_plan_recipe_deleted
    val delete: Int = R.string.my_meal_plan_menu_delete
    val copy_to_next_day: Int = R.string.my_meal_plan_menu_copy_to_next_day
    val copy_all_to_next_day: Int = R.string.my_meal_plan_menu_copy_to_next_day
    val premium_only_note: Int = R.string.my_meal_plan_menu_premium_only
    val you_can_view_premium_benefits: Int = R.string.my_meal_plan_menu_premium_benefits
    val tap_to_add_meal: Int = R.string.my_meal_plan_tap_to_add_meal
    /**
     * The menu's first and second options reuse the delete and copy-to-next-day strings above.
     */
    val menuPrimaryOption: Int = R.string.my_meal_plan_menu_delete
    val menuSecondaryOption: Int = R.string.my_meal_plan_menu_copy_to_next_day
    val nextWeekMenuOption: Int = R.string.my_meal_plan_menu_move_to_next_week
    val previousWeekMenuOption: Int = R.string.my_meal_plan_menu_move_to_previous_week
    /**
     * The error state's title is the shared error_title string; its description, its button and
     * the empty state's text are the planner's own.
     */
    val errorStateTitle: Int = R.string.error_title
    val errorStateDescription: Int = R.string.my_meal_plan_recent_recipes_error
    val errorStateButton: Int = R.string.my_meal_plan_retry
    val emptyStateDescription: Int = R.string.my_meal_plan_recent_recipes_empty
}

object Drawables {
    val more: Int = R.drawable.ic_more_vertical_24
    val dropdownMenuIcon: Int = R.drawable.ic_more_vertical_24
    val subMenuExpandIcon: Int = R.drawable.ic_chevron_right_regular
    val dragHandle: Int = R.drawable.ic_drag_handle_24
}
