/*
 * Turns a list index into a key for the kind of row at that index. Each fixed section maps to its
 * own object, every ingredient row of the three kinds shares the simple class name of
 * FocusRequestable, and every step shares that of StepAction, so equal keys mark rows drawn the
 * same way.
 */
package recipe.edit.components

// Gives the content type of the list item at an index.
internal class ItemTypeResolver(
    private val items: List<RecipeEditSection>,
) : (Int) -> Any? {
    /**
     * Throws IndexOutOfBoundsException when index is outside items.
     */
    fun itemTypeAt(index: Int): Any? = when (items[index]) {
        RecipeEditSection.MainImage -> RecipeEditSection.MainImage
        RecipeEditSection.Title -> RecipeEditSection.Title
        RecipeEditSection.Story -> RecipeEditSection.Story
        RecipeEditSection.ServingWithBulkConversion -> RecipeEditSection.ServingWithBulkConversion
        RecipeEditSection.Serving -> RecipeEditSection.Serving
        RecipeEditSection.CookingTime -> RecipeEditSection.CookingTime
        RecipeEditSection.IngredientSectionTitle -> RecipeEditSection.IngredientSectionTitle
        is RecipeEditSection.SingleIngredient,
        is RecipeEditSection.SeparateIngredient,
        is RecipeEditSection.IngredientSection -> RecipeEditSection.FocusRequestable::class.simpleName
        RecipeEditSection.IngredientActions -> RecipeEditSection.IngredientActions
        RecipeEditSection.StepSectionTitle -> RecipeEditSection.StepSectionTitle
        is RecipeEditSection.Step -> RecipeEditSection.StepAction::class.simpleName
        RecipeEditSection.StepFooterSection -> RecipeEditSection.StepFooterSection
        RecipeEditSection.Tips -> RecipeEditSection.Tips
    }

    override fun invoke(index: Int): Any? = itemTypeAt(index)
}
