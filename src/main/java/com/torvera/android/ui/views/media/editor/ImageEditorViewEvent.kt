/*
 * User actions the editor screen forwards to its view model for handling.
 */
package com.torvera.android.ui.views.media.editor

import com.torvera.android.entity.ids.UserId

sealed class ImageEditorViewEvent {

    data class NextButtonClicked(val recipeAuthorUserId: UserId?) : ImageEditorViewEvent()

    object CancelClicked : ImageEditorViewEvent()
}
