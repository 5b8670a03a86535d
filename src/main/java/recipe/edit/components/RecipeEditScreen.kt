package recipe.edit.components

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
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
import androidx.compose.ui.platform.g1_2
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.platform.z2_2
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import data.RecipeEditComposeViewEvent
import app.recipe.dialogs.ProgressDialogContent
import dragdrop.DraggableItemMoveListener
import dragdrop.dragDropGestures
import dragdrop.rememberDragDropState
import recipe.edit.RecipeEditComposeViewModel
import insets.adaptiveScaffoldWindowInsets
import j0.w4_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import app.util2.DeepLinkOpener
import mention.MentionSuggestionsEvent
import mention.MentionSuggestionsState
import mention.MentionSuggestionsViewEvent
import app.mise.compose.AppTheme
import x8.n0_2

@Composable
internal fun RecipeEditScreen(
    viewModel: RecipeEditComposeViewModel,
    navController: n0_2,
    mentionSuggestionsEventFlow: Flow<MentionSuggestionsEvent>,
    mentionSuggestionsViewEventListener: (MentionSuggestionsViewEvent) -> Unit,
    modifier: Modifier = Modifier,
    context: Context = LocalContext.current,
    uiController: z2_2 = g1_2.p().current,
) {
    val coroutineScope = rememberCoroutineScope()
    val viewState by viewModel.viewState.collectAsStateWithLifecycle()
    // Idle is shown until the first value arrives. Collection pauses while the lifecycle is below
    // STARTED.
    val mentionSuggestionsState by viewModel.mentionSuggestionsState
        .collectAsStateWithLifecycle(MentionSuggestionsState.Idle)
    val recipeData = viewState.recipeData
    val maxLengthMap = viewState.maxLengthMap
    val itemList = viewState.recipeEditItemList

    val titleFocusRequester = remember { FocusRequester() }
    val servingFocusRequester = remember { FocusRequester() }
    val cookingTimeFocusRequester = remember { FocusRequester() }
    val storyFocusRequester = remember { FocusRequester() }
    val tipsFocusRequester = remember { FocusRequester() }

    // Null means no list item is tracked as focused.
    var focusedItemIndex by remember { mutableStateOf<Int?>(null) }
    var mentionQuery by remember { mutableStateOf("") }

    val listState = rememberLazyListState()
    val dragDropState = rememberDragDropState(
        lazyListState = listState,
        onMove = { from, to ->
            // Keep the tracked index pointing at the same item after it is moved
            if (focusedItemIndex == from) {
                focusedItemIndex = to
            }
            viewModel.onViewEvent(RecipeEditComposeViewEvent.OnItemSwitched(from, to))
        }
    )
    // Rebuilt whenever the item list changes, so each drag reports moves against the current list.
    val moveListener = remember(itemList) {
        DraggableItemMoveListener { from, to ->
            viewModel.onViewEvent(RecipeEditComposeViewEvent.OnDraggableItemMoved(from, to))
        }
    }

    AutoScrollToNewRecipeEditListItem(
        listState = listState,
        list = itemList
    )

    Scaffold(
        modifier = w4_2.g(w4_2.e(modifier)),
        topBar = {
            PreviewActionTopAppBar(
                topAppBarData = viewState.topAppBarData,
                onCloseButtonClick = { viewModel.onViewEvent(RecipeEditComposeViewEvent.OnBackButtonClicked) },
                onSaveButtonClick = { viewModel.onViewEvent(RecipeEditComposeViewEvent.OnSaveButtonClicked) },
                onPublishButtonClick = { viewModel.onViewEvent(RecipeEditComposeViewEvent.OnPublishButtonClicked) },
                onDeleteButtonClick = { viewModel.onViewEvent(RecipeEditComposeViewEvent.OnDeleteButtonClicked) }
            )
        },
        containerColor = AppTheme.colors.background,
        contentWindowInsets = adaptiveScaffoldWindowInsets(),
    ) { contentPadding ->
        Box(modifier = Modifier.padding(contentPadding)) {
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .pointerInput(dragDropState) {
                        // Keyed on the drag state, so gesture handling restarts if that state
                        // object is replaced.
                        dragDropGestures(dragDropState, uiController)
                    }
                    .testTag("recipe_edit_list"),
                state = listState,
            ) {
                itemsIndexed(
                    items = itemList,
                    key = { index, item -> getItemKey(index, item) }
                ) { index, item ->
                    RecipeEditListItem(
                        index = index,
                        item = item,
                        items = itemList,
                        recipeData = recipeData,
                        maxLengthMap = maxLengthMap,
                        navController = navController,
                        viewModel = viewModel,
                        viewState = viewState,
                        mentionSuggestionsState = mentionSuggestionsState,
                        mentionSuggestionsEventFlow = mentionSuggestionsEventFlow,
                        mentionSuggestionsViewEventListener = mentionSuggestionsViewEventListener,
                        coroutineScope = coroutineScope,
                        listState = listState,
                        dragDropState = dragDropState,
                        moveListener = moveListener,
                        titleFocusRequester = titleFocusRequester,
                        servingFocusRequester = servingFocusRequester,
                        cookingTimeFocusRequester = cookingTimeFocusRequester,
                        storyFocusRequester = storyFocusRequester,
                        tipsFocusRequester = tipsFocusRequester,
                        focusedItemIndex = focusedItemIndex,
                        onFocusedItemIndexChange = { focusedItemIndex = it },
                        mentionQuery = mentionQuery,
                        onMentionQueryChange = { mentionQuery = it },
                    )
                }
            }
        }
    }

    RecipeEditDialogs(
        viewState.dialogState,
        viewModel::onViewEvent,
        {
            val servingIndex = itemList.indexOfFirst { it is RecipeEditSection.Serving }
            // indexOfFirst gives -1 when there is no Serving section; nothing is scrolled or
            // focused then.
            if (servingIndex >= 0) {
                coroutineScope.launch {
                    // The Serving row may be off screen and not composed; scrolling to it first
                    // lets the focus request reach it.
                    listState.animateScrollToItem(servingIndex)
                    servingFocusRequester.requestFocus()
                }
            }
        },
        { url -> DeepLinkOpener.openUrl(context, url) }
    )

    ProgressDialogContent(viewState.progressDialog)
}

