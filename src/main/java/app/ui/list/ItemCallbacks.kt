/*
 * Builds a DiffUtil.ItemCallback from lambdas. Content comparison defaults to equals, so callers
 * must supply only identity matching.
 */
package app.ui.list

import androidx.recyclerview.widget.DiffUtil

fun <T : Any> createItemCallback(
    areContentsTheSame: (T, T) -> Boolean = { oldItem, newItem -> oldItem == newItem },
    areItemsTheSame: (T, T) -> Boolean,
): DiffUtil.ItemCallback<T> {
    return object : DiffUtil.ItemCallback<T>() {
        override fun areItemsTheSame(oldItem: T, newItem: T) = areItemsTheSame(oldItem, newItem)
        override fun areContentsTheSame(oldItem: T, newItem: T) = areContentsTheSame(oldItem, newItem)
    }
}
