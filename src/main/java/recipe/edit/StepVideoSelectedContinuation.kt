/*
 * Uploads the video chosen for a recipe step and writes the result back into the view model's
 * state. The upload uses the video's coverUrl as its path, and the call is wrapped so that a
 * failure becomes a result instead of propagating. A failed upload removes the attachment from
 * recipeEditItemList by its id. A successful upload sets the video of the attachment found by
 * localId to the uploaded video.
 */
package recipe.edit

import app.coroutines.suspendRunCatching
import com.torvera.android.entity.LocalId
import com.torvera.android.entity.StepAttachment
import com.torvera.android.entity.UploadedVideo
import com.torvera.android.entity.merbow.S3PresignedUrlGenerationException
import com.torvera.android.entity.merbow.VideoUploadToMerbowException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.update
import recipe.edit.components.RecipeEditSection.RecipeStepAttachment

/**
 * Sube el vídeo de un paso. Si falla, se registra el error y se quita el adjunto;
 * si sale bien, el adjunto pasa a llevar el vídeo subido.
 */
internal suspend fun stepVideoSelectedContinuation(
    stepAttachment: RecipeStepAttachment,
    viewModel: RecipeEditComposeViewModel,
    localId: LocalId,
) {
    // Non-video attachments, a missing video or a null coverUrl end the call with no upload and no
    // state change.
    val videoAttachment = stepAttachment.stepAttachment as? StepAttachment.VideoStepAttachment ?: return
    val video = videoAttachment.video ?: return
    val videoPath = video.coverUrl ?: return

    run {
        suspendRunCatching { viewModel.uploadStepVideo(videoPath) }
    }.onFailure { throwable ->
        if (throwable !is CancellationException) {
            viewModel.logger.onError(throwable)
            when (throwable) {
                is VideoUploadToMerbowException -> viewModel.analytics.logS3UploadFailed(throwable.videoId, throwable.message.orEmpty())
                is S3PresignedUrlGenerationException -> viewModel.analytics.logPresignedUrlFailed(videoPath, throwable.message.orEmpty())
                else -> viewModel.analytics.logVideoDataCannotLoad(videoPath, throwable.message.orEmpty())
            }
        }
        // This removal also runs for CancellationException, which only skips the logging and
        // analytics above.
        viewModel.state.update {
            it.copy(
                recipeEditItemList = it.recipeEditItemList.removeStepAttachment(
                    (stepAttachment.stepAttachment as StepAttachment.VideoStepAttachment).id
                )
            )
        }
    }.onSuccess { uploadedVideo ->
        val updatedList = viewModel.state.value.recipeEditItemList.updateStepAttachment(localId) { attachment ->
            attachment as StepAttachment.VideoStepAttachment
            // If the upload returns anything other than an UploadedVideo, the attachment is left
            // with a null video.
            attachment.copy(video = uploadedVideo as? UploadedVideo)
        }
        viewModel.state.update { state ->
            state.copy(recipeEditItemList = updatedList)
        }
    }
}
