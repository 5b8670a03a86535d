/*
 * Shows a Material alert with a delete title and message, Delete and Cancel; Cancel, back or a tap
 * outside close it without calling onConfirm.
 */
package com.torvera.android.views.dialogs.common.delete

import android.content.Context
import app.ui.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/** Asks before a cooksnap is removed; only "Delete" runs [onConfirm]. */
object DeleteConfirmationDialog {
    fun show(context: Context, onConfirm: () -> Unit) {
        MaterialAlertDialogBuilder(context)
            .setTitle(R.string.delete_comment_title)
            .setMessage(R.string.delete_comment_message)
            .setPositiveButton(R.string.delete) { _, _ -> onConfirm() }
            .setNegativeButton(R.string.cancel) { _, _ -> }
            .show()
    }
}
