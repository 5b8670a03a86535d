/*
 * Shows a Material alert dialog around an inflated name field and reports the entered text through
 * a callback.
 */
package com.torvera.android.ui.views.dialogs

import android.content.Context
import android.view.LayoutInflater
import android.widget.EditText
import app.ui.extensions.showKeyboard
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.torvera.android.ui.views.R

/** The dialog that asks for a collection's name; Save hands the typed name to [onNameEntered]. */
object DialogHelper {

    fun show(context: Context, onNameEntered: (String) -> Unit) {
        // Inflated with no parent, so layout attributes on the layout's root view are not applied.
        val layout = LayoutInflater.from(context).inflate(R.layout.dialog_collection_name, null)
        val input = layout.findViewById<EditText>(R.id.collectionNameEditText)
        // Save passes the text as it stands, even when it is empty or has spaces around it; Cancel
        // only closes the dialog.
        MaterialAlertDialogBuilder(context)
            .setView(layout)
            .setTitle(R.string.collection_name_dialog_title)
            .setPositiveButton(R.string.save) { _, _ -> onNameEntered(input.text.toString()) }
            .setNegativeButton(R.string.cancel) { _, _ -> }
            .show()
        input.showKeyboard()
    }
}
