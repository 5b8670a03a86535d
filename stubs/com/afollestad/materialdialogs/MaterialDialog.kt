// Stand-in (README: Stand-ins): material-dialogs 0.9.x is served only on the old support library, which this
// AndroidX build does not have. Only the builder calls of the QA tool: title, content, an indeterminate progress,
// a text input, show; over the platform's AlertDialog.
package com.afollestad.materialdialogs

import android.app.AlertDialog
import android.content.Context
import android.widget.EditText
import android.widget.ProgressBar

class MaterialDialog private constructor(private val dialog: AlertDialog) {
    fun dismiss() = dialog.dismiss()

    fun interface InputCallback {
        fun onInput(dialog: MaterialDialog, input: CharSequence)
    }

    class Builder(private val context: Context) {
        private val builder = AlertDialog.Builder(context)
        private var inputType = 0
        private var input: EditText? = null
        private var inputCallback: InputCallback? = null

        fun title(title: Int) = apply { builder.setTitle(title) }

        fun content(content: Int) = apply { builder.setMessage(content) }

        fun progress(indeterminate: Boolean, max: Int) = apply {
            builder.setView(ProgressBar(context).apply { isIndeterminate = indeterminate; this.max = max })
            builder.setCancelable(false)
        }

        fun inputType(type: Int) = apply { inputType = type }

        fun input(hint: CharSequence?, prefill: CharSequence?, callback: InputCallback) = apply {
            input = EditText(context).apply { this.hint = hint; setText(prefill); inputType = this@Builder.inputType }
            inputCallback = callback
            builder.setView(input)
        }

        fun show(): MaterialDialog {
            lateinit var shown: MaterialDialog
            inputCallback?.let { callback ->
                builder.setPositiveButton(android.R.string.ok) { _, _ -> callback.onInput(shown, input!!.text) }
            }
            shown = MaterialDialog(builder.create())
            shown.dialog.show()
            return shown
        }
    }
}
