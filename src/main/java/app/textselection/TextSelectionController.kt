package app.textselection

import androidx.compose.ui.geometry.Rect

/**
 * showHandles suspends, so callers must run it from a coroutine.
 */
interface TextSelectionController {
    /**
     * Show the selection handles.
     * @param selectionState The selection state.
     * @param rect The area the handles relate to.
     */
    suspend fun showHandles(
        selectionState: TextFieldSelectionState,
        rect: Rect,
    )

    /**
     * Hide the selection handles.
     */
    fun hideHandles()
}
