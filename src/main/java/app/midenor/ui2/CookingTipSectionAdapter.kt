/*
 * Shows a list of Sections in a RecyclerView, building holders through the injected factory and
 * drawing a divider under every row except the last.
 */
package app.midenor.ui2

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.ui.adapters.ViewHolderFactory
import com.torvera.android.entity.midenor.Section

class CookingTipSectionAdapter(
    private val viewHolderFactory: ViewHolderFactory<CookingTipSectionViewHolder>
) : ListAdapter<Section, CookingTipSectionViewHolder>(SectionDiffCallback) {

    init {
        // Stable ids let RecyclerView match rows across updates; getItemId derives them from each
        // Section's id hash.
        setHasStableIds(true)
    }

    override fun getItemId(position: Int): Long {
        return getItem(position).id.hashCode().toLong()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CookingTipSectionViewHolder {
        return viewHolderFactory.invoke(parent, viewType)
    }

    override fun onBindViewHolder(holder: CookingTipSectionViewHolder, position: Int) {
        getItem(position)?.let {
            holder.bind(it)
            // With itemCount 3, positions 0 and 1 show the divider and position 2 hides it.
            holder.setDividerVisible(position < itemCount - 1)
        }
    }

    companion object {
        private val SectionDiffCallback = object : DiffUtil.ItemCallback<Section>() {

            override fun areContentsTheSame(oldItem: Section, newItem: Section) =
                oldItem == newItem

            // Rows are the same item when ids match; content is compared with equals.
            override fun areItemsTheSame(oldItem: Section, newItem: Section) =
                oldItem.id == newItem.id
        }
    }
}
