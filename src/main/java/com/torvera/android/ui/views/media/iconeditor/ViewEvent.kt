/*
 * Carries the icon editor screen's input to IconEditorViewModel: the rotate, cancel and OK taps,
 * and each new circle offset or zoom factor.
 */
package com.torvera.android.ui.views.media.iconeditor

import androidx.compose.ui.geometry.Offset

/** What the icon editor's screen tells IconEditorViewModel. */
sealed class ViewEvent {
    data object OnRotateImageClicked : ViewEvent()
    data object OnCancelButtonClicked : ViewEvent()
    data object OnOkButtonClicked : ViewEvent()
    data class OnOffsetChanged(val newOffset: Offset) : ViewEvent()
    data class OnZoomFactorChanged(val newZoomFactor: Float) : ViewEvent()
}
