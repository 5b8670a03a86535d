package adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/** Makes and binds a list's view holders. */
interface ListItemViewHolderFactory<T, VH : RecyclerView.ViewHolder> {
    fun create(parent: ViewGroup): VH
    fun bind(holder: VH, item: T)
}

/** A list of one item type, its rows made by [factory] and its updates found by [diffCallback]. */
class ListItemAdapter<T : Any, VH : RecyclerView.ViewHolder>(
    private val factory: ListItemViewHolderFactory<T, VH>,
    diffCallback: DiffUtil.ItemCallback<T>
) : ListAdapter<T, VH>(diffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH = factory.create(parent)

    override fun onBindViewHolder(holder: VH, position: Int) = factory.bind(holder, getItem(position))
}
