package dialogs

import android.content.Context
import androidx.appcompat.app.AlertDialog
import app.ui.extensions.resolveText
import com.torvera.android.entity.Text
import com.torvera.android.midenor.R

/**
 * The tip view's dialogs: the reload prompt (its action loads the tip again) and the error message whose retry loads
 * it again and whose dismissal closes the screen.
 */
object TipsDialogs {

    fun createDialog(context: Context, onAction: () -> Unit): AlertDialog =
        AlertDialog.Builder(context)
            .setMessage(R.string.tips_reload_message)
            .setPositiveButton(R.string.tips_reload_positive) { _, _ -> onAction() }
            .setNegativeButton(android.R.string.cancel, null)
            .create()

    fun showMessageDialog(context: Context, message: Text, onRetry: () -> Unit, onDismiss: () -> Unit): AlertDialog {
        var retried = false
        return AlertDialog.Builder(context)
            .setMessage(context.resolveText(message))
            .setPositiveButton(R.string.tips_error_retry) { _, _ ->
                retried = true
                onRetry()
            }
            .setOnDismissListener { if (!retried) onDismiss() }
            .create()
    }
}
