package labels

import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * The labels of the recipe's sections (app/recipe/view/RecipeSection), as the editor's missing-fields dialog names them.
 */
object SectionLabels {
    val title: Int = R.string.recipe_section_title
    val ingredients: Int = R.string.recipe_section_ingredients
    val steps: Int = R.string.recipe_section_steps
}
