/*
 * Keeps scroll states of ScrollStateful view holders keyed by adapter position. States are saved
 * on recycle and applied on the next bind at that position.
 */
package app.scrollstate

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView

/**
 * Mixin to be used on the [RecyclerView.Adapter] of the [RecyclerView]
 * that uses the [ScrollStateful] interface.
 */
@Suppress("NestedBlockDepth")
class AdapterScrollStateHolder {
    /**
     * Maps adapter position to a saved Bundle; bindScrollState removes an entry once restored, so
     * each saved state is applied once.
     */
    val states = hashMapOf<Int, Bundle?>()

    fun bindScrollState(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        val isScrollStateful = holder is ScrollStateful
        if (isScrollStateful && position !in states) {
            states[position] = (holder as ScrollStateful).saveState()
        }

        if (isScrollStateful) {
            states[position]?.let {
                (holder as ScrollStateful).restoreState(it)
                states.remove(position)
            }
        }
    }

    fun saveScrollState(holder: RecyclerView.ViewHolder) {
        // An existing entry for this position is kept, not overwritten.
        if (holder is ScrollStateful && holder.bindingAdapterPosition !in states) {
            states[holder.bindingAdapterPosition] = (holder as ScrollStateful).saveState()
        }
    }
}
