/*
 * Sets an EditText's text only when it differs, avoiding redundant setText calls.
 */
package app.profileedit

import android.widget.EditText

fun EditText.setTextIfChanged(text: String) = updateTextIfDifferent(text)

private fun EditText.updateTextIfDifferent(newText: String) {
    if (this.text.toString() != newText) {
        setText(newText)
    }
}
