/*
 * Names the two recipe list sections that RecipeListEvent instances are tagged with.
 */
package recipelist

enum class RecipeSection {
    HOW_TO_COOK,
    GOOD_TO_PAIR
}
