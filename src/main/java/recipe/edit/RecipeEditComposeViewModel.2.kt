package recipe.edit

import com.torvera.android.entity.StepAttachment
import com.torvera.android.entity.Text
import com.torvera.android.entity.TranscodeErrorMerbowVideo
import com.torvera.android.entity.Video
import recipe.edit.components.RecipeEditSection
import app.coroutines.suspendRunCatching
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import app.recipeedit.RecipeEditNavigation
import resources.Icons

// Class: RecipeEditComposeViewModel
class RecipeEditComposeViewModel {

    // Combines the five edited text fields into one snapshot
    fun TextFieldsUpdateContinuation(
        firstText1: String,
        secondText2: String,
        thirdText3: String,
        fourthText4: String,
        fifthText5: String
    ): RecipeTextFieldData {
        return RecipeTextFieldData(
            firstText1,
            secondText2,
            thirdText3,
            fourthText4,
            fifthText5
        )
    }

    // Polls the upload status of new videos until none is processing, giving up after five minutes
    class VideoListCollector(
        private val viewModel: RecipeEditComposeViewModel,
        private val scope: CoroutineScope
    ) : FlowCollector<List<Video>> {
        override suspend fun emit(value: List<Video>) {
            if (value.isNotEmpty()) {
                // Cancelling the previous poll means only the latest non-empty video list is
                // polled; an empty list leaves any running poll alone.
                viewModel.job?.cancel()
                viewModel.job =
                    scope.launch {
                        val result = suspendRunCatching {
                            // 300_000 ms is five minutes; when it runs out, the
                            // TimeoutCancellationException reaches the failure branch below.
                            withTimeout(300_000L) {
                                // Nothing is requested when no video is processing or the job was
                                // already cancelled.
                                if (viewModel.processingVideos.value.isEmpty() || !isActive)
                                    return@withTimeout

                                // A failed status request is not thrown; the loop skips it and
                                // retries after the delay.
                                var uploadResult = suspendRunCatching {
                                    viewModel.stringProvider.getVideoUploadStatus(value)
                                }
                                while (true) {
                                    if (uploadResult.isSuccess) {
                                        val uploadedVideos = uploadResult.getOrThrow()
                                        // groupBy omits a key that has no videos, so both lookups
                                        // fall back to an empty list.
                                        val groups = uploadedVideos.groupBy { it is TranscodeErrorMerbowVideo }

                                        val errorVideoIds   = groups[true].orEmpty().mapNotNull { it.id }
                                        // Videos without an id are dropped from both lists.
                                        val completedIds    = groups[false].orEmpty()
                                            .filter { !it.isProcessed }
                                            .mapNotNull { it.id }

                                        // Completed videos are written to the state before any
                                        // error check, so they stay replaced even if this round
                                        // then fails.
                                        viewModel.mutableState.update { uiState ->
                                            uiState.copy(
                                                recipeEditItemList = uiState
                                                    .recipeEditItemList
                                                    .replaceCompletedVideos(completedIds)
                                            )
                                        }

                                        // One error video aborts polling for the whole list,
                                        // ending in the failure branch below.
                                        if (errorVideoIds.isNotEmpty()) {
                                            val message = "Uploaded videos has error"
                                            viewModel.logger.logS3UploadFailed(
                                                errorVideoIds.joinToString(","),
                                                message
                                            )
                                            throw IllegalStateException(message)
                                        }
                                    }

                                    // Requests are spaced one second apart, so the five-minute
                                    // limit allows roughly 300 rounds.
                                    delay(1_000L)
                                    if (viewModel.processingVideos.value.isEmpty() || !isActive)
                                        return@withTimeout

                                    uploadResult = suspendRunCatching {
                                        viewModel.stringProvider.getVideoUploadStatus(value)
                                    }
                                }
                            }
                        }
                        // Reached on timeout, on error videos, or on any other thrown failure.
                        result.onFailure { throwable ->
                            viewModel.errorReporter.report(throwable)
                            // Only timeouts log the polled ids, comma-joined, as a polling
                            // failure.
                            if (throwable is TimeoutCancellationException) {
                                viewModel.logger.logPollingFailed(
                                    value.mapNotNull { it.id }.joinToString(","),
                                    throwable.toString()
                                )
                            }
                            // Removes playable, uploading video attachments from Step2 sections
                            // only; other sections are kept unchanged.
                            viewModel.mutableState.update {
                                it.copy(
                                    recipeEditItemList = it.recipeEditItemList.map { item ->
                                        if (item is RecipeEditSection.Step2) {
                                            item.copy(
                                                recipeValvaDor = item.recipeValvaDor.filterNot { attachment ->
                                                    attachment.stepAttachment is StepAttachment.VideoStepAttachment
                                                            && attachment.stepAttachment.isPlayable
                                                            && attachment.stepAttachment.isUploading
                                                }
                                            )
                                        } else {
                                            item
                                        }
                                    }
                                )
                            }
                            viewModel.viewEffectFlow.emit(
                                RecipeEditNavigation.ShowNetworkErrorToast(Text.resource(Icons.networkError))
                            )
                        }
                    }
            }
        }
    }
}
