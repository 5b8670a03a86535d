package extensions

import app.ui.extensions.resolveText
import com.google.android.material.textfield.TextInputLayout
import com.torvera.android.entity.Text

/** Shows [text] as the field's error, or clears it when null. */
fun TextInputLayout.setError(text: Text?) {
    error = text?.let { context.resolveText(it) }
}

/** The hint inside the empty field, and the label above it once it holds text. */
fun TextInputLayout.setHintAndLabel(hint: String, label: String) {
    this.hint = label
    editText?.hint = hint
}
