package com.torvera.android.design.views.core.dialogs

import android.content.Context
import androidx.appcompat.app.AlertDialog

/** The older screens' confirmation dialog: a title, a message and two buttons, each with its action. */
object DialogHelper {
    fun showConfirmDialog(
        context: Context, title: Int, message: Int, positive: Int, negative: Int,
        onPositive: () -> Unit, onNegative: () -> Unit, cancelable: Boolean
    ): AlertDialog = AlertDialog.Builder(context)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(positive) { _, _ -> onPositive() }
        .setNegativeButton(negative) { _, _ -> onNegative() }
        .setCancelable(cancelable)
        .show()
}
