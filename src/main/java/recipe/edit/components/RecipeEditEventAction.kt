/*
 * Submits the event confirming deletion of the recipe's main image to the view model, and does
 * nothing else.
 */
package recipe.edit.components

import app.recipeedit.RecipeEditorEvent
import recipe.edit.RecipeEditComposeViewModel

class RecipeEditEventAction(private val viewModel: RecipeEditComposeViewModel) {
    fun perform() {
        viewModel.submitViewEvent(RecipeEditorEvent.OnDeleteMainImageConfirmationButtonClicked)
    }
}
