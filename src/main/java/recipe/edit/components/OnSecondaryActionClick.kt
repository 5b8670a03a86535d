/*
 * Sends OnDecreaseServingButtonClicked to the ViewModel each time this click handler is called,
 * with no argument.
 */
package recipe.edit.components

import app.recipeedit.RecipeEditorEvent
import recipe.edit.RecipeEditComposeViewModel

private class OnSecondaryActionClick(private val viewModel: RecipeEditComposeViewModel) : () -> Unit {
    fun dispatch() {
        viewModel.submitViewEvent(viewEvent = RecipeEditorEvent.OnDecreaseServingButtonClicked)
    }

    override fun invoke() {
        dispatch()
    }
}
