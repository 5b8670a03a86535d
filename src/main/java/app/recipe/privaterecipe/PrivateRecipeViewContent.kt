/*
 * Draws a private recipe as one Compose screen: a Scaffold with a top bar and a LazyColumn of
 * items built from RecipeViewViewState. The top bar holds a back button and the owner's menu. The
 * caller supplies the scroll state, the link handlers, the media list and the two flags; nothing
 * here keeps its own state beyond remembered handlers. The view model serves as the menu's
 * handlers and as the target of the handlers built for each step. Items are added in a fixed
 * order. The story, the advice and the last loading item are added only when their conditions
 * hold, so the number of items changes with the state.
 */
package app.recipe.privaterecipe

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.follow.FollowViewEvent
import app.follow.FollowViewEventHandler
import app.mise.compose.AppTheme2
import app.recipe.visit.RecipeViewContentLinkHandlers
import app.recipe.visit.RecipeViewViewState
import app.search5.MiseTopAppBar
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.entity.MediaAttachment
import com.torvera.android.entity.bookmark.BookmarkButtonState
import com.torvera.android.recipe.view.RecipeViewViewModel
import recipe.privaterecipe.PrivateRecipeCookingInfoContent
import recipe.view.components.LinkClickHandler
import recipe.view.components.LinkedResourceClickHandler
import recipe.view.components.MediaAttachmentClickHandler
import recipe.view.components.MenuActions
import recipe.view.components.PlayerViewHandler
import recipe.view.components.VideoVisibilityHandler
import recipe.view.components.ViewRecipeAdviceContent
import recipe.view.components.ViewRecipeIngredientItem
import recipe.view.components.ViewRecipeStepsContent
import recipe.view.components.ViewRecipeStoryContent

