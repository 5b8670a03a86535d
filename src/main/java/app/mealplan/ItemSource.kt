package app.mealplan

/**
 * Possible origins of a meal plan item.
 */
internal enum class ItemSource {
    RecentRecipe,
    Copy,
    FreeText,
}
