/*
 * Holds the recipe editor's five text inputs as raw strings; toString prints them under the label
 * RecipeTextFieldDataRelatedChanges rather than the class name.
 */
package recipe.edit

internal data class RecipeTextFieldData(
    val title: String,
    val story: String,
    val serving: String,
    val cookingTime: String,
    val tips: String
) {
    override fun toString() =
        "RecipeTextFieldDataRelatedChanges(" +
            "title=$title, story=$story, serving=$serving, cookingTime=$cookingTime, tips=$tips)"
}
