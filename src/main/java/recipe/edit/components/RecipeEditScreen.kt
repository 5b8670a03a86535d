/*
 * Shows the recipe editor: the view model's state is read, the recipe's sections are laid out in a
 * lazy list with drag-to-reorder, and a top bar, dialogs and a progress dialog are drawn around
 * that list. User actions go back to the view model as RecipeEditorEvent values through
 * submitViewEvent, and each new viewState it emits recomposes the screen. Focus requesters and two
 * flags are remembered once here and handed to every recipe row, so all rows share the same
 * instances. When the item list grows, a helper scrolls to and focuses the first added item that
 * reports no id.
 */
package recipe.edit.components

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import app.recipe.dialogs.ProgressDialogContent
import app.recipeedit.RecipeEditorEvent
import dragdrop.DragAndDropState
import dragdrop.rememberDragDropState
import recipe.edit.RecipeEditComposeViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import app.util2.DeepLinkOpener
import ui.compose.utils.adaptiveScaffoldWindowInset
import ui.mentions.suggestions.model.MentionSuggestionsEvent
import app.mise.compose.AppTheme

/**
 * context and uiController default to the composition's current values; context is only used to
 * open URLs from dialogs, and uiController is handed to the list's press gesture handler.
 */
@Composable
internal fun RecipeEditScreen(
    viewModel: RecipeEditComposeViewModel,
    navController: NavController,
    mentionSuggestionsEventFlow: Flow<*>,
    mentionSuggestionsViewEventListener: (MentionSuggestionsEvent) -> Unit,
    modifier: Modifier = Modifier,
    context: Context = LocalContext.current,
    uiController: SoftwareKeyboardController? = LocalSoftwareKeyboardController.current,
) {
    // The scope is cancelled when this composable leaves the composition, so a scroll-then-focus
    // launched from the dialog callback stops with the screen.
    val coroutineScope = rememberCoroutineScope()
    // Delegating with by unwraps the value, so every new state recomposes this whole function;
    // collection pauses while the lifecycle is below STARTED.
    val viewState by viewModel.viewState.collectAsStateWithLifecycle()
    // Hidden until the first value arrives. Collection pauses while the lifecycle is below
    // STARTED.
    val mentionSuggestionsState = viewModel.mentionSuggestionsState
        .collectAsStateWithLifecycle(null)
    // The same flow is collected again but kept as a State holder, so the rows read its value
    // themselves rather than getting a snapshot.
    val servingConverterState = viewModel.viewState.collectAsStateWithLifecycle()
    // These three are taken from the current state on each recomposition, so rows always get the
    // latest list and limits.
    val recipeData = viewState.recipeData
    val maxLengthMap = viewState.maxLengthMap
    val itemList = viewState.recipeEditItemList

    // Remembered so the same requesters survive recomposition; storyFocusRequester is also used by
    // the dialog callback below.
    val titleFocusRequester = remember { FocusRequester() }
    val servingFocusRequester = remember { FocusRequester() }
    val cookingTimeFocusRequester = remember { FocusRequester() }
    val storyFocusRequester = remember { FocusRequester() }
    val tipsFocusRequester = remember { FocusRequester() }
    // Kept as MutableState objects, not delegated, so every row reads and writes one shared value;
    // both start false.
    val newItemFocusState = remember { mutableStateOf(false) }
    val ingredientEditState = remember { mutableStateOf(false) }

    // One list state is shared by the drag state, the auto-scroll helper, the LazyColumn and the
    // rows, so scrolls from any of them move the same list.
    val listState = rememberLazyListState()
    // Dragging reports list indexes, which are forwarded unchanged as OnItemDraggedAndDropped; the
    // order itself only changes when the view model emits a new list.
    val dragDropState = rememberDragDropState(
        lazyListState = listState,
        onMove = { from, to ->
            viewModel.submitViewEvent(RecipeEditorEvent.OnItemDraggedAndDropped(from, to))
        }
    )
    // The step attachments' drag: an attachment dropped on another swaps with it, on a step's add slot moves there
    val attachmentDragDropState = remember(viewModel) {
        // Keyed on viewModel, so the drag state is kept across recompositions and rebuilt only for
        // a different view model instance.
        DragAndDropState { from, to -> viewModel.submitViewEvent(RecipeEditorEvent.OnItemSwitched(from, to)) }
    }

    // Called on every recomposition, but its effect restarts only when the list instance differs.
    AutoScrollToNewRecipeEditListItem(
        listState = listState,
        list = itemList
    )

    // imePadding shrinks the scaffold above the software keyboard, so focused fields stay
    // reachable.
    Scaffold(
        modifier = modifier.imePadding(),
        topBar = {
            RecipeEditTopAppBarContent(
                topAppBarData = viewState.topAppBarData,
                onCloseButtonClicked = { viewModel.submitViewEvent(RecipeEditorEvent.OnBackButtonClicked) },
                onSaveButtonClicked = { viewModel.submitViewEvent(RecipeEditorEvent.OnSaveButtonClicked) },
                onPublishedButtonClicked = { viewModel.submitViewEvent(RecipeEditorEvent.OnPublishButtonClicked) },
                onDeleteButtonClicked = { viewModel.submitViewEvent(RecipeEditorEvent.OnDeleteButtonClicked) }
            )
        },
        containerColor = AppTheme.colors.background,
        contentWindowInsets = adaptiveScaffoldWindowInset(),
    ) { contentPadding ->
        Box(modifier = Modifier.padding(contentPadding)) {
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .pointerInput(dragDropState) {
                        // Keying pointerInput on dragDropState restarts this handler whenever the
                        // drag state object changes.
                        with(PressGestureHandler(uiController, dragDropState)) { invoke() }
                    }
                    .testTag("recipe_edit_list"),
                state = listState,
            ) {
                // Stable keys keep each row's state attached to its item when rows move; the item
                // lambda parameter is ignored because the renderer reads the row from itemList by
                // index.
                itemsIndexed(
                    items = itemList,
                    key = { index, item -> getItemKey(index, item) }
                ) { index, _ ->
                    RecipeEditItemsContent(
                        recipeEditItemList = itemList,
                        recipeData = recipeData,
                        recipeRepository = navController,
                        viewModel = viewModel,
                        maxLengthMap = maxLengthMap,
                        titleFocusRequester = titleFocusRequester,
                        coroutineScope = coroutineScope,
                        itemsListState = listState,
                        servingFocusRequester = servingFocusRequester,
                        ingredientItems = itemList,
                        cookingTimeFocusRequester = cookingTimeFocusRequester,
                        dragDropState = dragDropState,
                        tipsFocusRequester = tipsFocusRequester,
                        storyFocusRequester = storyFocusRequester,
                        sendSuggestionEvent = mentionSuggestionsViewEventListener,
                        suggestionEvents = mentionSuggestionsEventFlow,
                        suggestionState = mentionSuggestionsState,
                        servingConverterState = servingConverterState,
                        newItemFocusState = newItemFocusState,
                        ingredientEditState = ingredientEditState,
                        attachmentDragDropState = attachmentDragDropState,
                    ).renderItem(this, index)
                }
                // after the recipe's items, so that their indexes stay the list's
                item(key = "origin") {
                    // The origin change goes straight to a view model method, not through
                    // submitViewEvent.
                    RecipeEditOriginContent(recipeData.origin, onOriginChanged = viewModel::onOriginSelected)
                }
            }
        }
    }

    // The third callback scrolls to and focuses the Story section; the fourth opens a URL with
    // this screen's context.
    RecipeEditDialogsContent(
        viewState.dialogsViewState,
        { viewModel.submitViewEvent(it) },
        {
            val storyIndex = itemList.indexOfFirst { it is RecipeEditSection.Story }
            // indexOfFirst gives -1 when there is no Story section; nothing is scrolled or
            // focused then.
            if (storyIndex >= 0) {
                coroutineScope.launch {
                    // The Story row may be off screen and not composed; scrolling to it first
                    // lets the focus request reach it.
                    listState.animateScrollToItem(storyIndex)
                    // Runs only after the scroll suspends to completion, because both steps are
                    // sequential in one coroutine.
                    storyFocusRequester.requestFocus()
                }
            }
        },
        { url -> DeepLinkOpener.openUrl(context, url) }
    )

    // Drawn after the scaffold, so the progress dialog appears over the screen.
    ProgressDialogContent(viewState.progressDialog)
}

