/*
 * Extends MentionsEditText so that drag events go to its own listener and the keyboard's action
 * button stays available.
 */
package com.torvera.android.ui.views.components

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import com.torvera.android.ui.views.mentions.MentionsEditText
import res.DefaultAttrs

class ActionEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DefaultAttrs.editTextStyle
) : MentionsEditText(context, attrs, defStyleAttr) {

    init {
        // Returning true marks each drag event as handled, so the view's default drag handling is
        // not called.
        setOnDragListener { _, _ ->
            allowDrop()
        }
    }

    private fun allowDrop() = true

    var listener: ActionListener?
        get() = null
        set(value) {}

    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection? {
        val inputConnection = super.onCreateInputConnection(outAttrs)
        // Keep the IME's action button unless this view's own options disable it
        val hasNoEnterAction = (imeOptions and EditorInfo.IME_FLAG_NO_ENTER_ACTION) != 0
        // The view's own imeOptions decide. For example, when they lack IME_FLAG_NO_ENTER_ACTION,
        // that flag is cleared from outAttrs even if the superclass set it, so the action button
        // shows.
        if (!hasNoEnterAction) {
            outAttrs.imeOptions = outAttrs.imeOptions and EditorInfo.IME_FLAG_NO_ENTER_ACTION.inv()
        }

        return inputConnection
    }

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyPreIme(keyCode, event)
    }

    fun setOnSoftKeyboardBackListener(listener: ActionListener?) {
    }

    interface ActionListener
}
