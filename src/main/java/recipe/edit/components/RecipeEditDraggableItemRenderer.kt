/*
 * Renders one recipe step row in the editor list by handing the step's state to
 * recipeEditStepContent and turning each of its callbacks into a RecipeEditorEvent submitted to
 * the view model. The row's modifier reports focus changes for index through the shared
 * focusedIndex state, while stepIndex is what the content receives as its index. Every event is
 * keyed by the step's stepId rather than by either list position.
 */
package recipe.edit.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.unit.dp
import app.mise.compose.AppTheme2
import app.recipeedit.RecipeEditorEvent
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.RecipeEditMaxLengthType
import recipe.edit.RecipeEditComposeViewModel
import recipe.edit.state.StepFocusHandler

class RecipeEditDraggableItemRenderer(
    private val index: Int,
    private val section: RecipeEditSection,
    private val maxLengthMap: Map<RecipeEditMaxLengthType, Int>,
    private val stepIndex: Int,
    private val onStepFocused: StepFocusHandler,
    private val viewModel: RecipeEditComposeViewModel,
    private val focusedIndex: MutableState<Int?>,
) {
    @Composable
    fun RowScope.renderDraggableItem(isEditMode: Boolean) {
        // Precondition: section must be a RecipeEditSection.Step; any other section makes this
        // cast throw ClassCastException.
        val step = section as RecipeEditSection.Step

        val modifier =
            Modifier
                .fillMaxWidth()
                .background(AppTheme2.colors.surface)
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .onFocusChanged(remember(index) { IndexFocusListener(index, focusedIndex) })

        // Both linked-recipe delete callbacks send the same event and differ only in the LegacyVia
        // value, KEBAB_MENU or ICON.
        recipeEditStepContent(
            step = step,
            index = stepIndex,
            stepInputState = step.textFieldState,
            maxLength = maxLengthMap[RecipeEditMaxLengthType.Step],
            error = step.error,
            linkedRecipes = step.talviLia,
            valvaDor = step.recipeValvaDor,
            focusRequester = step.focusRequester,
            onStepFocused = onStepFocused,
            onEnterKeyRedirect = {
                // Keeps the text before the cursor in this step and passes the rest on with the event
                val fullText =
                    step.textFieldState.text
                        .toString()
                val cursorPosition =
                    step.textFieldState.selection.start
                val newStepText = fullText.take(cursorPosition)
                val remainingText = fullText.substring(cursorPosition)
                step.textFieldState.edit {
                    // Replaces the whole buffer; for example "Boil water" with the cursor at 4
                    // keeps "Boil" here and sends " water" as carryoverText. With a range
                    // selected, everything from its start, the selected text included, is carried
                    // over. The trim happens before the event is submitted, so the view model
                    // handles the carryover after this step already holds only the leading part.
                    replace(0, length, newStepText)
                }
                viewModel.submitViewEvent(
                    RecipeEditorEvent.OnLastStepNextButtonClicked(
                        position = step.stepId,
                        carryoverText = remainingText,
                    ),
                )
            },
            onStepAddReferenceButtonClick = {
                viewModel.submitViewEvent(RecipeEditorEvent.OnStepAddReferenceButtonClicked(step.stepId))
            },
            onDeleteLinkedRecipeKebabItemClick = {
                viewModel.submitViewEvent(RecipeEditorEvent.OnStepDeleteLinkedRecipeButtonClicked(step.stepId, LegacyVia.KEBAB_MENU))
            },
            onAddButtonClicked = {
                viewModel.submitViewEvent(RecipeEditorEvent.OnStepAddNewStepButtonClicked(step.stepId))
            },
            onRemoveClick = {
                viewModel.submitViewEvent(RecipeEditorEvent.OnStepDeleteStepButtonClicked(step.stepId))
            },
            onRemoveLinkedRecipeClick = {
                viewModel.submitViewEvent(RecipeEditorEvent.OnStepDeleteLinkedRecipeButtonClicked(step.stepId, LegacyVia.ICON))
            },
            onStepAttachmentClick = { stepAttachment ->
                viewModel.submitViewEvent(
                    RecipeEditorEvent.OnStepAttachmentClicked(
                        position = step.stepId,
                        stepAttachment = stepAttachment,
                    ),
                )
            },
            onAddStepAttachmentClick = {
                viewModel.submitViewEvent(RecipeEditorEvent.OnStepAddAttachmentClicked(step.stepId))
            },
            modifier = modifier,
        )
    }
}
