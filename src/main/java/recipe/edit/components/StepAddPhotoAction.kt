/*
 * Submits OnAddStepButtonClicked to the view model when performed; it passes no step or position.
 */
package recipe.edit.components

import app.recipeedit.RecipeEditorEvent
import recipe.edit.RecipeEditComposeViewModel

class StepAddPhotoAction(private val viewModel: RecipeEditComposeViewModel) {
    fun perform() {
        viewModel.submitViewEvent(RecipeEditorEvent.OnAddStepButtonClicked)
    }
}
