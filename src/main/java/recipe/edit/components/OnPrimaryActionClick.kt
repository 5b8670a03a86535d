/*
 * Sends OnServingValueManuallyChanged to the ViewModel each time this click handler is called,
 * with no argument.
 */
package recipe.edit.components

import app.recipeedit.RecipeEditorEvent
import recipe.edit.RecipeEditComposeViewModel

private class OnPrimaryActionClick(private val viewModel: RecipeEditComposeViewModel) : () -> Unit {
    fun dispatch() {
        viewModel.submitViewEvent(viewEvent = RecipeEditorEvent.OnServingValueManuallyChanged)
    }

    override fun invoke() {
        dispatch()
    }
}
