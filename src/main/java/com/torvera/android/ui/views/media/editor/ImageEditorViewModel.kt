/*
 * Turns editor screen actions into one-time events. A next click creates a JPG file in the cache
 * directory in the background. It then sends a save event with that file, or with null if creating
 * the file failed. Cancel sends a rotate event straight away.
 */
package com.torvera.android.ui.views.media.editor

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cachedirectory.CacheDirectoryHelper
import app.coroutines.suspendRunCatching
import app.media2.TimestampFileNamer
import com.torvera.android.entity.ids.UserId
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import java.io.File

class ImageEditorViewModel(
    private val cacheDirectoryHelper: CacheDirectoryHelper
) : ViewModel() {

    private suspend fun createImageFile(): File {
        val fileName = TimestampFileNamer.createFileName("JPG")
        return cacheDirectoryHelper.createFile(fileName)
    }

    private fun emitSaveEvent(destFile: File?, recipeAuthorUserId: UserId? = null) {
        events.trySend(ImageEditorEvent.LaunchCreatePhotoCommentScreen(destFile, recipeAuthorUserId))
    }

    /**
     * With a buffered channel, trySend does not suspend, and events sent while no one collects
     * wait in the buffer. receiveAsFlow hands each event to only one collector.
     */
    private val events = Channel<ImageEditorEvent>(Channel.BUFFERED)

    fun getEvents() = events.receiveAsFlow()

    fun onViewEvent(viewEvent: ImageEditorViewEvent) {
        when (viewEvent) {
            is ImageEditorViewEvent.NextButtonClicked -> {
                viewModelScope.launch {
                    // suspendRunCatching turns a failure of file creation into a failed Result
                    // instead of throwing in the coroutine. Either way exactly one save event is
                    // sent, with a null file on failure.
                    val imageFile = suspendRunCatching { createImageFile() }
                    if (imageFile.isSuccess) emitSaveEvent(imageFile.getOrNull(), viewEvent.recipeAuthorUserId)
                    if (imageFile.isFailure) emitSaveEvent(null, viewEvent.recipeAuthorUserId)
                }
            }

            ImageEditorViewEvent.CancelClicked -> {
                events.trySend(ImageEditorEvent.RotateEvent)
            }
        }
    }
}
