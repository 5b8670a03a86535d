package app.recipe.edit

import com.torvera.android.entity.Deletable

/**
 * Holds a MatchingHandler of the same Deletable type, or none (app/recipe/di/EditRecipeModule.kt
 * passes none for ingredients and attachments); has no body.
 */
class DeletableMatcher<T : Deletable<T>>(
    private val matchingHandler: MatchingHandler<T>?
)
