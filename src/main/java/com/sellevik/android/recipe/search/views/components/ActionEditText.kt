/*
 * An edit text that catches backspace while the cursor sits at the very start and reports it
 * through onBackKeyListener instead of passing the key on. It wraps the input connection handed to
 * the keyboard. A keyboard that deletes with deleteSurroundingText rather than key events gets
 * that call turned into a DEL key pair, so both routes reach the same check in sendKeyEvent.
 */
package com.sellevik.android.recipe.search.views.components

import android.content.Context
import android.support.v7.widget.AppCompatEditText
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputConnectionWrapper

class ActionEditText @JvmOverloads constructor(context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.support.v7.appcompat.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    /**
     * The default does nothing, so the check below is harmless until a caller assigns a listener.
     */
    var onBackKeyListener: (() -> Unit) = { }
    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection {
        val superConnection: InputConnection = super.onCreateInputConnection(outAttrs)

        val connection = BackspaceInputConnection(superConnection, true)
        // Clearing this flag lets the keyboard show the editor action on its enter key.
        outAttrs.imeOptions = outAttrs.imeOptions and EditorInfo.IME_FLAG_NO_ENTER_ACTION.inv()

        return connection
    }


    private inner class BackspaceInputConnection (target: InputConnection, mutable: Boolean): InputConnectionWrapper(target, mutable) {
        override fun sendKeyEvent(event: KeyEvent): Boolean {
            // Only the down event at position 0 fires the listener and returns false; the matching
            // up event goes on to the wrapped connection.
            if(selectionStart == 0 && event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_DEL) {
                this@ActionEditText.onBackKeyListener()
                return false
            }

            return super.sendKeyEvent(event)
        }

        override fun deleteSurroundingText(beforeLength: Int, afterLength: Int): Boolean {
            // One character before a cursor at 0 counts as backspace. The down event then returns
            // false, so && skips the up event and false is returned.
            if(selectionStart == 0 && beforeLength == 1 && afterLength == 0) {
                // backspace
                return (sendKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)) &&
                    sendKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL)))
            }

            return super.deleteSurroundingText(beforeLength, afterLength)
        }
    }
}
