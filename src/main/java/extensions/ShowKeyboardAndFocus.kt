package extensions

import android.view.View
import app.ui.extensions.showKeyboard

/** Focuses the view and shows the keyboard for it (the kit's showKeyboard shows it only for a focused view). */
fun View.showKeyboardAndFocus() {
    requestFocus()
    showKeyboard()
}
