package app.textinput

import androidx.compose.foundation.text.input.InputTransformation
import androidx.compose.foundation.text.input.TextFieldBuffer
import app.ui.extensions.countGraphemes

/**
 * Caps what is typed into a text field at [maxLength] characters, counted as graphemes (as the fields' counters count
 * them): an edit that would pass the limit is undone.
 */
class MaxLengthInputTransformation(private val maxLength: Int) : InputTransformation {
    override fun TextFieldBuffer.transformInput() {
        if (toString().countGraphemes() > maxLength) revertAllChanges()
    }
}
