/*
 * Sends OnIncreaseServingButtonClicked to the ViewModel each time this click handler is called,
 * with no argument.
 */
package recipe.edit.components

import app.recipeedit.RecipeEditorEvent
import recipe.edit.RecipeEditComposeViewModel

private class OnTertiaryActionClick(private val viewModel: RecipeEditComposeViewModel) : () -> Unit {
    fun dispatch() {
        viewModel.submitViewEvent(viewEvent = RecipeEditorEvent.OnIncreaseServingButtonClicked)
    }

    override fun invoke() {
        dispatch()
    }
}
