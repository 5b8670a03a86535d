/*
 * Draws one draggable ingredient row and turns its edits and button taps into RecipeEditorEvent
 * submissions to the recipe-edit ViewModel. The class is the row's composable lambda: invoke
 * checks the change flags, then drawDraggableItem builds a focus-watching modifier and draws
 * RecipeEditIngredientSingleContent. Three MutableStates are shared with the caller: focusedIndex
 * and originalText record which row holds focus and its text at that moment, and isFocusTracked
 * holds focus handling off until the row has been composed. Each use of item casts it to
 * SingleIngredient.
 */
package recipe.edit.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.unit.dp
import app.mise.compose.AppTheme2
import app.recipeedit.RecipeEditorEvent
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.RecipeEditMaxLengthType
import recipe.edit.RecipeEditComposeViewModel
import recipe.edit.components.RecipeEditSection.SingleIngredient

private class DraggableItemContent(
    private val index: Int,
    private val viewModel: RecipeEditComposeViewModel,
    private val item: RecipeEditSection,
    private val maxLengths: Map<RecipeEditMaxLengthType, Int>,
    private val isFocusTracked: MutableState<Boolean>,
    private val focusedIndex: MutableState<Int?>,
    private val originalText: MutableState<String>,
) : (ColumnScope, Boolean, Composer, Int) -> Unit {
    /**
     * Each callback submits one event carrying ingredient.ingredientId and leaves the change to
     * the ViewModel; only the split action also edits the text field here.
     */
    @Composable
    fun drawDraggableItem(
        scope: ColumnScope,
        isDragging: Boolean,
    ) = with(scope) {
        // The focus callback does nothing until isFocusTracked is true, which the LaunchedEffect
        // below sets after the row is composed, so earlier focus reports are dropped.
        val modifier = Modifier
            .fillMaxWidth()
            .background(AppTheme2.colors.background)
            .padding(
                vertical = 8.dp,
                horizontal = 16.dp,
            )
            .onFocusChanged { focusState ->
                if (isFocusTracked.value) {
                    // A loss is reported only for the row recorded as focused, before focusedIndex
                    // is overwritten below, and carries the text captured when focus was gained,
                    // not the current text.
                    focusedIndex.value?.let {
                        if (it == index && !focusState.isFocused) {
                            (item as SingleIngredient).let { ingredient ->
                                viewModel.submitViewEvent(
                                    RecipeEditorEvent.OnSingleIngredientFocusLost(
                                        ingredient.ingredientId,
                                        originalText.value
                                    )
                                )
                            }
                        }
                    }
                    // Gaining focus records this row and snapshots its text; any loss clears
                    // focusedIndex, even when another row is recorded.
                    focusedIndex.value = if (focusState.isFocused) {
                        (item as SingleIngredient).let {
                            originalText.value = it.textFieldState.text.toString()
                        }
                        index
                    } else null
                }
            }
        (item as SingleIngredient).let { ingredient ->
            RecipeEditIngredientSingleContent(
                textFieldState = ingredient.textFieldState,
                maxLength = maxLengths[RecipeEditMaxLengthType.IngredientRawText],
                ingredientError = ingredient.error,
                ingredientTalviLia = ingredient.talviLia,
                focusRequester = ingredient.focusRequester,
                onAddAsNewIngredientClicked = {
                    with(ingredient) {
                        // Keeps the text before the cursor and sends the rest on as a new ingredient
                        val text = textFieldState.text.toString()
                        // This index is the cursor position, not the row index; with "2 eggs,
                        // flour" and the cursor at 7, the field keeps "2 eggs," and " flour" is
                        // sent on; with a range selected, its start is used.
                        val index = textFieldState.selection.start
                        val newSet = text.take(index)
                        val rest = text.substring(index)
                        // The field is trimmed before the event is submitted.
                        textFieldState.edit { replace(0, length, newSet) }
                        viewModel.submitViewEvent(
                            RecipeEditorEvent.OnLastIngredientNextButtonClicked(
                                ingredient.ingredientId, rest
                            )
                        )
                    }
                },
                onAddReferenceClick = {
                    viewModel.submitViewEvent(
                        RecipeEditorEvent.OnIngredientAddReferenceButtonClicked(
                            ingredient.ingredientId
                        )
                    )
                },
                onTooltipMenuClick = {
                    viewModel.submitViewEvent(
                        RecipeEditorEvent.OnIngredientDeleteLinkedRecipeButtonClicked(
                            ingredient.ingredientId, LegacyVia.KEBAB_MENU
                        )
                    )
                },
                onAddNewIngredientClick = {
                    viewModel.submitViewEvent(
                        RecipeEditorEvent.OnIngredientAddNewIngredientButtonClicked(
                            ingredient.ingredientId
                        )
                    )
                },
                onDeleteIngredientClick = {
                    viewModel.submitViewEvent(
                        RecipeEditorEvent.OnIngredientDeleteIngredientButtonClicked(
                            ingredient.ingredientId
                        )
                    )
                },
                onDeleteLinkedRecipeButtonClick = {
                    viewModel.submitViewEvent(
                        RecipeEditorEvent.OnIngredientDeleteLinkedRecipeButtonClicked(
                            ingredient.ingredientId, LegacyVia.ICON
                        )
                    )
                },
                modifier = modifier
            )
            // Runs once each time the row enters composition, enabling the focus handling above.
            LaunchedEffect(Unit) { isFocusTracked.value = true }
        }
    }

    override fun invoke(
        scope: ColumnScope,
        isDragging: Boolean,
        composer: Composer,
        changed: Int,
    ) {
        // Skips the content when recomposition is not needed
        if (!composer.shouldExecute((changed and 0x81) != 0x80, changed and 1)) {
            // Nothing changed, so the composer keeps this group's previous output.
            composer.skipToGroupEnd()
            return
        }
        // Trace markers wrap the drawing only while a trace is being recorded.
        if (isTraceInProgress()) {
            traceEventStart(-1152094558, changed, -1, "com.torvera.android.recipe.edit.components.RecipeEditScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (RecipeEditScreen.kt:399)")
        }
        drawDraggableItem(scope, isDragging)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
