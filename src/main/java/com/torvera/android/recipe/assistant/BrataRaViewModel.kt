/*
 * Drives a chat screen with an assistant. View events arrive through onViewEvent, and each is
 * handled in its own coroutine on the IO dispatcher. A handler either updates one MutableStateFlow
 * of view state or emits a one-shot navigation effect. Sending text appends a user message
 * carrying the current attachments, then clears the input and the attachments, then posts recent
 * history to the chat repository. The reply is appended as assistant text plus an optional
 * suggestion, or it opens the recipe editor when it carries a recipe id; any failure is appended
 * as an error message.
 */
package com.torvera.android.recipe.assistant

import recipe.assistant.analytics.CaldaTiaAnalytics
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torvera.android.entity.Image
import com.torvera.android.entity.recipe.assistant.CaldaTiaChat
import com.torvera.android.entity.recipe.assistant.CaldaTiaChatMessage
import app.coroutines.suspendRunCatching
import app.ui.extensions.toUserText
import repository.image.ImagableType
import repository.image.UploadImageRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import app.crash.report.MessageErrorListener
import app.media.UriUtils
import errors.Flaggable
import app.caldatia.CaldaTiaRepository
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.clearText
import bratara.BrataRaViewState
import bratara.UploadingImage

internal class BrataRaViewModel(
    private val caldaTiaRepository: CaldaTiaRepository,
    private val uploadImageRepository: UploadImageRepository,
    private val networkManager: Flaggable,
    private val analytics: CaldaTiaAnalytics,
    private val logger: MessageErrorListener,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : ViewModel() {

    private var selectedImage: Image? = null

    /**
     * Single source of view state. Every change goes through update, whose compare-and-set retry
     * keeps overlapping coroutines from overwriting each other's changes. It starts as Loading,
     * and only a received reply or an error sets it to Idle.
     */
    private val state = MutableStateFlow(
        BrataRaViewState(
            uiState = LoadingState.Loading,
            uploadingImages = emptyList(),
            assistantState = ChatState.Idle,
            messages = emptyList()
        )
    )

    val uiState: StateFlow<BrataRaViewState> = state

    /**
     * Has no replay or buffer, so emit suspends until the current collectors take the event. An
     * event emitted while nothing collects is dropped.
     */
    private val effects = MutableSharedFlow<NavigationEvent>()
    val effectFlow: SharedFlow<NavigationEvent> = effects

    /**
     * Text field state of the message input; resetDisplay clears it.
     */
    val timer = TextFieldState()

    /**
     * On creation, requests a reply to the still empty history, so the first message shown comes
     * from the assistant or is an error.
     */
    init {
        viewModelScope.launch(ioDispatcher) {
            sendMessage()
        }
    }

    private fun resetState() {
        state.update { oldState ->
            oldState.copy(
                assistantState = ChatState.Idle
            )
        }
    }

    /**
     * Reads the attachments before resetDisplay empties them. Entries still uploading contribute
     * the image they were created with.
     */
    private fun appendUserMessage(input: String) {
        val images = state.value.uploadingImages.map { it.image }
        val message = CaldaTiaChatMessage.UserText(input, images)
        state.update {
            it.copy(
                messages = it.messages + message
            )
        }
    }

    private fun appendErrorMessage(error: Throwable) {
        resetState()
        logger.onError(error)
        state.update {
            it.copy(
                uiState = LoadingState.Idle,
                messages = it.messages + listOf(CaldaTiaChatMessage.Error(error.toUserText()))
            )
        }
    }

    /**
     * The assistant text goes in first and the suggestion, if any, after it, so a suggestion
     * always follows its reply.
     */
    private fun appendAssistantMessage(newMessage: CaldaTiaChat) {
        resetState()
        analytics.onChatMessageReceived(newMessage.message.content)
        val messages = mutableListOf<CaldaTiaChatMessage>()
        messages.add(CaldaTiaChatMessage.AssistantText(newMessage.message.content))
        newMessage.suggestion?.let {
            val message = CaldaTiaChatMessage.MessageSuggestion(
                annotation = it.annotation,
                content = it.content,
                waitingMessage = it.waitingMessage
            )
            messages.add(message)
        }
        val truncatedMessages = messages.toList()
        // appended to the list as it stands then: a message the user sent while the reply was on its way stays
        state.update {
            it.copy(
                uiState = LoadingState.Idle,
                messages = it.messages + truncatedMessages
            )
        }
    }

    /**
     * Each event starts a new coroutine on the IO dispatcher, so the handling of several events
     * can overlap. The returned Job lets the caller wait for or cancel it.
     */
    fun onViewEvent(viewEvent: AssistantEvent): Job {
        return viewModelScope.launch(ioDispatcher) {
            when (viewEvent) {
                AssistantEvent.AttachMediaOrTakePhotoButtonClicked -> emitLoginRequest()
                is AssistantEvent.SendMessageButtonClicked -> onSuggestionSelectedViewEvent(viewEvent)
                is AssistantEvent.MessageSuggestionClicked -> onUserInputViewEvent(viewEvent)
                is AssistantEvent.ImageSelected -> onImageSelectedViewEvent(viewEvent)
                is AssistantEvent.RemoveUploadingImageClicked -> onImageRemovedViewEvent(viewEvent)
                is AssistantEvent.SkipButtonClicked -> onResetChatEvent()
                AssistantEvent.ViewCreated -> analytics.onChatOpened()
                AssistantEvent.CloseButtonClicked -> emitDismiss()
            }
        }
    }

    /**
     * Order matters here. The message is appended while the attachments are still in state, and
     * the sending state is set before the request starts. resetDisplay then drops old suggestions,
     * so they are not in the history that sendMessage posts. For example, with 2 attached images,
     * the user message carries both, and uploadingImages is empty by the time the request starts.
     */
    private suspend fun handleUserInput(message: String, assistantState: ChatState) {
        appendUserMessage(message)
        updateAssistantState(assistantState)
        resetDisplay()
        analytics.onChatMessageSent(message)
        sendMessage()
    }

    private suspend fun emitLoginRequest() {
        effects.emit(NavigationEvent.OpenImageChooser)
    }

    private suspend fun emitDismiss() {
        analytics.onCloseButtonTapped()
        effects.emit(NavigationEvent.CloseScreen)
    }

    /**
     * Returns without any feedback when the selection has no uri. The offline check only runs
     * after this one.
     */
    private suspend fun onImageSelectedViewEvent(viewEvent: AssistantEvent.ImageSelected) {
        val image = viewEvent.selectedImage.uri?.let(Uri::parse)?.let(UriUtils::toJavaUri) ?: return

        if (!networkManager.isEnabled) {
            effects.emit(NavigationEvent.ShowError(DialogState.NoInternetConnection))
            return
        }

        // Added at once with isUploading true, so the attachment shows while the upload runs. This
        // instance is the key used to find the entry again below.
        val uploadingImage = UploadingImage(viewEvent.selectedImage, isUploading = true)
        state.update { it.copy(uploadingImages = it.uploadingImages + uploadingImage) }

        suspendRunCatching {
            uploadImageRepository.sendImage(imageUri = image, imageType = ImagableType.Recipe, focusOption = null)
        }.onSuccess { imagePojo ->
            selectedImage = imagePojo
            // Replaces only entries equal to the placeholder. If the user removed it during the
            // upload, nothing matches and the uploaded image is not shown.
            state.update {
                it.copy(
                    uploadingImages = it.uploadingImages.map { item ->
                        if (item == uploadingImage) {
                            item.copy(image = imagePojo, isUploading = false)
                        } else {
                            item
                        }
                    }
                )
            }
        }.onFailure {
            // Drops the placeholder, and the error dialog gets the original selection.
            state.update { oldState ->
                oldState.copy(
                    uploadingImages = oldState.uploadingImages.filter { item -> item != uploadingImage }
                )
            }
            effects.emit(NavigationEvent.ShowError(DialogState.ProblemWithImageUpload(viewEvent.selectedImage)))
        }
    }

    /**
     * A tapped suggestion sends its text with its own waiting message, while text sent with the
     * button passes null.
     */
    private suspend fun onUserInputViewEvent(viewEvent: AssistantEvent.MessageSuggestionClicked) {
        handleUserInput(viewEvent.message, ChatState.SendingChat(viewEvent.waitingMessage))
    }

    private suspend fun onSuggestionSelectedViewEvent(viewEvent: AssistantEvent.SendMessageButtonClicked) {
        handleUserInput(viewEvent.message, ChatState.SendingChat(null))
    }

    private suspend fun onResetChatEvent() {
        analytics.onOpenEditorButtonTapped()
        effects.emit(NavigationEvent.OpenCreatedRecipeEditor(null))
    }

    /**
     * Drops every entry equal to the given one. An upload still running for it finds nothing to
     * update when it ends.
     */
    private fun onImageRemovedViewEvent(viewEvent: AssistantEvent.RemoveUploadingImageClicked) {
        state.update { oldState ->
            oldState.copy(
                uploadingImages = oldState.uploadingImages.filter { it != viewEvent.uploadingImage }
            )
        }
    }

    private suspend fun resetDisplay() {
        // Switches to the main dispatcher for the text field, because callers run on the IO
        // dispatcher.
        withContext(Dispatchers.Main) { timer.clearText() }
        effects.emit(NavigationEvent.UnfocusTextField)
        state.update { oldState ->
            oldState.copy(
                messages = oldState.messages.filter { it !is CaldaTiaChatMessage.MessageSuggestion },
                uploadingImages = emptyList()
            )
        }
    }

    private suspend fun sendMessage() {
        // Only the newest 50 messages are posted. With 70 in state, messages 21 to 70 are sent.
        val messages = state.value.messages.takeLast(50)
        suspendRunCatching {
            val message: CaldaTiaChat = caldaTiaRepository.fetchChatResponse(messages)
            // A reply whose role is not ASSISTANT throws here and reaches onFailure like any
            // repository error.
            check(message.message.role == CaldaTiaChat.Message.Role.ASSISTANT) { "Unexpected response" }
            // A response that carries a recipe id opens the editor instead of adding a chat message
            message.recipeId?.let {
                effects.emit(NavigationEvent.OpenCreatedRecipeEditor(it))
                // Null marks a reply already handled by navigation. onSuccess then returns without
                // touching the message list or uiState.
                return@suspendRunCatching null
            }
            message
        }.onSuccess { message ->
            message ?: return
            appendAssistantMessage(message)
        }.onFailure {
            appendErrorMessage(it)
        }
    }

    private fun updateAssistantState(assistantState: ChatState) {
        state.update { it.copy(assistantState = assistantState) }
    }
}
