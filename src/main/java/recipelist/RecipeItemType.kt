/*
 * Tags each RecipeListItem as either a recipe or a view-more entry.
 */
package recipelist

enum class RecipeItemType {
    RECIPE_TYPE,
    VIEW_MORE_TYPE
}
