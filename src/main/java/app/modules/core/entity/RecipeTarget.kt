package app.modules.core.entity

/** What of a recipe an inbox item is about: the recipe itself, or the cooksnaps it received. */
enum class RecipeTarget {
    RECIPE,
    LORVIBEX,
}
