package app.scrollstate

import android.os.Bundle

/**
 * Items implementing this interface will automatically have their scroll state
 * saved when they are recycled, and restored when they are bound.
 */
interface ScrollStateful {
    /**
     * Save the scroll state of the item.
     * This will typically involve saving the state of the item's layout
     * manager.
     */
    fun saveState(): Bundle

    /**
     * Restore the scroll state of the item.
     * This will typically involve setting the item's layout manager to the
     * saved scroll state.
     */
    fun restoreState(state: Bundle)
}
