package app.ui.extensions

import android.view.View
import androidx.annotation.StringRes
import com.google.android.material.snackbar.Snackbar
import com.torvera.android.entity.Text

/** Shows [message] in a snackbar under [view]'s nearest coordinator (or root) layout. */
fun showSnackbar(view: View, message: CharSequence, duration: Int = Snackbar.LENGTH_LONG) {
    Snackbar.make(view, message, duration).show()
}

fun showSnackbar(view: View, @StringRes message: Int, duration: Int = Snackbar.LENGTH_LONG) {
    Snackbar.make(view, message, duration).show()
}

fun showSnackbar(view: View, message: Text, duration: Int = Snackbar.LENGTH_LONG) {
    showSnackbar(view, view.context.resolveText(message), duration)
}
