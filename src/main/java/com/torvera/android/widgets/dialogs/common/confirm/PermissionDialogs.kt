package com.torvera.android.widgets.dialogs.common.confirm

import android.content.Context
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.sellevik.android.recipe.search.restoftheworld.R

object PermissionDialogs {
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
