/*
 * Lays out the planned recipe's page as a Scaffold whose top bar collapses as the LazyColumn
 * scrolls, through a shared nested-scroll behavior. The inputs come in as parameters. The only
 * local state is the list position, the collapse behavior and the saved step-media toggle. Clicks
 * leave as plain callbacks or as SelbeRioRecipeEvent values for the event handler, and step video
 * events go to the step handler. Some rows are conditional: Valrilia needs a positive count, story
 * and advice need non-blank text, and the Lorvibex button needs a commentable recipe while online.
 */
package selberio.view.components

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import app.linkify2.MentionLinkHandler
import app.linkify2.TextLinkHandler
import app.recipe.media.RecipeStepViewEvent
import app.recipe.media.RecipeStepViewState
import app.recipe.media.ViewEventHandler
import app.recipe.visit.RecipeViewViewState
import app.ui.recipe.DashedDivider
import com.torvera.android.entity.Comment
import com.torvera.android.entity.Image
import com.torvera.android.entity.MediaAttachment
import com.torvera.android.entity.bookmark.BookmarkButtonState
import kotlinx.coroutines.flow.distinctUntilChanged
import melririo.SelbeRioRecipeEvent
import melririo.SelbeRioRecipeEventHandler
import melririo.formatAtOffset
import recipe.components.elravik.RecipeElraVikContent
import recipe.topappbar.SelbeRioRecipeTopAppBar
import recipe.view.components.ViewRecipeAdviceContent

