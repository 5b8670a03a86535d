/*
 * Draws one row of the recipe edit list by branching on the section at the given index. Fixed
 * sections bind to text fields held by the view model. Ingredient and step rows bind to state
 * carried on the section itself and sit inside RecipeEditDraggableItem, so dragDropState can
 * reorder them. Taps and menu choices become RecipeEditorEvent values for
 * viewModel.submitViewEvent, or navigation calls on recipeRepository. The header fields' Next
 * buttons launch in coroutineScope, scroll itemsListState to the following index and then move
 * focus, so the focus requesters depend on the list order.
 */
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
import com.torvera.android.entity.recipe.belowMinimum
import com.torvera.android.entity.recipe.exceedsMaximum
import android.net.Uri
import androidx.compose.ui.focus.focusRequester
import com.torvera.android.entity.LegacyVia
import recipe.edit.ingredient.IngredientTextFieldContent
import androidx.navigation.NavController
import app.navigation.actions.NavigationActions
import app.recipeedit.RecipeEditorEvent
import com.torvera.android.entity.MediaAttachment
import dragdrop.DragAndDropState
import dragdrop.RecipeEditDragDropState
import dragdrop.RecipeEditDraggableItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import recipe.edit.RecipeEditComposeViewModel
import recipe.edit.RecipeEditViewState
import recipe.edit.components.RecipeEditSection.*
import com.sellevik.android.recipe.search.restoftheworld.R
import suggestions.SuggestionPanel
import ui.mentions.suggestions.model.MentionSuggestionsEvent
import ui.mentions.suggestions.model.MentionSuggestionsUiState
import app.mise.compose.AppTheme

