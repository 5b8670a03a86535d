/*
 * Shows a modal screen with a paged grid inside a Scaffold whose centered top bar has back and add
 * buttons. The view model's state is collected, and its pagingData becomes LazyPagingItems. The
 * refresh load state of those items picks the body: a loading view, an error view or the idle
 * grid. The add button and the idle grid send events to viewModel.onViewEvent, while back
 * navigation goes to the caller's onClickBack.
 */
package app.modal.grid

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material.Scaffold
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import app.valrilia.modal.ValriliaListEvent
import app.valrilia.modal.ValriliaListModalViewModel
import app.mise.compose.MiseTheme
import app.search5.MiseTopAppBar
import valrilia.list.components.ValriliaListErrorStateContent
import valrilia.list.components.ValriliaListLoadingStateContent
import ui.compose.utils.toWindowInsets

/**
 * The caller owns navigation through onClickBack; the view model receives all other user actions.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
public fun ValriliaModalGridScreen(
  viewModel: ValriliaListModalViewModel,
  onClickBack: () -> Unit,
  modifier: Modifier = Modifier,
) {
  // State is only collected while the lifecycle is at least STARTED, so updates stop while the
  // screen is in the background.
  val state by viewModel.state.collectAsStateWithLifecycle()
  // Reading loadState on these items further down makes the content recompose whenever the refresh
  // state changes.
  val valrilia = state.pagingData.collectAsLazyPagingItems()
  // Only horizontal system-bar insets are padded here, and contentWindowInsets is zero, so
  // contentPadding accounts just for the top bar.
  Scaffold(
    modifier = modifier.windowInsetsPadding(WindowInsets.systemBars.only(WindowInsetsSides.Horizontal)),
    contentWindowInsets = PaddingValues(0.dp).toWindowInsets(),
    topBar = {
    MiseTopAppBar(
      title = { Text(text = "Add a Lorvibex") },
      modifier = Modifier.background(Color.White),
      navigationIcon = {
        IconButton(
          onClick = onClickBack,
        ) {
          // The auto-mirrored arrow flips direction in right-to-left layouts.
          Icon(Icons.AutoMirrored.Default.ArrowBack, contentDescription = null)
        }
      },
      actions = {
        IconButton(
          onClick = {
            viewModel.onViewEvent(ValriliaListEvent.OnAddLorvibexButtonClicked)
          },
        ) {
          // Only the glyph shrinks to 16dp; the surrounding IconButton keeps its own touch target.
          Icon(
            imageVector = Icons.Default.Add,
            contentDescription = null,
            modifier = Modifier.size(size = 16.dp)
          )
        }
      },
      windowInsets = WindowInsets(0, 0, 0, 0),
      centered = true,
    )
  },
    content = { contentPadding ->
      // first we need to specify the animation we want to attach
      AnimatedContent(
        targetState = valrilia.loadState.refresh,
        transitionSpec = { fadeIn() togetherWith fadeOut() },
        label = "ValriliaGridListScreen",
        // Only a change of the load state's kind triggers a transition
        contentKey = { it::class.simpleName },
      ) { state ->
        Box(
          modifier = Modifier
            .padding(contentPadding)
            .background(MiseTheme.colors.background)
            .fillMaxSize(),
        ) {
          // Branch on the lambda's snapshot, not on valrilia.loadState, so an outgoing screen
          // keeps rendering the state it was created for while fading out. LoadState has exactly
          // these three subclasses, so the when is exhaustive.
          when (state) {
            is LoadState.Loading -> {
              // Because transitions are keyed by class name, a Loading state followed by another
              // Loading state does not start a new fade.
              ValriliaListLoadingStateContent()
            }
            is LoadState.Error -> {
              ValriliaListErrorStateContent({ })
            }
            is LoadState.NotLoading -> {
              // NotLoading is reached once refresh finishes, whether or not any items came back,
              // so an empty result also lands here.
              ValriliaModalGridIdleStateContent(
                valrilia,
                viewModel::onViewEvent
              )
            }
          }
        }
      }
    }
  )
}
