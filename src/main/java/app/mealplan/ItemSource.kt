package app.mealplan

/**
 * Possible origins of a meal plan item; top-level private, so visible only in this file.
 */
private enum class ItemSource {
    RecentRecipe,
    Copy,
    FreeText,
}