/**
 * Ingredients, ingredient sections and steps are keyed by localId, so a key follows its item when
 * it is dragged; any other section is keyed by position plus class name, e.g. a Story at index 2
 * gets "2_Story". LazyColumn needs unique keys, so localIds across these four kinds must not
 * repeat.
 */
private fun getItemKey(index: Int, itemType: RecipeEditSection): Any {
    return when (itemType) {
        is RecipeEditSection.SingleIngredient -> itemType.ingredientId.localId
        is RecipeEditSection.SeparateIngredient -> itemType.ingredientId.localId
        is RecipeEditSection.IngredientSection -> itemType.sectionId.localId
        is RecipeEditSection.Step -> itemType.stepId.localId
        else -> "${index}_${itemType::class.simpleName}"
    }
}

@Composable
private fun AutoScrollToNewRecipeEditListItem(
    listState: LazyListState,
    list: List<RecipeEditSection>
) {
    // Starts as the first list, so the initial composition never counts as growth.
    var listLoaded by remember { mutableStateOf(list) }
    LaunchedEffect(list) {
        // Only growth is handled; shrinking or reordering just records the new list at the end.
        if (list.size > listLoaded.size) {
            // contains compares by equality, so an existing item whose data changed in the same
            // update counts as new; if every item matches an old one, the result is -1, getOrNull
            // gives null, and the else branch does nothing.
            val newItem = list.indexOfFirst { !listLoaded.contains(it) }
            val targetItem = list.getOrNull(newItem)
            when (targetItem) {
                is RecipeEditSection.SingleIngredient -> {
                    // Only an item whose id reports no id via hasId() is scrolled to and focused.
                    if (!targetItem.ingredientId.hasId()) {
                        // Scrolling first composes the row, so its focus requester is attached
                        // before focus is requested.
                        listState.animateScrollToItem(index = newItem)
                        targetItem.focusRequester.requestFocus()
                    }
                }
                is RecipeEditSection.SeparateIngredient -> {
                    if (!targetItem.ingredientId.hasId()) {
                        listState.animateScrollToItem(index = newItem)
                        // A separate ingredient gets focus on its name field.
                        targetItem.nameFocusRequester.requestFocus()
                    }
                }
                is RecipeEditSection.IngredientSection -> {
                    if (!targetItem.sectionId.hasId()) {
                        listState.animateScrollToItem(index = newItem)
                        targetItem.focusRequester.requestFocus()
                    }
                }
                is RecipeEditSection.Step -> {
                    if (!targetItem.stepId.hasId()) {
                        listState.animateScrollToItem(index = newItem)
                        targetItem.focusRequester.requestFocus()
                    }
                }
                else -> Unit
            }
        }
        // This runs only if the effect finishes; if the list changes during the scroll, the effect
        // is cancelled before this line, and the next run compares against the older list.
        listLoaded = list
    }
}
