/*
 * Forwards a clicked linked resource, together with the event listener, to
 * RecipeLinkNavigator.navigate; unlike the other click handlers here, it goes through the listener
 * rather than the view model.
 */
package recipe.view.components

import com.torvera.android.entity.talvilia.RecipeLinkData
import app.recipe.visit.RecipeViewEventListener
import recipe.link.RecipeLinkNavigator

internal class LinkedResourceClickHandler(
    private val listener: RecipeViewEventListener
) : (RecipeLinkData<*>) -> Unit {
    override fun invoke(data: RecipeLinkData<*>) = handleSeeLinkedResourceClicked(data)

    private fun handleSeeLinkedResourceClicked(data: RecipeLinkData<*>) {
        RecipeLinkNavigator.navigate(listener, data)
    }
}
