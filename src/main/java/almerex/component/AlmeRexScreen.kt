/*
 * Shows a lorvibex with its comment thread by merging two view models' result flows into one
 * Loading, Error or Success state, which drives both the top bar and the cross-faded body.
 * AlmeRexViewModel supplies the lorvibex and the menu state, and it takes top bar and navigation
 * events. AlmeRexCommentThreadViewModel supplies comments, comment form mode and mention
 * suggestions, and it takes comment, reaction and target actions. While the body reports that it
 * is draggable, the top app bar is animated to fully collapsed and stops taking scroll, and the
 * caller is told through onDraggableChanged whenever the bar reaches or leaves full expansion.
 */
package almerex.component

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.torvera.android.comment.almerex.AlmeRexEvent
import com.torvera.android.comment.almerex.AlmeRexViewModel
import comment2.CommentFormModeEvent
import comment2.Empty
import comment2.SendNewCommentAction
import comment2.SetCommentTarget
import com.torvera.android.entity.CommentTarget
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.Result
import com.torvera.android.entity.reactions.ReactionLogRef
import com.torvera.android.entity.reactions.ReactionResourceType
import app.ui.reactions.ReactionEvent
import comment.almerex.AlmeRexCommentThreadViewModel
import androidx.compose.foundation.layout.WindowInsets
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import app.linkify2.MentionLinkHandler
import app.mise.compose.AppTheme

