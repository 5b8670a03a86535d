package extensions

import android.content.Context
import android.text.SpannableStringBuilder
import android.view.View
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import app.ui.extensions.showSnackBarMessage

/** The string [id] with its placeholders (%1$s, %2$s, ...) filled by [args] in order, keeping the args' spans. */
fun Context.formatText(@StringRes id: Int, vararg args: CharSequence): CharSequence {
    val text = SpannableStringBuilder(getString(id))
    args.forEachIndexed { index, arg ->
        val placeholder = "%${index + 1}\$s"
        val start = text.indexOf(placeholder)
        if (start >= 0) text.replace(start, start + placeholder.length, arg)
    }
    return text
}

/** A long snackbar with [message] on [anchorView]. */
fun Fragment.showSnackbarMessage(anchorView: View, message: String) = showSnackBarMessage(anchorView, message)
