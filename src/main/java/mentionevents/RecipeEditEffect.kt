package mentionevents

import com.torvera.android.entity.LocalId

/** The view-based editor's one-time effects on its views. */
abstract class RecipeEditEffect {
    /** The story's cursor line is to be scrolled into view. */
    object ScrollToCursor : RecipeEditEffect()

    /** The ingredient is to be confirmed for deletion. */
    data class FocusIngredient(val ingredientId: LocalId) : RecipeEditEffect()

    /** The step is to be confirmed for deletion. */
    data class ConfirmDelete(val stepId: LocalId) : RecipeEditEffect()
}

/** What the editor's text fields receive: a picked mention. */
sealed class RecipeViewData {
    data class MentionUpdate(val mention: String) : RecipeViewData()
}
