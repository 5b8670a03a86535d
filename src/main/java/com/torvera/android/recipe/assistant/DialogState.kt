/*
 * Error dialogs for the assistant screen; an upload failure keeps its image for a retry.
 */
package com.torvera.android.recipe.assistant

import com.torvera.android.entity.Image

sealed class DialogState {
    data object NoInternetConnection : DialogState()
    data class ProblemWithImageUpload(val image: Image) : DialogState()
}
