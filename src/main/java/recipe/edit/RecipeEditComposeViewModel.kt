package recipe.edit

import com.torvera.android.entity.Image
import com.torvera.android.entity.Ingredient
import com.torvera.android.entity.LocalId
import com.torvera.android.entity.Recipe
import com.torvera.android.entity.StepAttachment
import com.torvera.android.entity.UploadedVideo
import events.RecipeEditEvent
import media.ImageUploadTarget
import java.net.URI
import java.util.concurrent.CancellationException

class RecipeEditComposeViewModel {

    inner class UpdateImageAttachment(private val stepAttachment: RecipeEditEvent.StepAttachmentAdded, private val id: LocalId) {

        suspend fun invoke() {
            // Non-image attachments and images without a uri have nothing to upload, so state is
            // left unchanged.
            val attachment = stepAttachment.attachment as? StepAttachment.ImageStepAttachment ?: return
            val uri = attachment.image?.uri ?: return

            val uploadResult = suspendRunCatching {
                mediaRepository.sendImage(
                    imageFileUri = uri,
                    imageUploadTarget = ImageUploadTarget.Kind.STEP,
                    onImageUploaded = null
                )
            }

            if (uploadResult.isSuccess) {
                val updatedImage = uploadResult.getOrThrow()
                mutableState.update { state ->
                    state.copy(
                        recipeEditItemList = state.recipeEditItemList.updateStepAttachment(id) {
                            // Applied inside the update to whatever attachment currently has this
                            // id, so other edits made during the upload are kept.
                            withImage(updatedImage, it)
                        }
                    )
                }
            } else {
                // Cancellation is not sent to the error reporter, but the attachment is still
                // removed, because the removal sits outside that check.
                uploadResult.exceptionOrNull()?.let { error ->
                    if (error !is CancellationException) {
                        errorReporter.report(error)
                    }
                    // Failed upload: drop the attachment from the step
                    mutableState.update { state ->
                        state.copy(recipeEditItemList = state.recipeEditItemList.removeStepAttachment(id))
                    }
                }
            }
        }

        private fun withImage(image: Image, attachment: StepAttachment): StepAttachment {
            // Throws ClassCastException if the attachment found under this id is not an image
            // attachment.
            attachment as StepAttachment.ImageStepAttachment
            // Clearing isUploading marks the step image as finished.
            return attachment.copy(image = image, isUploading = false)
        }
    }

    inner class UploadImageSuspend(private val uri: URI) {
        /**
         * Upload failures propagate to the caller here, unlike in UpdateImageAttachment.
         */
        suspend fun invoke(): Image {
            return mediaRepository.sendImage(
                imageFileUri = uri,
                imageUploadTarget = ImageUploadTarget.Kind.STEP,
                onImageUploaded = null
            )
        }
    }

    inner class PreparedRecipeSuspend(private val block: suspend (Recipe) -> Unit, private val recipe: Recipe) {
        suspend fun invoke() {
            block(recipe)
        }
    }

    inner class DeleteRecipeSuspend {
        suspend fun invoke() {
            // Deletes by the bundle's recipe id, not the id held in state.
            recipeRepository.deleteRecipe(bundle.recipeId)
        }
    }

    inner class ImportedPublishCheck {
        suspend fun invoke(): Boolean {
            return recipeRepository.isRecipePublishConfirmationRequired(
                mutableState.value.recipeData.id
            )
        }
    }

    inner class PublishWithoutImageSuspend {
        suspend fun invoke(recipe: Recipe) {
            saveRecipeDraft(recipe)
        }
    }

    inner class PublishConfirmationCheck {
        suspend fun invoke(): Boolean {
            return recipeRepository.isRecipePublishConfirmationRequired(
                mutableState.value.recipeData.id
            )
        }
    }

    inner class IngredientFocusLostSuspend(private val focusRequester: RecipeEditEvent.SingleIngredientFocusLost,
        private val id: LocalId, private val text: String) {
        suspend fun invoke(): Ingredient {
            val error = focusRequester.error
            // State is only touched when the event carried an error.
            if (error != null) {
                // Clear the ingredient's error before parsing the new text
                mutableState.update { state ->
                    val ingredientList = state.recipeEditItemList.toMutableList()
                    ingredientList.setIngredientError(id, null)
                    state.copy(recipeEditItemList = ingredientList)
                }
            }
            val parsed = ingredientRepository.getParsedIngredient(text)
            // Gives the parsed result the edited row's id so it maps back to that ingredient.
            return parsed.copy(id = id)
        }
    }

    inner class StepVideoUploadSuspend(private val url: String) {
        suspend fun invoke(): Result<UploadedVideo> {
            return uploadRepository.uploadVideo(url)
        }
    }
}
