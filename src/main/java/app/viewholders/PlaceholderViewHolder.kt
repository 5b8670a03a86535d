package app.viewholders

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ImageBinding
import app.ui.extensions.layoutInflater

/**
 * Static image row with no bind method. It looks the same for every position.
 */
class PlaceholderViewHolder(
    binding: ImageBinding
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        /** The adapter's view type of this holder. */
        const val viewType = 8

        fun create(parent: ViewGroup): PlaceholderViewHolder {
            val binding = ImageBinding.inflate(parent.layoutInflater, parent, false)
            return PlaceholderViewHolder(binding)
        }
    }
}
