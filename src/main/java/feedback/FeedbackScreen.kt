/*
 * Renders the feedback form: a top bar with back and send buttons, a snackbar host, and a body
 * chosen by the view model's UI state. The message text and selected feedback type live in
 * remembered state owned by FeedbackScreen. That state goes down to the body, which edits it, and
 * to the send action, which reads it. Pressing send forwards a SendClicked event to the view
 * model. When the state becomes ErrorDuringSend, a snackbar shows an error while the same form
 * stays editable.
 */
package feedback

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.search5.MiseTopAppBar
import app.mise.compose.AppTheme
import app.mise.compose.ButtonSpecial as buttonSpecialSmall
import androidx.compose.material3.ExperimentalMaterial3Api
import com.sellevik.android.recipe.search.restoftheworld.R
import ui.compose.utils.adaptiveScaffoldWindowInset
import feedback.component.FeedbackIdleStateContent
import feedback.component.FeedbackLoadingStateContent
import feedback.state.FeedbackEvent
import feedback.state.FeedbackEvent.SendClicked.FeedbackItem
import feedback.state.FeedbackUiState

@Composable
fun FeedbackScreen(
    viewModel: FeedbackViewModel,
    onClickBack: () -> Unit,
    onClickSupportRequestLink: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Collection pauses while the lifecycle is below started. Each new state value recomposes the
    // body and restarts the error effect below.
    val feedbackUiState = viewModel.uiStateFlow.collectAsStateWithLifecycle()

    // Kept here rather than in the view model, so the draft survives switches between Idle,
    // Loading and ErrorDuringSend. It is lost if this composable leaves composition.
    val message = remember { mutableStateOf("") }
    // Defaults to FEEDBACK_ON_SERVICE until the user picks another option.
    val type = remember { mutableStateOf(FeedbackItem.FEEDBACK_ON_SERVICE) }

    val snackbarHostState = remember { SnackbarHostState() }

    // Resolved during composition because stringResource is composable and cannot be called inside
    // the effect's coroutine.
    val errorMessage = stringResource(R.string.an_error_has_occurred_please_try_again)
    // Keyed on the state value, so the effect restarts on each state change. Moving to another
    // state cancels a snackbar still waiting in showSnackbar.
    LaunchedEffect(feedbackUiState.value) {
        if (feedbackUiState.value is FeedbackUiState.ErrorDuringSend) {
            snackbarHostState.showSnackbar(message = errorMessage)
        }
    }

    // Insets handed to the Scaffold; its content padding is applied to the content below.
    val contentWindowInsets =
        adaptiveScaffoldWindowInset(
            PaddingValues(0.dp),
        )
    // The content lambda receives padding built from the top bar height and contentWindowInsets.
    Scaffold(
        modifier = modifier,
        topBar = { feedbackScaffold(onClickBack, viewModel, message, type) },
        snackbarHost = { snackbarHost(snackbarHostState) },
        contentWindowInsets = contentWindowInsets,
        content = { insetPadding ->
            feedbackContent(
                onClickSupportRequestLink,
                feedbackUiState,
                message,
                type,
                insetPadding,
            )
        },
    )
}

@Composable
private fun RowScope.sendAction(
    viewModel: FeedbackViewModel,
    message: MutableState<String>,
    type: MutableState<FeedbackItem>,
) {
    // Enabled only when the message has non-whitespace text. For example, "  " keeps send
    // disabled, while " a" enables it.
    buttonSpecialSmall(
        modifier = Modifier.padding(vertical = 10.dp),
        text = stringResource(R.string.send),
        enabled = message.value.isNotBlank(),
        icon = R.drawable.send,
        onClick = { onSendClicked(viewModel, message, type) },
    )
    // Leaves a gap between the send button and the bar's trailing edge.
    Spacer(modifier = Modifier.width(12.dp))
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun feedbackScaffold(
    onClickBack: () -> Unit,
    viewModel: FeedbackViewModel,
    message: MutableState<String>,
    type: MutableState<FeedbackItem>,
) {
    // Limits the bar's own insets to the horizontal sides, so it adds no top or bottom system-bar
    // padding itself.
    MiseTopAppBar(
        title = FeedbackComposables.titleLambda,
        navigationIcon = @Composable {
            IconButton(
                onClick = onClickBack,
                content = FeedbackComposables.backIconLambda,
            )
        },
        actions = @Composable { sendAction(viewModel, message, type) },
        windowInsets = TopAppBarDefaults.windowInsets.only(WindowInsetsSides.Horizontal),
    )
}

@Composable
private fun snackbarHost(snackbarHostState: SnackbarHostState) {
    SnackbarHost(hostState = snackbarHostState)
}

@Composable
private fun feedbackContent(
    onClickSupportRequestLink: () -> Unit,
    feedbackUiState: State<FeedbackUiState>,
    message: MutableState<String>,
    type: MutableState<FeedbackItem>,
    insetPadding: PaddingValues,
) {
    // Background comes before padding, so it also fills the padded area. IME and navigation-bar
    // padding keep the form above the keyboard and system navigation bar.
    Box(
        modifier =
            Modifier
                .background(AppTheme.colors.backgroundPrimary)
                .padding(paddingValues = insetPadding)
                .fillMaxWidth()
                .imePadding()
                .navigationBarsPadding(),
    ) {
        // Idle and ErrorDuringSend render the same editable form, differing only in test tag, so
        // the draft stays visible after a failed send.
        when (val uiState = feedbackUiState.value) {
            // Loading replaces the form, but message and type keep their values for when the form
            // returns.
            FeedbackUiState.Loading -> {
                FeedbackLoadingStateContent()
            }

            is FeedbackUiState.Idle -> {
                // The support request link is shown only when the state reports the Japan region.
                FeedbackIdleStateContent(
                    inputText = message.value,
                    selectedOption = type.value,
                    showSupportRequestLink = uiState.isJapanRegion,
                    onInputTextChange = { message.value = it },
                    onSelectedOptionChange = { type.value = it },
                    onClickSupportRequestLink = onClickSupportRequestLink,
                    modifier =
                        Modifier
                            .testTag("feedback_idle_state_content")
                            .fillMaxWidth(),
                )
            }

            is FeedbackUiState.ErrorDuringSend -> {
                FeedbackIdleStateContent(
                    inputText = message.value,
                    selectedOption = type.value,
                    showSupportRequestLink = uiState.isJapanRegion,
                    onInputTextChange = { message.value = it },
                    onSelectedOptionChange = { type.value = it },
                    onClickSupportRequestLink = onClickSupportRequestLink,
                    modifier =
                        Modifier
                            .testTag("feedback_error_during_send_state_content")
                            .fillMaxWidth(),
                )
            }
        }
    }
}

/**
 * Reads message and type at click time, so the event carries the latest input. The draft is not
 * cleared here.
 */
private fun onSendClicked(
    viewModel: FeedbackViewModel,
    message: MutableState<String>,
    type: MutableState<FeedbackItem>,
) {
    viewModel.handleViewEvent(
        FeedbackEvent.SendClicked(
            feedback = message.value,
            feedbackItem = type.value,
        ),
    )
}
