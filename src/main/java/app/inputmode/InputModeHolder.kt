/*
 * Holds the current InputMode in Compose state, so Compose readers of getMode refresh when setMode
 * changes it; getMode returns the raw Int.
 */
package app.inputmode

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class InputModeHolder(
    initialInputMode: InputMode,
    private val onRequestInputModeChange: (InputMode) -> Boolean,
) : InputModeProvider {
    private var mode by mutableStateOf(initialInputMode)

    override fun getMode() = mode.value

    fun setMode(mode: InputMode) {
        this.mode = mode
    }
}
