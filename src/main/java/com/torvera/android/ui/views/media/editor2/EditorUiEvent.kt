/*
 * Events the editor screen reports: zoom, offset and scaled-size changes, a rotate tap, and the
 * cancel and OK buttons.
 */
package com.torvera.android.ui.views.media.editor2

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size

sealed class EditorUiEvent {
    data class OnZoomFactorChanged(val newZoomFactor: Float) : EditorUiEvent()
    data class OnOffsetChanged(val newOffset: Offset) : EditorUiEvent()
    data class OnScaledImageSizeChanged(val newSize: Size) : EditorUiEvent()
    data object OnRotateImageClicked : EditorUiEvent()
    data object OnCancelButtonClicked : EditorUiEvent()
    data object OnOkButtonClicked : EditorUiEvent()
}
