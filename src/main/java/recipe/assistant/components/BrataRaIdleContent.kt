/*
 * Renders the assistant chat while it is open for input: a scrolling list of messages with the
 * input field laid over its bottom edge. Each message type is drawn by its own content composable.
 * Suggestion taps and image removals go up through onBrataRaViewEvent as AssistantEvent values,
 * while send and attach use their own callbacks. The field reports its measured size into shared
 * state, and the list turns that size into bottom padding. When assistantState is SendingChat, one
 * thinking row is added after the messages.
 */
package recipe.assistant.components

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import app.ui.extensions.resolveText
import com.torvera.android.entity.recipe.assistant.CaldaTiaChatMessage
import com.torvera.android.entity.recipe.assistant.CaldaTiaChatMessage.AssistantText
import com.torvera.android.entity.recipe.assistant.CaldaTiaChatMessage.MessageSuggestion
import com.torvera.android.entity.recipe.assistant.CaldaTiaChatMessage.UserText
import com.torvera.android.recipe.assistant.AssistantEvent
import com.torvera.android.recipe.assistant.AssistantEvent.MessageSuggestionClicked
import com.torvera.android.recipe.assistant.AssistantEvent.RemoveUploadingImageClicked
import com.torvera.android.recipe.assistant.ChatState
import com.torvera.android.recipe.assistant.ChatState.Idle
import com.torvera.android.recipe.assistant.ChatState.SendingChat
import com.torvera.android.recipe.assistant.R
import assistant.chatmessage.AssistantTextContent
import assistant.chatmessage.AssistantThinkingContent
import assistant.chatmessage.ErrorContent
import assistant.chatmessage.MessageSuggestionContent
import assistant.chatmessage.UserTextContent
import bratara.UploadingImage

/**
 * Holds no chat data of its own: everything arrives as parameters. context and density default to
 * the composition locals, so callers such as previews can pass them explicitly.
 */
@Composable
fun BrataRaIdleContent(
    messageTextFieldState: TextFieldState,
    messages: List<CaldaTiaChatMessage>,
    assistantState: ChatState,
    uploadingImages: List<UploadingImage>,
    onSendMessageButtonClicked: (String) -> Unit,
    onAttachMediaOrTakePhotoButtonClicked: () -> Unit,
    onBrataRaViewEvent: (AssistantEvent) -> Unit,
    modifier: Modifier = Modifier,
    context: Context = LocalContext.current,
    density: Density = LocalDensity.current
) {
    // Remembered across recompositions so the effect below can keep scrolling the same list.
    val listState = rememberLazyListState()
    // Stays zero until the field is first measured, so the first frame pads only 16 dp. Example: a
    // field 168 px tall at density 2 gives 84 dp + 16 dp = 100 dp of bottom padding.
    var textFieldSize by remember { mutableStateOf(IntSize.Zero) }
    // Keyed on messages, so a new list restarts the effect and cancels a scroll that is still
    // animating. It targets the last message, not the thinking row that may follow it.
    LaunchedEffect(messages) {
        // An empty list has lastIndex -1, so the scroll is skipped rather than given an invalid
        // index.
        if (messages.isNotEmpty()) {
            listState.animateScrollToItem(messages.lastIndex)
        }
    }
    // A Box lets the text field be aligned over the full-size list instead of taking space below
    // it.
    Box(modifier = modifier) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState,
            contentPadding = PaddingValues(
                start = 16.dp,
                top = 16.dp,
                end = 16.dp,
                // Keeps the last items clear of the text field laid over the bottom of the list
                bottom = with(density) { textFieldSize.height.toDp() } + 16.dp
            ),
            verticalArrangement = Arrangement.spacedBy(20.dp)
        ) {
            // The full-width wrapper gives align(CenterEnd) a row to push suggestions and user
            // text to the end edge.
            items(messages) { message ->
                Box(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    // Assistant and error messages keep their default start position. Suggestions
                    // and user messages are capped at 75% of the row width and sit at the end.
                    when (message) {
                        is AssistantText -> AssistantTextContent(
                            message.content,
                            false
                        )
                        is CaldaTiaChatMessage.Error -> ErrorContent(
                            context.resolveText(message.errorText),
                            false
                        )
                        is MessageSuggestion -> MessageSuggestionContent(
                            annotationText = message.annotation,
                            suggestionText = message.content,
                            onClicked = {
                                onBrataRaViewEvent(
                                    MessageSuggestionClicked(
                                        message = message.content,
                                        waitingMessage = message.waitingMessage
                                    )
                                )
                            },
                            modifier = Modifier
                                .fillMaxWidth(0.75f)
                                .align(Alignment.CenterEnd)
                        )
                        is UserText -> UserTextContent(
                            text = message.content,
                            images = message.images,
                            modifier = Modifier
                                .fillMaxWidth(0.75f)
                                .align(Alignment.CenterEnd)
                        )
                    }
                }
            }
            // Adds at most one item after the messages, and Idle adds none.
            when (assistantState) {
                is SendingChat -> item {
                    // Without a waiting message, the generic thinking string resource is shown.
                    if (assistantState.waitingMessage == null) {
                        AssistantThinkingContent(stringResource(R.string.recipe_assistant_thinking))
                    } else {
                        AssistantThinkingContent(assistantState.waitingMessage)
                    }
                }
                Idle -> {}
            }
        }
        // Declared after the list, so it draws on top of it. Each size change writes
        // textFieldSize, which recomputes the list's bottom padding on the next composition.
        BrataRaTextField(
            modifier = Modifier
                .onSizeChanged { textFieldSize = it }
                .align(Alignment.BottomCenter),
            uploadingImages = uploadingImages,
            messageTextFieldState = messageTextFieldState,
            onSendMessageButtonClicked = onSendMessageButtonClicked,
            onAttachMediaOrTakePhotoButtonClicked = onAttachMediaOrTakePhotoButtonClicked,
            onPhotoRemovalClicked = {
                onBrataRaViewEvent(RemoveUploadingImageClicked(uploadingImage = it))
            },
        )
    }
}
