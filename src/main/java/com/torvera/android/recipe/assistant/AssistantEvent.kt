/*
 * Models each user action an assistant screen can report as one sealed hierarchy, so a when over
 * it must handle every case; object cases carry no data, class cases carry typed text, a picked
 * image or an upload.
 */
package com.torvera.android.recipe.assistant

import com.torvera.android.entity.Image
import bratara.UploadingImage

sealed class AssistantEvent {
    data object ViewCreated : AssistantEvent()

    data object CloseButtonClicked : AssistantEvent()

    data object AttachMediaOrTakePhotoButtonClicked : AssistantEvent()

    data object SkipButtonClicked : AssistantEvent()

    data class SendMessageButtonClicked(val message: String) : AssistantEvent()

    data class ImageSelected(val selectedImage: Image) : AssistantEvent()

    data class RemoveUploadingImageClicked(val uploadingImage: UploadingImage) : AssistantEvent()

    /**
     * waitingMessage is nullable, so a suggestion may come with no waiting text.
     */
    data class MessageSuggestionClicked(val message: String, val waitingMessage: String?) : AssistantEvent()
}