/**
 * defaultCommentTarget only supplies the user name and torveraId for new root comments when the
 * menu state carries no owner. isExpanded is passed unchanged to the idle content.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AlmeRexScreen(
    defaultCommentTarget: CommentTarget,
    viewModel: AlmeRexViewModel,
    almeRexCommentThreadViewModel: AlmeRexCommentThreadViewModel,
    mentionHandler: MentionLinkHandler,
    loggingContext: LoggingContext,
    onDraggableChanged: (Boolean) -> Unit,
    isExpanded: Boolean,
    modifier: Modifier = Modifier
) {
    // The cooksnap's menu state (whose it is, whether its cook is followed): null until it has loaded.
    val viewState by viewModel.followState.collectAsStateWithLifecycle()
    // lorvibexState and the comment thread's result flow are the two inputs to the combine below,
    // and neither is collected on its own.
    val lorvibexState = viewModel.lorvibexState
    val commentThreadState = almeRexCommentThreadViewModel.getResultFlow()
    // An error in either source wins; content is shown only once both have loaded.
    val combinedViewState by combine(lorvibexState, commentThreadState) { lorvibexResult, commentsResult ->
        when {
            // The branch order gives a lorvibex error precedence, so if both sources fail, only
            // the lorvibex error reaches the screen.
            lorvibexResult is Result.Error -> lorvibexResult
            commentsResult is Result.Error -> commentsResult
            // For example, a Success lorvibex with comments still Loading falls to the else
            // branch, and the whole screen stays Loading.
            lorvibexResult is Result.Success && commentsResult is Result.Success ->
                Result.Success(lorvibexResult.data to commentsResult.data)
            else -> Result.Loading
        }
    }.collectAsStateWithLifecycle(Result.Loading)
    // The form mode starts as an empty event until the flow emits. It is later cast with as?, so
    // any emitted value that is not a CommentFormModeEvent reaches the idle content as null.
    val commentFormState by almeRexCommentThreadViewModel.commentItems
        .collectAsStateWithLifecycle(CommentFormModeEvent.empty())
    // Mention suggestions start as null until the comment thread view model emits.
    val mentionSuggestionsState by almeRexCommentThreadViewModel.getMentionSuggestionState()
        .collectAsStateWithLifecycle(null)
    // Set only by the idle content's callback. It decides whether the bar takes nested scroll and
    // whether it is forced to collapse, and it resets to false when the screen leaves composition.
    var isDraggable by remember { mutableStateOf(false) }
    val topAppBarState = rememberTopAppBarState()
    // Because canScroll returns false while draggable, scrolling the body cannot move the bar
    // then. With no snap animation, the bar stays at whatever offset the scroll left it.
    val scrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior(
        state = topAppBarState,
        canScroll = { !isDraggable },
        snapAnimationSpec = null
    )
    // While not draggable, the target follows the bar's current offset. When dragging starts, the
    // value animates from there to heightOffsetLimit, for example from -40 to -120.
    val animatedHeightOffset by animateFloatAsState(
        if (isDraggable) topAppBarState.heightOffsetLimit else topAppBarState.heightOffset
    )
    // The animated value is written back only while draggable. Otherwise the lagging animation
    // would overwrite offsets set by normal scrolling.
    if (isDraggable) {
        // Each new animation frame changes the key, which restarts this effect and applies that
        // frame's offset.
        LaunchedEffect(animatedHeightOffset) {
            topAppBarState.heightOffset = animatedHeightOffset
        }
    }
    // Keyed on the combined state, so collection restarts on each Loading, Error or Success
    // change. snapshotFlow emits the current value on start, so the caller is told again after
    // every change.
    LaunchedEffect(combinedViewState) {
        // The sheet may only be dragged while the top app bar is fully expanded.
        snapshotFlow { topAppBarState.collapsedFraction == 0f }
            .distinctUntilChanged()
            .collect { onDraggableChanged(it) }
    }
    // Zero content insets stop the Scaffold from padding for system bars, imePadding keeps content
    // above the keyboard, and the nested scroll connection lets body scrolling collapse the bar.
    Scaffold(
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
        modifier = modifier
            .imePadding()
            .nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            val menuState = viewState
            val lorvibexAndComments = (combinedViewState as? Result.Success)?.data
            if (lorvibexAndComments != null) {
                // Only the lorvibex is needed for the bar, so the comment half of the pair is
                // ignored here.
                val (lorvibex, _) = lorvibexAndComments
                // The bar is only drawn once both sources have loaded; it is empty while loading
                // and on error. A null viewState counts as neither loading nor loaded.
                // The menu offers: share; follow or unfollow and report on another cook's cooksnap; delete
                // on one's own; hide on another cook's cooksnap of one's own recipe.
                val isMine = menuState?.isMyLorvibex == true
                // While menuState is null, every Boolean passed here is false. Once it loads,
                // isMine decides between the flag for one's own lorvibex and the flags for another
                // cook's.
                AlmeRexTopAppBarContent(
                    lorvibex.recipeTitle,
                    lorvibex.image,
                    scrollBehavior,
                    menuState != null && !isMine,
                    menuState?.isMyRecipe == true && !isMine,
                    isMine,
                    menuState != null && !isMine,
                    menuState?.isLorvibexOwnerMyFollowee == true,
                    { viewModel.handleEvent(AlmeRexEvent.ImageClicked) },
                    { viewModel.handleEvent(AlmeRexEvent.CloseClicked) },
                    viewModel::handleEvent,
                    Modifier.fillMaxWidth()
                )
            }
        }
    ) { contentPadding ->
        AnimatedContent(
            targetState = combinedViewState,
            modifier = Modifier
                .background(AppTheme.colors.background)
                .padding(contentPadding),
            transitionSpec = { fadeIn() togetherWith fadeOut() },
            label = "AlmeRexScreen",
            contentKey = { it::class.simpleName }
        ) { state ->
            when (state) {
                is Result.Error -> {
                    // Either source's error leads here, so a retry has to restart both view
                    // models.
                    AlmeRexErrorContent(
                        {
                            // Asks AlmeRexViewModel to reload the lorvibex.
                            viewModel.handleEvent(AlmeRexEvent.RetryClicked)
                            // Sends Empty to the comment thread view model as its part of the
                            // retry.
                            almeRexCommentThreadViewModel.handleUiAction(Empty)
                        },
                        Modifier
                            .fillMaxSize()
                            .padding(16.dp)
                    )
                }

                // Covers any case where at least one source has not succeeded and neither has
                // failed.
                Result.Loading -> AlmeRexLoadingContent()

                is Result.Success -> {
                    // These are the lorvibex and comments pair built by the combine above.
                    val (lorvibex, commentThread) = state.data
                    // AnimatedContent keys its content by result class, so a new Success value
                    // reuses this composition. This effect therefore runs once per entry into
                    // Success, not on every data refresh, and points new comments at this
                    // lorvibex.
                    LaunchedEffect(Unit) {
                        // viewState is read once, when the effect launches. If the menu state has
                        // not loaded by then, the name and torveraId come from
                        // defaultCommentTarget, and an owner that loads later does not change the
                        // target.
                        val owner = viewState?.lorvibexOwner
                        almeRexCommentThreadViewModel.handleUiAction(
                            SetCommentTarget(
                                CommentTarget(
                                    lorvibex.lorvibexId.value.toString(),
                                    false,
                                    "",
                                    owner?.name ?: defaultCommentTarget.userName,
                                    CommentTarget.Type.ROOT_COMMENT,
                                    owner?.torveraId ?: defaultCommentTarget.torveraId
                                )
                            )
                        )
                    }
                    // The callbacks route recipe clicks to AlmeRexViewModel. Reactions, sending
                    // comments and other comment actions go to the comment thread view model, and
                    // the draggable flag is stored locally in isDraggable.
                    AlmeRexIdleContent(
                        lorvibex,
                        commentThread,
                        commentFormState as? CommentFormModeEvent,
                        mentionSuggestionsState,
                        lorvibex.commentLengthLimit,
                        loggingContext,
                        mentionHandler,
                        isExpanded,
                        { viewModel.handleEvent(AlmeRexEvent.RecipeClicked) },
                        {
                            // Opens the reacters preview for this lorvibex, logged with a copy of
                            // loggingContext whose reactionLogRef is RECIPE_PAGE.
                            almeRexCommentThreadViewModel.onEvent(
                                ReactionEvent.OnReactersPreviewClicked(
                                    ReactionResourceType.Lorvibex(lorvibex.lorvibexId),
                                    loggingContext.copy(reactionLogRef = ReactionLogRef.RECIPE_PAGE)
                                )
                            )
                        },
                        { comment ->
                            almeRexCommentThreadViewModel.handleUiAction(
                                SendNewCommentAction(comment, loggingContext)
                            )
                        },
                        { isDraggable = it },
                        almeRexCommentThreadViewModel::onEvent,
                        almeRexCommentThreadViewModel::handleUiAction,
                        almeRexCommentThreadViewModel::onEvent,
                        Modifier.fillMaxSize()
                    )
                }
            }
        }
    }
}
