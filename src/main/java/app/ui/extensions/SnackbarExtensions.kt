package app.ui.extensions

import android.view.View
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import com.torvera.android.entity.Text

/* showSnackbar, as the screens call it: the snackbar of FragmentExtensionsKt for a string id, a Text or a string. */

fun Fragment.showSnackbar(anchorView: View, @StringRes messageId: Int, length: Int = Snackbar.LENGTH_LONG) =
    showSnackBarResource(anchorView, messageId, length)

fun Fragment.showSnackbar(anchorView: View, message: Text, length: Int = Snackbar.LENGTH_LONG) =
    showSnackBarText(anchorView, message, length)

fun Fragment.showSnackbar(anchorView: View, message: CharSequence, length: Int = Snackbar.LENGTH_LONG) =
    showSnackBarMessage(anchorView, message.toString(), length)

/** A snackbar on [view] with the action of [toolbarOptions] (the create tab's toolbar tip). */
fun Fragment.showSnackbar(view: View, @StringRes message: Int, toolbarOptions: snackbar.SnackbarOptions.ToolbarSnackbarOptions) =
    Snackbar.make(view, message, if (toolbarOptions.isIndefinite) Snackbar.LENGTH_INDEFINITE else Snackbar.LENGTH_LONG)
        .setAction(toolbarOptions.actionText) { toolbarOptions.onAction() }
        .show()