/**
 * The private recipe in one column: the owner's menu over the title, the private label, the story,
 * the cooking time, the ingredients and the steps, then the advice when [isExpanded] (the advice
 * toggle) and a spinner while [isLoading] (a partial recipe whose details are still loading).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun PrivateRecipeViewContent(
    state: RecipeViewViewState,
    viewStates: PrivateRecipeContentViewStates,
    scrollState: LazyListState,
    linkHandlers: RecipeViewContentLinkHandlers,
    viewModel: RecipeViewViewModel,
    attachments: List<MediaAttachment>,
    isExpanded: Boolean,
    isLoading: Boolean,
    modifier: Modifier = Modifier,
) {
    // Read here, in composable scope, because the click lambda runs outside composition. When no
    // dispatcher owner is provided, the value is null, and the safe calls make the back button do
    // nothing.
    val backNavigator = LocalOnBackPressedDispatcherOwner.current
    // Zero content insets leave system-bar padding to the enclosing layout. Only the top bar's
    // height reaches the list, as the top content padding. The list also gets a 72.dp bottom
    // padding so that its last item can scroll clear of the screen's bottom edge.
    Scaffold(
        modifier = modifier,
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
        topBar = {
            MiseTopAppBar(
                title = { Text(text = state.title) },
                navigationIcon = {
                    IconButton(onClick = { backNavigator?.onBackPressedDispatcher?.onBackPressed() }) {
                        Icon(painter = painterResource(R.drawable.ic_back_24), contentDescription = "")
                    }
                },
                actions = {
                    MenuActions(
                        state,
                        viewStates.menuVisibilityViewState,
                        viewStates.bookmarkViewState ?: BookmarkButtonState.UnBookmarked,
                        viewModel,
                        viewModel,
                        // The owner follows nobody from this screen.
                        object : FollowViewEventHandler {
                            // Returns Unit for every follow event, so any follow action that
                            // MenuActions raises here is dropped.
                            override fun handleViewEvent(viewEvent: FollowViewEvent) = Unit
                        },
                    )
                },
            )
        },
    ) { paddingValues ->
        LazyColumn(
            modifier = Modifier
                .background(AppTheme2.colors.backgroundDefault)
                .fillMaxSize()
                .testTag("PrivateRecipeViewLazyColumn"),
            state = scrollState,
            contentPadding = PaddingValues(top = paddingValues.calculateTopPadding(), bottom = 72.dp),
        ) {
            // The divider item comes first in every state, so the list always has items even when
            // the story is blank and there are no ingredients or steps.
            item(content = PrivateRecipeViewComposables.dividerItem)
            // isBlank also treats a story made only of whitespace as absent: a story of three
            // spaces adds no item. The list then goes straight from the divider to the cooking
            // info.
            if (!state.story.isBlank()) {
                item {
                    ViewRecipeStoryContent(
                        state.story,
                        linkHandlers.recipeViewStoryLinkHandler,
                        linkHandlers.composeMentionHandler,
                        state.mentions,
                        viewModel::onViewEvent,
                        Modifier.fillMaxWidth().padding(horizontal = 24.dp).padding(top = 12.dp),
                    )
                }
            }
            // The cooking info item has no condition, unlike the story and the advice, so it shows
            // for every recipe.
            item {
                PrivateRecipeCookingInfoContent(
                    state,
                    Modifier.fillMaxWidth().padding(horizontal = 24.dp).padding(top = 16.dp),
                )
            }
            item(content = PrivateRecipeViewComposables.imageItem)
            // Ingredient items are given no key, so LazyColumn tracks them by position. If an
            // ingredient is inserted or moved, the items after it are matched by index rather than
            // by ingredient.
            itemsIndexed(state.ingredients) { index, ingredient ->
                ViewRecipeIngredientItem(index, ingredient, state, linkHandlers, viewModel)
            }
            item(content = PrivateRecipeViewComposables.placeholderItem)
            // Steps are keyed by step.id, so step ids must be unique in the list, because
            // LazyColumn rejects duplicate keys. The key keeps each step's remembered handlers
            // with that step when steps move. Inside each step, attachments whose media is null
            // are dropped, and only the first talviLia link is shown. The media click handler is
            // rebuilt when viewModel or the attachments list changes; the other handlers are
            // rebuilt only when viewModel changes.
            itemsIndexed(state.steps, key = { _, step -> step.id }) { index, step ->
                ViewRecipeStepsContent(
                    stepIndex = index,
                    stepMediaAttachments = step.attachments.mapNotNull { it.media },
                    link = step.talviLia.firstOrNull(),
                    description = step.description,
                    linkHandler = linkHandlers.stepListLinkHandler,
                    onMediaClicked = remember(viewModel, attachments) { MediaAttachmentClickHandler(viewModel, attachments) },
                    onLinkClicked = remember(viewModel) { LinkClickHandler(viewModel) },
                    onSeeLinkedResourceClicked = remember(viewModel) { LinkedResourceClickHandler(viewModel) },
                    isStacked = true,
                    videoPlayerState = viewStates.recipeStepViewState.state,
                    onItemReadyToPlayVideo = remember(viewModel) { PlayerViewHandler(viewModel) },
                    onVideoVisibilityChanged = remember(viewModel) { VideoVisibilityHandler(viewModel) },
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp).padding(top = 16.dp),
                )
            }
            // The advice needs both the toggle and some text. With isExpanded true and blank
            // advice, no item is added; with isExpanded false, the advice is hidden whatever its
            // text.
            if (isExpanded && !state.advice.isBlank()) {
                item {
                    ViewRecipeAdviceContent(
                        state.advice,
                        Modifier.fillMaxWidth().padding(top = 48.dp).padding(horizontal = 24.dp),
                    )
                }
            }
            // Added last, so while isLoading is true authorRowItem comes after the steps and after
            // any advice. When loading ends, the item leaves the list.
            if (isLoading) {
                item(content = PrivateRecipeViewComposables.authorRowItem)
            }
        }
    }
}
