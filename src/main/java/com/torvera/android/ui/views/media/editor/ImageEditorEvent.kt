/*
 * Events the view model sends to the editor screen; one carries the file the cropped image should
 * be saved to.
 */
package com.torvera.android.ui.views.media.editor

import com.torvera.android.entity.ids.UserId
import java.io.File

sealed class ImageEditorEvent {

    data class LaunchCreatePhotoCommentScreen(
        private val destFile: File?,
        private val recipeAuthorUserId: UserId?
    ) : ImageEditorEvent() {
        fun getDestFile() = destFile
    }

    object RotateEvent : ImageEditorEvent()
}
