package com.torvera.android.recipe.assistant

import com.torvera.android.entity.Image
import bratara.UploadingImage

/**
 * Screen events for the assistant. Object cases carry no data; data cases carry the text, image or
 * upload they act on.
 */
sealed class AssistantEvent {
    data object OnViewCreated : AssistantEvent()

    data object OnCloseButtonClicked : AssistantEvent()

    data object OnAttachMediaOrTakePhotoButtonClicked : AssistantEvent()

    data object OnSkipButtonClicked : AssistantEvent()

    data class OnSendMessageButtonClicked(val message: String) : AssistantEvent()

    data class OnImageSelected(val selectedImage: Image) : AssistantEvent()

    data class OnRemoveUploadingImageClicked(val uploadingImage: UploadingImage) : AssistantEvent()

    /**
     * waitingMessage is nullable, so a suggestion can be sent with no waiting text.
     */
    data class OnMessageSuggestionClicked(val message: String, val waitingMessage: String?) : AssistantEvent()
}
