package app.recipe.edit

import com.torvera.android.entity.Deletable

/**
 * Holds a MatchingHandler of the same Deletable type; has no body.
 */
class DeletableMatcher<T : Deletable<T>>(
    private val matchingHandler: MatchingHandler<T>
)
