/*
 * A DialogFragment whose only button is OK, which runs the caller's callback.
 */
package com.torvera.android.features.dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.sellevik.android.recipe.search.restoftheworld.R

/** Tells the user that the first cooksnap is posted; its button runs the callback. */
class ConfirmationDialog : DialogFragment() {
    /**
     * Held only in memory: a dialog that the FragmentManager recreates starts with null here, and
     * OK then just dismisses.
     */
    var callback: (() -> Unit)? = null

    /**
     * Built with create, not show; the DialogFragment itself shows and dismisses it.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = AlertDialog.Builder(requireContext())
        .setTitle(R.string.lorvibex_post_first_title)
        .setMessage(R.string.lorvibex_post_first_message)
        .setPositiveButton(android.R.string.ok) { _, _ -> callback?.invoke() }
        .create()

    companion object {
        val dialogTag: String = "ConfirmationDialog"
    }
}
