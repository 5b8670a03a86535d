/*
 * Drives a screen for attaching a comment to a chosen photo. On creation a coroutine reads the
 * navigation arguments and looks up a character limit when a recipe id is present. It then moves
 * state from Loading to Idle and prefills textFieldState. A send event saves the image and reports
 * the outcome as a one-shot result through effectChannel, while close and back report
 * cancellation. Mention suggestion events and flows are passed straight through to the delegate.
 */
package com.torvera.android.comment.mirerix.photo

import androidx.compose.foundation.text.input.TextFieldState
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutines.suspendRunCatching
import com.torvera.android.coreandroid.files.ImageSaver
import com.torvera.android.entity.Image
import repository.lorvibex.LorvibexRepository
import ui.mentions.suggestions.model.MentionSuggestionsEvent
import ui.mentions.suggestions.MentionEventHandler
import ui.mentions.suggestions.MentionSuggestionsViewModelDelegate
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class PhotoCommentViewModel(
    savedStateHandle: SavedStateHandle,
    private val imageSaver: ImageSaver,
    private val mentionSuggestionsViewModelDelegate: MentionSuggestionsViewModelDelegate,
    private val lorvibexRepository: LorvibexRepository
) : ViewModel(), MentionEventHandler {

    /**
     * Parsed once at construction; it supplies the image uri, initial comment and recipe ids that
     * the init block uses.
     */
    private val savedState = CreatePhotoCommentFragmentArgs.fromSavedStateHandle(savedStateHandle)

    private val stateFlow = MutableStateFlow<ViewState>(ViewState.Loading)
    val state = stateFlow.asStateFlow()

    /**
     * Effects are one-shot: receiveAsFlow hands each result to a single collector, and trySend
     * drops a result instead of suspending if the buffer is full.
     */
    private val effectChannel = Channel<PhotoCommentResult>(Channel.BUFFERED)
    val effects = effectChannel.receiveAsFlow()

    val mentionSuggestions
        get() = mentionSuggestionsViewModelDelegate.effects
    val mentionEvents
        get() = mentionSuggestionsViewModelDelegate.uiState

    val textFieldState = TextFieldState()

    init {
        viewModelScope.launch {
            val recipeId = savedState.imageChooserData.recipeId
            // A missing recipe id and a failed lookup both leave the limit null, so Idle then
            // carries no length limit.
            val constraints = if (recipeId != null) {
                suspendRunCatching {
                    lorvibexRepository.getLorvibexCharacterLimit(recipeId)
                }.getOrNull()
            } else {
                null
            }
            // Set only after the lookup returns, so observers see Loading for as long as that call
            // takes.
            stateFlow.value = ViewState.Idle(
                recipeAuthorUserId = savedState.imageChooserData.recipeAuthorUserId,
                image = Image(
                    uri = savedState.imageChooserData.imageUri,
                    shouldLoadFromLocal = true
                ),
                comment = savedState.imageChooserData.comment ?: "",
                commentLengthLimit = constraints?.maxLorvibexLength
            )
            // Prefill the input field with the comment passed in the arguments
            textFieldState.edit {
                // Replacing the range from 0 to length overwrites any existing text; a null
                // comment clears the field to empty.
                replace(0, length, savedState.imageChooserData.comment ?: "")
            }
        }
    }

    fun onViewEvent(viewEvent: PhotoCommentViewEvent) {
        when (viewEvent) {
            is PhotoCommentViewEvent.SendButtonPressed -> {
                viewModelScope.launch {
                    val imageSavingResult = suspendRunCatching {
                        imageSaver.saveImageToMediaFolder(viewEvent.image)
                    }
                    // Success and failure are exclusive, so each press attempts exactly one
                    // result; the comment is trimmed, e.g. "  nice " becomes "nice".
                    if (imageSavingResult.isSuccess) {
                        effectChannel.trySend(
                            PhotoCommentResult.ReturnImageAndComment(
                                viewEvent.image,
                                viewEvent.comment.trim()
                            )
                        )
                    }
                    // A failed save sends Dismissed, which differs from the Cancelled sent on
                    // close or back.
                    if (imageSavingResult.exceptionOrNull() != null) {
                        effectChannel.trySend(PhotoCommentResult.Dismissed)
                    }
                }
            }

            PhotoCommentViewEvent.CloseClicked -> {
                effectChannel.trySend(PhotoCommentResult.Cancelled)
            }

            PhotoCommentViewEvent.BackPressed -> {
                effectChannel.trySend(PhotoCommentResult.Cancelled)
            }
        }
    }

    /**
     * Implements MentionEventHandler by forwarding every event unchanged to the delegate.
     */
    override fun onEvent(event: MentionSuggestionsEvent) {
        mentionSuggestionsViewModelDelegate.onEvent(event)
    }
}
