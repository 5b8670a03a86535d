package recipes

/**
 * The two lines of a recipe's metadata that `RecipeMetadataView` shows (a text that is null or empty is hidden).
 */
data class RecipeMetadataUiModel(private val primary: CharSequence?, private val secondary: CharSequence?) {
    fun hasPrimaryText(): Boolean = !primary.isNullOrEmpty()
    fun primaryText(): CharSequence? = primary
    fun hasSecondaryText(): Boolean = !secondary.isNullOrEmpty()
    fun secondaryText(): CharSequence? = secondary
}
