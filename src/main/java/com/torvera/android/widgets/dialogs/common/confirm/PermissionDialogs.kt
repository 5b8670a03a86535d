package com.torvera.android.widgets.dialogs.common.confirm

import android.content.Context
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
}
