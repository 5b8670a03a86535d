/*
 * Records index as selected while its element has focus and clears selectedIndex on any loss of
 * focus.
 */
package recipe.edit.components

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

private class FocusSelectionHandler(
    private val index: Int,
    private val selectedIndex: MutableState<Int?>,
) : (FocusState) -> Unit {
    fun onFocusChanged(focusState: FocusState) {
        selectedIndex.value = if (focusState.isFocused) index else null
    }

    override fun invoke(focusState: FocusState) {
        onFocusChanged(focusState)
    }
}
