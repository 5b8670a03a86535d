package com.torvera.android.ui.views.media.iconeditor

import android.net.Uri
import androidx.compose.ui.geometry.Offset

/**
 * The icon editor's state (IconEditorViewModel): the picture, its turned copy once it is turned, and the circle's
 * offset and zoom over it.
 */
data class IconEditorState(
    val isLoading: Boolean,
    val uri: Uri,
    val editedUri: Uri?,
    val rotation: Float,
    val offset: Offset,
    val zoomFactor: Float,
)
