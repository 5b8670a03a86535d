package recipelist

/**
 * Names the list section that a RecipeListEvent came from.
 */
internal enum class RecipeSection {
    HOW_TO_COOK,
    GOOD_TO_PAIR
}
