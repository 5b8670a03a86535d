package ui.context

import android.content.Context

/**
 *  Objects implementing this interface are able hold a [Context]
 */
interface ContextHolder {
    /**
     * Nullable, so every user of a holder must handle the case where no context has been set.
     */
    var context: Context?
}
