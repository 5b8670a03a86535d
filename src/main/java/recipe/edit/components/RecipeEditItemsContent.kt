package recipe.edit.components

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.torvera.android.entity.RecipeEditMaxLengthType
import com.torvera.android.entity.recipe.IngredientConverter
import com.torvera.android.entity.recipe.isLowerLimit
import com.torvera.android.entity.recipe.isUpperLimit
import dragdrop.AttachmentDragDropState
import dragdrop.DragDropState
import dragdrop.DraggableItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import recipe.edit.RecipeEditComposeViewModel
import recipe.edit.RecipeEditViewState
import recipe.edit.components.RecipeEditSection.*
import repository.RecipeRepository
import resources.R
import suggestions.SuggestionPanel
import suggestionstate.SuggestionState
import app.mise.compose.AppTheme

// Renders the list item of each recipe edit section.
internal class RecipeEditItemsContent(
    private val recipeEditItemList: List<RecipeEditSection>,
    private val recipeData: RecipeEditViewState.RecipeData,
    private val recipeRepository: RecipeRepository,
    private val viewModel: RecipeEditComposeViewModel,
    private val maxLengthMap: Map<RecipeEditMaxLengthType, Int>,
    private val titleFocusRequester: FocusRequester,
    private val coroutineScope: CoroutineScope,
    private val itemsListState: LazyListState,
    private val servingFocusRequester: FocusRequester,
    private val ingredientItems: List<RecipeEditSection>,
    private val cookingTimeFocusRequester: FocusRequester,
    private val dragDropState: DragDropState,
    private val tipsFocusRequester: FocusRequester,
    private val storyFocusRequester: FocusRequester,
    private val sendSuggestionEvent: (Any?) -> Unit,
    private val suggestionEvents: Flow<*>,
    private val suggestionState: State<SuggestionState>,
    private val servingConverterState: State<RecipeEditViewState>,
    private val newItemFocusState: MutableState<Boolean>,
    private val ingredientEditState: MutableState<Boolean>,
    private val attachmentDragDropState: AttachmentDragDropState,
) {

    /**
     * Draws the row for recipeEditItemList[index]. The index must be in range, because the same
     * index also drives scrolling and dragging. A type missing from maxLengthMap gives a null max
     * length, and that null is passed on as is.
     */
    @Composable
    fun renderItem(scope: LazyItemScope, index: Int) {
        val item = recipeEditItemList[index]
        when (item) {
            MainImage -> {
                val image = recipeData.mainImage
                // The chooser action is remembered per recipeRepository, so it stays one instance
                // across recompositions until the repository changes. The other callbacks are new
                // lambdas on each recomposition.
                RecipeEditMainImageContent(
                    image = image,
                    onEmptyImageClicked = remember(recipeRepository) { LaunchMediaChooserAction(recipeRepository) },
                    onPhotoClicked = { recipeRepository.dispatch(NavigationActions.toPhotoViewer(recipeData)) },
                    onEditPhotoClicked = { recipeRepository.dispatch(NavigationActions.toPhotoEditor(recipeData)) },
                    onReplacePhotoClicked = { recipeRepository.dispatch(NavigationActions.toPhotoReplacement(recipeData)) },
                    onDeletePhotoClicked = { viewModel.onDeletePhotoClicked() },
                    modifier = Modifier.fillMaxWidth().animateContentSize(),
                )
            }
            Title ->
                RecipeEditTitleContent(
                    textFieldState = viewModel.getTitleField(),
                    maxLength = maxLengthMap[RecipeEditMaxLengthType.Title],
                    focusRequester = titleFocusRequester,
                    onNextClicked = {
                        coroutineScope.launch {
                            // Focus is requested only after the scroll animation finishes, so the
                            // next row is composed and its requester attached. This assumes the
                            // row right after the title holds the story field.
                            itemsListState.animateScrollToItem(index + 1)
                            storyFocusRequester.requestFocus()
                        }
                    },
                    onFocused = { viewModel.onTitleFocused() },
                    modifier = Modifier.padding(horizontal = 16.dp).padding(top = 16.dp),
                )
            Story ->
                Column {
                    RecipeEditStoryContent(
                        textFieldState = viewModel.getDescriptionField(),
                        maxLength = maxLengthMap[RecipeEditMaxLengthType.Story],
                        focusRequester = storyFocusRequester,
                        onFocusStateChanged = { viewModel.onStoryFocus() },
                        modifier = Modifier.padding(horizontal = 16.dp),
                    )
                    // Edits the same description field as the story input above, inside a panel
                    // fixed at 200dp high.
                    SuggestionPanel(
                        state = suggestionState.value,
                        onEvent = sendSuggestionEvent,
                        textFieldState = viewModel.getDescriptionField(),
                        events = suggestionEvents,
                        onSuggestionShown = {},
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(200.dp)
                            .padding(horizontal = 16.dp)
                            .padding(top = 4.dp, bottom = 16.dp),
                    )
                }
            // A multiplier converter locks the servings text. Increase and decrease are disabled
            // when there is no converter or when it is at its upper or lower limit.
            ServingWithBulkConversion ->
                RecipeEditServingBulkConversionContent(
                    textFieldState = viewModel.getServingsField(),
                    maxLength = maxLengthMap[RecipeEditMaxLengthType.Serving],
                    focusRequester = servingFocusRequester,
                    isServingEditable = servingConverterState.value.recipeData.ingredientConverter
                        !is IngredientConverter.IngredientConverterMultiplier,
                    isIncreaseEnabled = servingConverterState.value.recipeData.ingredientConverter
                        .let { converter -> converter != null && !converter.isUpperLimit() },
                    isDecreaseEnabled = servingConverterState.value.recipeData.ingredientConverter
                        .let { converter -> converter != null && !converter.isLowerLimit() },
                    onNextClicked = {
                        coroutineScope.launch {
                            // Same order as for the title: scroll first, then focus cooking time.
                            // This assumes cooking time is the next row.
                            itemsListState.animateScrollToItem(index + 1)
                            cookingTimeFocusRequester.requestFocus()
                        }
                    },
                    onIncreaseClicked = { viewModel.onIncreaseServingClicked() },
                    onDecreaseClicked = { viewModel.onDecreaseServingClicked() },
                    onResetClicked = { viewModel.onResetServingClicked() },
                    modifier = Modifier.padding(horizontal = 16.dp),
                )
            Serving ->
                RecipeEditServingContent(
                    textFieldState = viewModel.getServingsField(),
                    maxLength = maxLengthMap[RecipeEditMaxLengthType.Serving],
                    focusRequester = servingFocusRequester,
                    onNextClicked = {
                        coroutineScope.launch {
                            // Same next-row assumption as the bulk conversion variant; both
                            // variants share servingFocusRequester.
                            itemsListState.animateScrollToItem(index + 1)
                            cookingTimeFocusRequester.requestFocus()
                        }
                    },
                    modifier = Modifier.padding(horizontal = 16.dp),
                )
            CookingTime ->
                RecipeEditCookingTimeContent(
                    textFieldState = viewModel.getCookingTimeField(),
                    maxLength = maxLengthMap[RecipeEditMaxLengthType.CookingTime],
                    focusRequester = cookingTimeFocusRequester,
                    onNextClicked = {
                        coroutineScope.launch {
                            // Only scrolls; no focus is moved on past cooking time.
                            itemsListState.animateScrollToItem(index + 1)
                        }
                    },
                    modifier = Modifier.padding(horizontal = 16.dp),
                )
            IngredientSectionTitle -> Text(
                text = stringResource(R.string.ingredients),
                modifier = Modifier.padding(16.dp),
                style = AppTheme.typography.sectionTitle,
            )
            is SingleIngredient -> {
                // isEditing lives only while this row stays composed. It starts false again once
                // the lazy list disposes the row.
                val isEditing = remember { mutableStateOf(false) }
                // DraggableItem ties the drag to this list index and tells the row whether it is
                // being dragged.
                scope.DraggableItem(dragDropState, index) { isDragging ->
                    SingleIngredientRow(
                        index,
                        viewModel,
                        item,
                        maxLengthMap,
                        isEditing,
                        newItemFocusState,
                        ingredientEditState,
                        isDragging,
                    )
                }
            }
            is SeparateIngredient -> scope.DraggableItem(dragDropState, index) { isDragging ->
                SeparateIngredientRow(
                    index,
                    item,
                    maxLengthMap,
                    ingredientItems,
                    coroutineScope,
                    itemsListState,
                    viewModel,
                    newItemFocusState,
                    isDragging,
                )
            }
            is IngredientSection -> scope.DraggableItem(dragDropState, index) { isDragging ->
                IngredientSectionRow(index, item, maxLengthMap, viewModel, newItemFocusState, isDragging)
            }
            // Each action hands the whole ingredientItems list to the view model and then sets
            // newItemFocusState, which the ingredient and step rows also receive.
            IngredientActions -> RecipeEditIngredientActions(
                onSelectIngredient = {
                    viewModel.onSelectIngredient(ingredientItems)
                    newItemFocusState.value = true
                },
                onToggleIngredient = {
                    viewModel.onToggleIngredient(ingredientItems)
                    newItemFocusState.value = true
                },
            )
            StepSectionTitle -> Text(
                text = stringResource(R.string.steps),
                modifier = Modifier.padding(16.dp),
                style = AppTheme.typography.sectionTitle,
            )
            is Step2 -> {
                // Gives the 1-based position among Step2 entries, matched with equals, so the
                // third step gets 3. A step missing from ingredientItems gets 0, since indexOf
                // returns -1.
                val stepNumber = ingredientItems.filterIsInstance<Step2>().indexOf(item) + 1
                // Keeps the step above its neighbours while one of its attachments is dragged
                val zIndex = if (
                    item.recipeValvaDor.any { it == attachmentDragDropState.draggingItem as? StepAttachment }
                ) 1f else 0f
                scope.DraggableItem(dragDropState, index, Modifier.zIndex(zIndex)) { isDragging ->
                    RecipeEditStepItem(
                        index = index,
                        item = item,
                        maxLengthMap = maxLengthMap,
                        stepNumber = stepNumber,
                        attachmentDragDropState = attachmentDragDropState,
                        viewModel = viewModel,
                        newItemFocusState = newItemFocusState,
                        isDragging = isDragging,
                    )
                }
            }
            StepFooterSection -> RecipeEditStepFooterSection(
                onAddStep = { viewModel.onAddStep() },
            )
            // Tips has no next action, unlike the earlier text fields.
            Tips ->
                RecipeEditTipsContent(
                    advice = viewModel.getAdviceField(),
                    maxLength = maxLengthMap[RecipeEditMaxLengthType.Advice],
                    focusRequester = tipsFocusRequester,
                    modifier = Modifier.padding(horizontal = 16.dp),
                )
        }
    }
}