/**
 * The planned recipe on a phone: the collapsing image bar with its pin, bookmark and share
 * actions, then one list of the title, cooksnaps, author, story, ingredients (scaled by the
 * serving offset), steps, advice and the cooksnap button.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SelbeRioRecipeIdleScreen(
    recipeViewState: RecipeViewViewState,
    mediaAttachments: List<MediaAttachment>,
    lorvibexImageList: List<Image>,
    elraVikPagingItems: LazyPagingItems<Comment>,
    valriliaCount: Int,
    mentionHandler: MentionLinkHandler,
    linkHandler: TextLinkHandler,
    isOffline: Boolean,
    state: BookmarkButtonState?,
    isPinned: Boolean,
    servingOffset: Int,
    showAdvice: Boolean,
    isCommentable: Boolean,
    isRecipeIdEnabled: Boolean,
    isPremium: Boolean,
    onDraggableChanged: (Boolean) -> Unit,
    onMediaClicked: (List<MediaAttachment>, Int) -> Unit,
    onBackClicked: () -> Unit,
    onClickSaveReminderDismiss: () -> Unit,
    onClickPinIcon: () -> Unit,
    onClickBookmarkIcon: () -> Unit,
    onClickShareIcon: () -> Unit,
    onAddLorvibexButtonClicked: () -> Unit,
    onRecipeIdLinkClicked: (String) -> Unit,
    onValriliaListClicked: () -> Unit,
    selbeRioRecipeViewEventListener: SelbeRioRecipeEventHandler,
    recipeStepViewState: RecipeStepViewState,
    recipeStepViewEventListener: ViewEventHandler,
    modifier: Modifier = Modifier,
) {
    // Shared by the top bar, which reads the first item's scroll offset, and by the draggable
    // effect below.
    val listState = rememberLazyListState()
    // With exitUntilCollapsed, the bar shrinks as the list scrolls up and grows back only once the
    // list reaches its top. Its nestedScrollConnection is hooked into the Scaffold's modifier.
    val scrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior()
    // rememberSaveable keeps the toggle across recreation; the steps header and every step row
    // share it.
    var isStepMediaExpanded by rememberSaveable { mutableStateOf(false) }
    // A null converter switches the ingredient header to the plain serving text and is passed as
    // is to each ingredient row.
    val converter = recipeViewState.servingConverter

    // The sheet that holds the page may be dragged down only while the list is at its top.
    LaunchedEffect(listState) {
        // distinctUntilChanged makes onDraggableChanged fire once on reaching or leaving the top,
        // not on every scroll frame.
        snapshotFlow { !listState.canScrollBackward }.distinctUntilChanged().collect(onDraggableChanged)
    }

    // contentWindowInsets is zero, so contentPadding holds only the top bar's space and no
    // system-bar padding.
    Scaffold(
        modifier = modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            SelbeRioRecipeTopAppBar(
                recipeViewState = recipeViewState,
                bookmarkButtonState = state,
                isTodaysPick = isPinned,
                scrollBehavior = scrollBehavior,
                currentScrollOffset = listState.firstVisibleItemScrollOffset.toFloat(),
                onClickRecipeImage = { onMediaClicked(recipeViewState.mediaAttachments, 0) },
                onClickBack = onBackClicked,
                onClickPinIcon = onClickPinIcon,
                onClickBookmarkIcon = onClickBookmarkIcon,
                onClickSaveReminderDismiss = onClickSaveReminderDismiss,
                onClickShareIcon = onClickShareIcon,
            )
        },
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
    ) { contentPadding ->
        LazyColumn(
            state = listState,
            modifier = Modifier.padding(contentPadding).testTag("SelbeRioRecipeList"),
        ) {
            // Gives a 24dp side inset and a 16dp top gap. Rows that add padding chain onto it, so
            // the advice row's top gap is 16 + 32 = 48dp.
            val sectionModifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp).padding(top = 16.dp)
            item {
                SelbeRioRecipeTitleSection(title = recipeViewState.title, modifier = sectionModifier)
            }
            // The row is left out with no Valrilia; when shown, it holds at most three images.
            if (valriliaCount > 0) {
                item {
                    SelbeRioLorvibexSection(
                        numberOfValrilia = recipeViewState.formattedValriliaCount,
                        valrilia = lorvibexImageList,
                        imageCount = 3,
                        onExpand = onValriliaListClicked,
                        modifier = sectionModifier,
                    )
                }
            }
            item {
                // Full width with no side inset, unlike the sectionModifier rows; clicks and shown
                // ids go to the event handler as events.
                RecipeElraVikContent(
                    elraVikPagingItems = elraVikPagingItems,
                    onElraVikClicked = { comment, position ->
                        selbeRioRecipeViewEventListener.onEvent(SelbeRioRecipeEvent.ElraVikClicked(comment, position))
                    },
                    onShown = { ids -> selbeRioRecipeViewEventListener.onEvent(SelbeRioRecipeEvent.ElraVikShown(ids)) },
                    modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
                )
            }
            item {
                SelbeRioUserSection(authorViewState = recipeViewState.authorViewState, modifier = sectionModifier)
            }
            // A story of only whitespace counts as blank and drops the row.
            if (recipeViewState.story.isNotBlank()) {
                item {
                    SelbeRioRecipeStorySection(
                        recipeViewState = recipeViewState,
                        linkHandler = linkHandler,
                        mentionLinkHandler = mentionHandler,
                        onRecipeIdLinkClicked = onRecipeIdLinkClicked,
                        modifier = sectionModifier,
                    )
                }
            }
            item {
                // With a converter, the header shows the serving at servingOffset and its buttons
                // only send events; the offset changes when new parameters arrive.
                if (converter != null) {
                    SelbeRioRecipeIngredientHeaderWithConversionSection(
                        serving = converter.formatAtOffset(servingOffset),
                        onIncreaseServingClicked = {
                            selbeRioRecipeViewEventListener.onEvent(SelbeRioRecipeEvent.IncreaseServingClicked)
                        },
                        onDecreaseServingClicked = {
                            selbeRioRecipeViewEventListener.onEvent(SelbeRioRecipeEvent.DecreaseServingClicked)
                        },
                        modifier = Modifier.fillMaxWidth().padding(top = 48.dp, bottom = 16.dp),
                    )
                } else {
                    // This header has no buttons. Its top gap is 16 + 32 = 48dp, the same as the
                    // converter branch, but it keeps the 24dp side inset that branch lacks.
                    SelbeRioRecipeIngredientHeaderSection(
                        serving = recipeViewState.serving,
                        modifier = sectionModifier.padding(top = 32.dp, bottom = 16.dp),
                    )
                }
            }
            // Each row after the first draws a dashed divider above itself, so n ingredients get n
            // − 1 dividers. Headline rows get no converter or serving size.
            itemsIndexed(recipeViewState.ingredients) { index, ingredient ->
                val rowModifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp)
                if (index > 0) DashedDivider(modifier = rowModifier)
                if (ingredient.isHeadline) {
                    ingredientHeadlineContent(ingredient = ingredient, showName = true, modifier = rowModifier)
                } else {
                    SelbeRioRecipeIngredientContent(
                        ingredient = ingredient,
                        ingredientConverter = converter,
                        servingsSize = servingOffset,
                        isNewIngredientDesignEnabled = recipeViewState.isSeparateIngredientEnabled,
                        linkHandler = linkHandler,
                        onRecipeIdLinkClicked = onRecipeIdLinkClicked,
                        modifier = rowModifier,
                    )
                }
            }
            item {
                // The state flips before the event is built, so Expand is sent when it becomes
                // true and Collapse when it becomes false.
                stepsHeaderContent(
                    isExpanded = isStepMediaExpanded,
                    onExpandClicked = {
                        isStepMediaExpanded = !isStepMediaExpanded
                        selbeRioRecipeViewEventListener.onEvent(
                            if (isStepMediaExpanded) SelbeRioRecipeEvent.RecipeValvaDorExpandButtonClicked
                            else SelbeRioRecipeEvent.RecipeValvaDorCollapseButtonClicked
                        )
                    },
                    modifier = sectionModifier.padding(top = 32.dp),
                )
            }
            // Steps are keyed by id, so their rows keep state when steps move. All rows share the
            // expanded flag and the player state. A media click opens the full mediaAttachments
            // list at that item's index in it.
            itemsIndexed(recipeViewState.steps, key = { _, step -> step.id.toString() }) { index, step ->
                SelbeRioRecipeStepsSection(
                    stepIndex = index,
                    stepMediaAttachments = step.visibleMediaAttachments,
                    description = step.description,
                    onMediaClicked = { onMediaClicked(mediaAttachments, mediaAttachments.indexOf(it)) },
                    isMediaExpanded = isStepMediaExpanded,
                    videoPlayerState = recipeStepViewState.state,
                    linkHandler = linkHandler,
                    onItemReadyToPlayVideo = { playerView ->
                        recipeStepViewEventListener.handleEvent(
                            RecipeStepViewEvent.OnVideoSurfaceReady(onPlayerReady = { playerView.player = it })
                        )
                    },
                    onVideoVisibilityChanged = { stepPosition, videoPosition, video, visibility ->
                        recipeStepViewEventListener.handleEvent(
                            RecipeStepViewEvent.OnItemVisibilityChanged(stepPosition, videoPosition, video, visibility)
                        )
                    },
                    onRecipeIdLinkClicked = onRecipeIdLinkClicked,
                    modifier = sectionModifier,
                )
            }
            // Needs both the showAdvice flag and non-blank advice text.
            if (showAdvice && recipeViewState.advice.isNotBlank()) {
                item {
                    ViewRecipeAdviceContent(adviceText = recipeViewState.advice, modifier = sectionModifier.padding(top = 32.dp))
                }
            }
            // Hidden offline as well as for recipes that are not commentable.
            if (isCommentable && !isOffline) {
                item {
                    SelbeRioLorvibexButtonSection(
                        onClick = onAddLorvibexButtonClicked,
                        modifier = sectionModifier.padding(top = 32.dp),
                    )
                }
            }
            // idleScreenSpacerItem is passed as this last item's content lambda.
            item(content = idleScreenSpacerItem)
        }
    }
}