/**
 * Items with an id are keyed by its value, so their state follows them when dragged. Other
 * sections are keyed by position and class name, e.g. a Serving at index 2 gets "2_Serving".
 * LazyColumn keys must be unique within the list.
 */
private fun getItemKey(index: Int, itemType: RecipeEditSection): Any {
    return when (itemType) {
        is RecipeEditSection.SingleIngredient -> itemType.ingredientId.value
        is RecipeEditSection.SeparateIngredient -> itemType.ingredientId.value
        is RecipeEditSection.IngredientSection -> itemType.sectionId.value
        is RecipeEditSection.Step -> itemType.stepId.value
        else -> "${index}_${itemType::class.simpleName}"
    }
}

@Composable
private fun AutoScrollToNewRecipeEditListItem(
    listState: LazyListState,
    list: List<RecipeEditSection>
) {
    // Starts as the first list seen, so the initial load is never treated as a batch of new items.
    var listLoaded by remember { mutableStateOf(list) }
    LaunchedEffect(list) {
        // Only growth counts; removals and reorders just refresh the snapshot below.
        if (list.size > listLoaded.size) {
            // Matches by equality against the previous list. If nothing is new, this is -1,
            // getOrNull gives null and the else branch does nothing.
            val newItem = list.indexOfFirst { !listLoaded.contains(it) }
            val targetItem = list.getOrNull(newItem)
            when (targetItem) {
                is RecipeEditSection.SingleIngredient -> {
                    // Only items whose id is not yet persisted scroll and take focus, so reloading
                    // saved items does not jump the list.
                    if (!targetItem.ingredientId.isPersisted) {
                        // Scroll first so the new row is composed and its focus requester is
                        // attached before focus is requested.
                        listState.animateScrollToItem(index = newItem)
                        targetItem.focusRequester.requestFocus()
                    }
                }
                is RecipeEditSection.SeparateIngredient -> {
                    if (!targetItem.ingredientId.isPersisted) {
                        listState.animateScrollToItem(index = newItem)
                        targetItem.nameFocusRequester.requestFocus()
                    }
                }
                is RecipeEditSection.IngredientSection -> {
                    if (!targetItem.sectionId.isPersisted) {
                        listState.animateScrollToItem(index = newItem)
                        targetItem.focusRequester.requestFocus()
                    }
                }
                is RecipeEditSection.Step -> {
                    if (!targetItem.stepId.isPersisted) {
                        listState.animateScrollToItem(index = newItem)
                        targetItem.focusRequester.requestFocus()
                    }
                }
                else -> Unit
            }
        }
        // Updated on every run, including shrinks, so the next comparison uses the latest list.
        listLoaded = list
    }
}