// Renders the list item of each recipe edit section.
internal class RecipeEditItemsContent(
    private val recipeEditItemList: List<RecipeEditSection>,
    private val recipeData: RecipeEditViewState.RecipeData,
    private val recipeRepository: NavController,
    private val viewModel: RecipeEditComposeViewModel,
    private val maxLengthMap: Map<RecipeEditMaxLengthType, Int>,
    private val titleFocusRequester: FocusRequester,
    private val coroutineScope: CoroutineScope,
    private val itemsListState: LazyListState,
    private val servingFocusRequester: FocusRequester,
    private val ingredientItems: List<RecipeEditSection>,
    private val cookingTimeFocusRequester: FocusRequester,
    private val dragDropState: RecipeEditDragDropState,
    private val tipsFocusRequester: FocusRequester,
    private val storyFocusRequester: FocusRequester,
    private val sendSuggestionEvent: (MentionSuggestionsEvent) -> Unit,
    private val suggestionEvents: Flow<*>,
    private val suggestionState: State<MentionSuggestionsUiState?>,
    private val servingConverterState: State<RecipeEditViewState>,
    private val newItemFocusState: MutableState<Boolean>,
    private val ingredientEditState: MutableState<Boolean>,
    private val attachmentDragDropState: DragAndDropState,
) {

    /**
     * Called from a lazy list's item content with that item's scope, and index must be valid for
     * recipeEditItemList. suggestionState and servingConverterState are read during composition,
     * so a change to either recomposes the rows that read them.
     */
    @Composable
    fun renderItem(scope: LazyItemScope, index: Int) {
        // Throws IndexOutOfBoundsException if this list is shorter than the lazy list's item
        // count. Every callback below captures this item and index as they were when the row was
        // composed.
        val item = recipeEditItemList[index]
        // Singleton sections match by equality. The is branches also smart-cast item, which is how
        // those rows reach ingredientId, sectionId, stepId and their field states.
        when (item) {
            MainImage -> {
                // May be null. Then the image click does nothing, and so does the edit button,
                // since it needs a uri or url. When both are present, the uri wins.
                val image = recipeData.mainImage
                // The chooser action is remembered per navigator, so it stays one instance across
                // recompositions until the navigator changes. The other callbacks are new lambdas on
                // each recomposition.
                RecipeEditMainImageContent(
                    image = image,
                    onEmptyImageClicked = remember(recipeRepository) { LaunchMediaChooserAction(recipeRepository) },
                    onImageClicked = {
                        image?.let { recipeRepository.navigate(NavigationActions.toMediaPreview(arrayOf<MediaAttachment>(it), 0, 0L, true)) }
                    },
                    onChangePhotoButtonClicked = LaunchMediaChooserAction(recipeRepository),
                    onEditPhotoButtonClicked = {
                        (image?.uri ?: image?.url)?.let {
                            // The == true comparison turns a null from the safe call into false.
                            recipeRepository.navigate(NavigationActions.toImageCaptureLocal(Uri.parse(it), 64, image?.shouldLoadFromLocal == true))
                        }
                    },
                    onDeleteButtonClicked = { viewModel.submitViewEvent(RecipeEditorEvent.OnDeleteMainImageConfirmationButtonClicked) },
                    modifier = Modifier.fillMaxWidth().animateContentSize(),
                )
            }
            // Binds to viewModel.nameField. Any maxLengthMap lookup gives null when the map lacks
            // that key, and the row receives that null. Losing focus submits OnTitleFocusLost.
            Title ->
                RecipeEditTitleContent(
                    textFieldState = viewModel.nameField,
                    maxLength = maxLengthMap[RecipeEditMaxLengthType.Title],
                    focusRequester = titleFocusRequester,
                    onNextButtonClicked = {
                        coroutineScope.launch {
                            // animateScrollToItem suspends until the scroll has ended. It targets
                            // index + 1, for example item 2 when the title sits at index 1, and
                            // expects that row to hold storyFocusRequester.
                            itemsListState.animateScrollToItem(index + 1)
                            // Runs only after the scroll, so the story field is composed by then;
                            // a FocusRequester that is not attached to a composed field throws
                            // when asked for focus.
                            storyFocusRequester.requestFocus()
                        }
                    },
                    onFocusLost = { viewModel.submitViewEvent(RecipeEditorEvent.OnTitleFocusLost) },
                    modifier = Modifier.padding(horizontal = 16.dp).padding(top = 16.dp),
                )
            // The Column stacks the story input and its suggestion panel as one list item, so they
            // scroll and recompose together.
            Story ->
                Column {
                    // Bound to viewModel.titleField, the same state object the panel below
                    // receives; losing focus submits OnStoryFocusLost.
                    RecipeEditStoryContent(
                        textFieldState = viewModel.titleField,
                        maxLength = maxLengthMap[RecipeEditMaxLengthType.Story],
                        focusRequester = storyFocusRequester,
                        onFocusLost = { viewModel.submitViewEvent(RecipeEditorEvent.OnStoryFocusLost) },
                        modifier = Modifier.padding(horizontal = 16.dp),
                    )
                    // Edits the same story field as the input above: the users to mention while an
                    // @-word is typed.
                    SuggestionPanel(
                        state = suggestionState.value,
                        onEvent = sendSuggestionEvent,
                        textFieldState = viewModel.titleField,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp)
                            .padding(top = 4.dp, bottom = 16.dp),
                    )
                }
            // A multiplier converter locks the step buttons. Increase and decrease are disabled
            // when there is no converter or when it is at its upper or lower limit.
            ServingWithBulkConversion ->
                RecipeEditServingBulkConversionContent(
                    textFieldState = viewModel.descriptionField,
                    maxValue = maxLengthMap[RecipeEditMaxLengthType.Serving],
                    focusRequester = servingFocusRequester,
                    showStepButtons = servingConverterState.value.recipeData.servingConverter
                        !is IngredientConverter.IngredientConverterMultiplier,
                    isIncreaseEnabled = servingConverterState.value.recipeData.servingConverter
                        .let { converter -> converter != null && !converter.exceedsMaximum() },
                    isDecreaseEnabled = servingConverterState.value.recipeData.servingConverter
                        .let { converter -> converter != null && !converter.belowMinimum() },
                    onNextButtonClicked = {
                        coroutineScope.launch {
                            // Same order as the title's Next: the scroll finishes first, then
                            // focus goes to cookingTimeFocusRequester, which the row after the
                            // serving must hold. If the scope is cancelled mid-scroll, the focus
                            // request never runs.
                            itemsListState.animateScrollToItem(index + 1)
                            cookingTimeFocusRequester.requestFocus()
                        }
                    },
                    onValueManuallyChanged = { viewModel.submitViewEvent(RecipeEditorEvent.OnServingValueManuallyChanged) },
                    onIncreaseButtonClicked = { viewModel.submitViewEvent(RecipeEditorEvent.OnIncreaseServingButtonClicked) },
                    onDecreaseButtonClicked = { viewModel.submitViewEvent(RecipeEditorEvent.OnDecreaseServingButtonClicked) },
                    modifier = Modifier.padding(horizontal = 16.dp),
                )
            // Plain serving row. It shares descriptionField and servingFocusRequester with
            // ServingWithBulkConversion but gets no converter, step-button or value-change input.
            // In that other row, a null converter shows the step buttons, because null is not a
            // multiplier, yet disables both, because each check needs a non-null converter.
            Serving ->
                RecipeEditServingContent(
                    textFieldState = viewModel.descriptionField,
                    label = maxLengthMap[RecipeEditMaxLengthType.Serving],
                    focusRequester = servingFocusRequester,
                    onNextButtonClicked = {
                        coroutineScope.launch {
                            // Same scroll and then focus to cooking time as in the bulk-conversion
                            // row.
                            itemsListState.animateScrollToItem(index + 1)
                            cookingTimeFocusRequester.requestFocus()
                        }
                    },
                    modifier = Modifier.padding(horizontal = 16.dp),
                )
            // Binds to viewModel.cookingTimeField with its own max length.
            CookingTime ->
                RecipeEditCookingTimeContent(
                    textFieldState = viewModel.cookingTimeField,
                    maxLength = maxLengthMap[RecipeEditMaxLengthType.CookingTime],
                    focusRequester = cookingTimeFocusRequester,
                    onNextButtonClicked = {
                        coroutineScope.launch {
                            // Only scrolls; no focus is requested on the row that follows.
                            itemsListState.animateScrollToItem(index + 1)
                        }
                    },
                    modifier = Modifier.padding(horizontal = 16.dp),
                )
            // Static heading with no callbacks, text from R.string.ingredients.
            IngredientSectionTitle -> Text(
                text = stringResource(R.string.ingredients),
                modifier = Modifier.padding(16.dp),
                style = AppTheme.typography.sectionTitle,
            )
            is SingleIngredient -> with(scope) {
                // The draggable item ties the drag to this list index and tells the row whether it is
                // being dragged.
                RecipeEditDraggableItem(dragDropState, index) { isDragging ->
                    RecipeEditIngredientSingleContent(
                        textFieldState = item.textFieldState,
                        label = maxLengthMap[RecipeEditMaxLengthType.IngredientRawText],
                        supportingText = item.error,
                        talviLia = item.talviLia,
                        focusRequester = item.focusRequester,
                        onNextButtonClicked = { viewModel.submitViewEvent(RecipeEditorEvent.OnLastIngredientNextButtonClicked(item.ingredientId, null)) },
                        onMenuAddReferenceClicked = { viewModel.submitViewEvent(RecipeEditorEvent.OnIngredientAddReferenceButtonClicked(item.ingredientId)) },
                        onMenuDeleteReferenceClicked = { viewModel.submitViewEvent(RecipeEditorEvent.OnIngredientDeleteLinkedRecipeButtonClicked(item.ingredientId, LegacyVia.KEBAB_MENU)) },
                        onMenuAddIngredientClicked = { viewModel.submitViewEvent(RecipeEditorEvent.OnIngredientAddNewIngredientButtonClicked(item.ingredientId)) },
                        onMenuDeleteIngredientClicked = { viewModel.submitViewEvent(RecipeEditorEvent.OnIngredientDeleteIngredientButtonClicked(item.ingredientId)) },
                        onDeleteLinkedRecipeButtonClicked = { viewModel.submitViewEvent(RecipeEditorEvent.OnIngredientDeleteLinkedRecipeButtonClicked(item.ingredientId, LegacyVia.LINK_BUTTON)) },
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
                    )
                }
            }
            // The separate form's quantity and name fields
            is SeparateIngredient -> with(scope) {
                // Both fields sit in one draggable item, so quantity and name move together when
                // the row is reordered.
                RecipeEditDraggableItem(dragDropState, index) { isDragging ->
                    IngredientTextFieldContent(
                        textFieldState = item.quantityTextFieldState,
                        labelRes = maxLengthMap[RecipeEditMaxLengthType.IngredientQuantity],
                        supportingText = item.quantityError,
                        placeholder = stringResource(R.string.recipe_edit_ingredient_placeholder),
                        onNextButtonClicked = { item.nameFocusRequester.requestFocus() },
                        modifier = Modifier.padding(horizontal = 16.dp),
                    )
                    // The quantity field's Next moves focus here through nameFocusRequester, which
                    // this field attaches with the focusRequester modifier. Next on this field
                    // submits OnLastIngredientNextButtonClicked with the ingredient's id and null,
                    // as the single form does.
                    IngredientTextFieldContent(
                        textFieldState = item.nameTextFieldState,
                        labelRes = maxLengthMap[RecipeEditMaxLengthType.IngredientName],
                        supportingText = item.nameError,
                        placeholder = stringResource(R.string.recipe_edit_ingredient_placeholder),
                        onNextButtonClicked = { viewModel.submitViewEvent(RecipeEditorEvent.OnLastIngredientNextButtonClicked(item.ingredientId, null)) },
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp).focusRequester(item.nameFocusRequester),
                    )
                }
            }
            is IngredientSection -> with(scope) {
                // A section heading row also uses OnLastIngredientNextButtonClicked for Next,
                // passing its sectionId where ingredient rows pass ingredientId. Its menu adds an
                // ingredient to this section or deletes it, by the same id.
                RecipeEditDraggableItem(dragDropState, index) { isDragging ->
                    RecipeEditIngredientSectionContent(
                        textFieldState = item.textFieldState,
                        maxChars = maxLengthMap[RecipeEditMaxLengthType.IngredientHeadline],
                        helperText = item.error,
                        focusRequester = item.focusRequester,
                        onNextButtonClicked = { viewModel.submitViewEvent(RecipeEditorEvent.OnLastIngredientNextButtonClicked(item.sectionId, null)) },
                        onMenuAddIngredientClicked = { viewModel.submitViewEvent(RecipeEditorEvent.OnIngredientSectionAddNewIngredientButtonClicked(item.sectionId)) },
                        onMenuDeleteSectionClicked = { viewModel.submitViewEvent(RecipeEditorEvent.OnIngredientSectionDeleteButtonClicked(item.sectionId)) },
                        modifier = Modifier.padding(horizontal = 16.dp),
                    )
                }
            }
            // Each action adds its item at the end of the ingredients and then sets
            // newItemFocusState, which the ingredient and step rows also receive.
            IngredientActions -> RecipeEditIngredientActionsContent(
                onAddSectionButtonClicked = {
                    viewModel.submitViewEvent(RecipeEditorEvent.OnAddIngredientSectionButtonClicked(null))
                    newItemFocusState.value = true
                },
                onAddIngredientButtonClicked = {
                    viewModel.submitViewEvent(RecipeEditorEvent.OnAddIngredientButtonClicked(null))
                    newItemFocusState.value = true
                },
            )
            // Heading for the steps, built like the ingredients heading.
            StepSectionTitle -> Text(
                text = stringResource(R.string.steps),
                modifier = Modifier.padding(16.dp),
                style = AppTheme.typography.sectionTitle,
            )
            is Step -> with(scope) {
                // Gives the 1-based position among the steps, matched with equals, so the third step
                // gets 3.
                val stepNumber = ingredientItems.filterIsInstance<Step>().indexOf(item) + 1
                // Keeps the step above its neighbours while one of its attachments is dragged
                val zIndex = if (
                    item.recipeValvaDor.any { it == attachmentDragDropState.getDraggedItem() }
                ) 1f else 0f
                // Steps are numbered from ingredientItems, not recipeEditItemList. A step missing
                // there gets indexOf -1 and shows 0, and two equal steps both show the first one's
                // number. zIndex goes on the draggable wrapper. dragDropState moves whole rows,
                // while attachmentDragDropState, also passed to the content, handles attachments
                // inside the step. As with single ingredients, the menu and the link button send
                // the same delete-linked-recipe event, told apart by LegacyVia.KEBAB_MENU or
                // LINK_BUTTON.
                RecipeEditDraggableItem(dragDropState, index, Modifier.zIndex(zIndex)) { isDragging ->
                    RecipeEditStepContent(
                        step = item,
                        index = stepNumber,
                        textFieldState = item.textFieldState,
                        maxLength = maxLengthMap[RecipeEditMaxLengthType.Step],
                        error = item.error,
                        talviLia = item.talviLia,
                        recipeValvaDor = item.recipeValvaDor,
                        focusRequester = item.focusRequester,
                        dragAndDropState = attachmentDragDropState,
                        onNextButtonClicked = { viewModel.submitViewEvent(RecipeEditorEvent.OnLastStepNextButtonClicked(item.stepId, null)) },
                        onMenuAddReferenceClicked = { viewModel.submitViewEvent(RecipeEditorEvent.OnStepAddReferenceButtonClicked(item.stepId)) },
                        onMenuDeleteReferenceClicked = { viewModel.submitViewEvent(RecipeEditorEvent.OnStepDeleteLinkedRecipeButtonClicked(item.stepId, LegacyVia.KEBAB_MENU)) },
                        onMenuAddStepClicked = { viewModel.submitViewEvent(RecipeEditorEvent.OnStepAddNewStepButtonClicked(item.stepId)) },
                        onMenuDeleteStepClicked = { viewModel.submitViewEvent(RecipeEditorEvent.OnStepDeleteStepButtonClicked(item.stepId)) },
                        onDeleteLinkedRecipeButtonClicked = { viewModel.submitViewEvent(RecipeEditorEvent.OnStepDeleteLinkedRecipeButtonClicked(item.stepId, LegacyVia.LINK_BUTTON)) },
                        onAttachmentClicked = { viewModel.submitViewEvent(RecipeEditorEvent.OnStepAttachmentClicked(item.stepId, it)) },
                        onAddAttachmentClicked = { viewModel.submitViewEvent(RecipeEditorEvent.OnStepAddAttachmentClicked(item.stepId)) },
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
                    )
                }
            }
            // Submits the id-less OnAddStepButtonClicked; unlike the ingredient add buttons, it
            // does not set newItemFocusState.
            StepFooterSection -> RecipeEditStepFooterSectionContent(
                onAddStepButtonClicked = { viewModel.submitViewEvent(RecipeEditorEvent.OnAddStepButtonClicked) },
            )
            // Binds to viewModel.servingsField with tipsFocusRequester and the Advice max length;
            // it gets no Next or focus-lost callback.
            Tips ->
                RecipeEditTipsContent(
                    textFieldState = viewModel.servingsField,
                    maxLength = maxLengthMap[RecipeEditMaxLengthType.Advice],
                    focusRequester = tipsFocusRequester,
                    modifier = Modifier.padding(horizontal = 16.dp),
                )
        }
    }
}
