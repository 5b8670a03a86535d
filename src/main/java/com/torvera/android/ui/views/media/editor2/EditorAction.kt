/*
 * Actions the editor sends to its host screen: close it, or save an image with a focus point and
 * zoom.
 */
package com.torvera.android.ui.views.media.editor2

import android.net.Uri

sealed class EditorAction {
    data object CloseScreen : EditorAction()
    data class SaveImage(val imageUri: Uri, val relativeToCenterX: Float, val relativeToCenterY: Float, val zoomFactor: Float) : EditorAction()
}
