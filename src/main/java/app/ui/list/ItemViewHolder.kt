/*
 * Base holder whose bind fills its view for one item on every adapter bind.
 */
package app.ui.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class ItemViewHolder<ItemType : Any>(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(item: ItemType)
}
