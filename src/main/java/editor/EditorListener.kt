package editor

import android.view.View

/** Told when a field of the editor's lists takes the focus, to bring it into view. */
interface EditorListener {
    fun onFocusRequested(view: View)
}
