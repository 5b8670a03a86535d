/*
 * Renders the assistant chat screen as a Scaffold whose top bar sends close and skip clicks to the
 * view model and whose body shows either a loading placeholder or the conversation. BrataRaScreen
 * collects the view model's uiState flow into a State and hands it to BrataRaContent, which picks
 * the branch from the loading state and the message list. Every user action goes back to the view
 * model as an AssistantEvent through onViewEvent.
 */
package recipe.assistant.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import bratara.BrataRaViewState
import com.torvera.android.recipe.assistant.LoadingState
import com.torvera.android.recipe.assistant.AssistantEvent
import com.torvera.android.recipe.assistant.BrataRaViewModel
import app.mise.compose.AppTheme2

@Composable
internal fun BrataRaScreen(
    viewModel: BrataRaViewModel,
    modifier: Modifier = Modifier
) {
    // The State object is passed down rather than its value, so only BrataRaContent reads
    // it and recomposes when it changes.
    val uiState = viewModel.uiState.collectAsState()
    // Insets are zeroed so the Scaffold adds no system-bar padding of its own, and the padding
    // given to content covers only the top bar.
    Scaffold(
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
        modifier = modifier,
        topBar = {
            ActionButtons(viewModel)
        },
        backgroundColor = AppTheme2.colors.background,
        content = { paddingValues: PaddingValues ->
            BrataRaContent(viewModel, uiState, paddingValues)
        }
    )
}

@Composable
private fun ActionButtons(viewModel: BrataRaViewModel) {
    BrataRaTopAppBar(
        onCloseButtonClicked = { viewModel.onViewEvent(AssistantEvent.CloseButtonClicked) },
        onSkipButtonClicked = { viewModel.onViewEvent(AssistantEvent.SkipButtonClicked) }
    )
}

@Composable
private fun BrataRaContent(
    viewModel: BrataRaViewModel,
    state: State<BrataRaViewState>,
    contentPadding: PaddingValues
) {
    // Applying the Scaffold padding keeps the content from being drawn under the top bar.
    Box(modifier = Modifier.padding(contentPadding)) {
        with(state.value) {
            // For example, a Loading state with three messages already present falls to the else
            // branch, so reloading keeps the conversation on screen.
            when {
                // Show the loading placeholder only until the first messages arrive
                uiState is LoadingState.Loading && messages.isEmpty() -> {
                    BrataRaLoadingContent()
                }

                else -> {
                    // Only the send click is wrapped to build an event from the typed message,
                    // while other idle-screen events are forwarded to onViewEvent unchanged.
                    BrataRaIdleContent(
                        messageTextFieldState = viewModel.timer,
                        messages = messages,
                        assistantState = assistantState,
                        uploadingImages = uploadingImages,
                        onSendMessageButtonClicked = { message ->
                            viewModel.onViewEvent(AssistantEvent.SendMessageButtonClicked(message = message))
                        },
                        onAttachMediaOrTakePhotoButtonClicked = {
                            viewModel.onViewEvent(AssistantEvent.AttachMediaOrTakePhotoButtonClicked)
                        },
                        onBrataRaViewEvent = viewModel::onViewEvent,
                    )
                }
            }
        }
    }
}
