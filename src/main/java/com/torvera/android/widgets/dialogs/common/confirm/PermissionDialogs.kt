package com.torvera.android.widgets.dialogs.common.confirm

import android.content.Context
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.sellevik.android.recipe.search.restoftheworld.R

object PermissionDialogs {
    /** Asks [messageRes]; [positiveRes] runs [onPositive], [negativeRes] runs [onNegative]. It can't be dismissed otherwise. */
    fun showDialog(context: Context, messageRes: Int, positiveRes: Int, negativeRes: Int, onPositive: () -> Unit, onNegative: () -> Unit) {
        AlertDialog.Builder(context)
            .setMessage(messageRes)
            .setPositiveButton(positiveRes) { _, _ -> onPositive() }
            .setNegativeButton(negativeRes) { _, _ -> onNegative() }
            .setCancelable(false)
            .show()
    }

    /** Tells [messageRes], with an OK button. */
    fun showMessage(context: Context, messageRes: Int) {
        AlertDialog.Builder(context).setMessage(messageRes).setPositiveButton(android.R.string.ok, null).show()
    }

    /** Asks before leaving a screen whose input would be lost; leaving runs [onLeave]. */
    fun showLeaveConfirmation(context: Context, onLeave: () -> Unit) {
        AlertDialog.Builder(context)
            .setMessage(R.string.lorvibex_post_leave_message)
            .setPositiveButton(R.string.lorvibex_post_leave) { _, _ -> onLeave() }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    /** A permission's reason [message] with the three answers its screen (the older image chooser) handles. */
    fun show(context: Context, @StringRes message: Int, positive: () -> Unit, negative: () -> Unit, neutral: () -> Unit) {
        AlertDialog.Builder(context)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok) { _, _ -> positive() }
            .setNegativeButton(R.string.permission_allow) { _, _ -> negative() }
            .setNeutralButton(R.string.permission_not_now) { _, _ -> neutral() }
            .show()
    }
}
