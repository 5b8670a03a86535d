package com.torvera.android.ui.commons.utils

import android.widget.EditText
import app.ui.extensions.showKeyboard

/** Readies a form's first field: it takes the focus, with the keyboard up. */
object EditTextUtils {
    fun prepare(editText: EditText) {
        editText.requestFocus()
        editText.showKeyboard()
    }
}
