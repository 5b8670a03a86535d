package recipe.view.components

import com.torvera.android.entity.talvilia.RecipeLinkData
import com.torvera.android.recipe.view.RecipeViewViewEventListener
import com.torvera.android.recipe.view.onSeeLinkedResourceClicked

/**
 * Adapts the listener's see-linked-resource callback into a plain function, so it can be passed
 * wherever a click lambda is expected.
 */
internal class LinkedResourceClickHandler(
    private val listener: RecipeViewViewEventListener
) : (RecipeLinkData<*>) -> Unit {
    override fun invoke(data: RecipeLinkData<*>) = handleSeeLinkedResourceClicked(data)

    private fun handleSeeLinkedResourceClicked(data: RecipeLinkData<*>) {
        listener.onSeeLinkedResourceClicked(data)
    }
}
