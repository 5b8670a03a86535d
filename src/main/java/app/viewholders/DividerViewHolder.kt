/*
 * Holds an inflated nested card layout for view type 2. It has no bind step, so the adapter only
 * creates it.
 */
package app.viewholders

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.NestedCardBinding
import app.ui.extensions.layoutInflater

internal class DividerViewHolder(
    binding: NestedCardBinding
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        /** The adapter's view type of this holder. */
        const val viewType = 2

        fun create(parent: ViewGroup): DividerViewHolder {
            val binding = NestedCardBinding.inflate(parent.layoutInflater, parent, false)
            return DividerViewHolder(binding)
        }
    }
}
