/*
 * Adapts a nullable RecyclerView.LayoutManager to ScrollStateful by keeping its instance state as
 * one Parcelable under a single Bundle key.
 */
package app.scrollstate

import android.os.Bundle
import android.os.Parcelable
import androidx.recyclerview.widget.RecyclerView

/**
 * Implementation of [ScrollStateful] that can be used to save the scroll state of
 * a [RecyclerView.LayoutManager].
 */
internal class LayoutManagerScrollState(
    private val layoutManager: RecyclerView.LayoutManager?,
) : ScrollStateful {
    override fun restoreState(state: Bundle) {
        val scrollPosition: Parcelable? = state.getParcelable(SCROLL_POSITION_KEY)
        layoutManager?.onRestoreInstanceState(scrollPosition)
    }

    override fun saveState(): Bundle {
        // With a null layout manager, saveState stores a null entry, and restoreState does nothing
        // because of the safe call.
        val scrollPosition: Parcelable? = layoutManager?.onSaveInstanceState()
        return Bundle().apply {
            putParcelable(SCROLL_POSITION_KEY, scrollPosition)
        }
    }

    companion object {
        private const val SCROLL_POSITION_KEY = "scroll_position_key"
    }
}
