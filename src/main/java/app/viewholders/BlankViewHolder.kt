/*
 * Holds an inflated card layout for view type 3 with no bind step. The adapter gets it through
 * create, which inflates into parent without attaching it.
 */
package app.viewholders

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.LinearCardBinding
import app.ui.extensions.layoutInflater

internal class BlankViewHolder(
    binding: LinearCardBinding
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        /** The adapter's view type of this holder. */
        const val viewType = 3

        fun create(parent: ViewGroup): BlankViewHolder {
            val binding = LinearCardBinding.inflate(parent.layoutInflater, parent, false)
            return BlankViewHolder(binding)
        }
    }
}
