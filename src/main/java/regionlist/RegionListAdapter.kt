/*
 * Row 0 is always the header, and every later row p shows items[p - 1], so the count is one more
 * than the list. For three countries, rows 1 to 3 show items[0] to items[2]; an empty list still
 * shows the header. Every row uses the platform's single-TextView layout, hence one view type and
 * the cast on bind.
 */
package regionlist

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sellevik.android.recipe.search.restoftheworld.R

/** The region list: a header row ([Header]) above one row per country; a tap on a country gives it to [onSelected]. */
class RegionListAdapter(
    private val header: Header,
    private val onSelected: (RegionListItem) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items: List<RegionListItem> = emptyList()

    /** The header row: the current region's shown name. */
    sealed class Header {
        data class Current(val displayName: String, val languageCode: String) : Header()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun submitList(list: List<RegionListItem>) {
        // Replaces the whole list with no diff and redraws every row, the header included.
        items = list
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size + 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)
        ) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val text = holder.itemView as TextView
        if (position == 0) {
            val current = header as Header.Current
            text.text = holder.itemView.context.getString(R.string.region_selection_current, current.displayName)
            // Cleared because holders are recycled: a view that last showed a country would
            // otherwise still call onSelected.
            holder.itemView.setOnClickListener(null)
        } else {
            val item = items[position - 1]
            text.text = item.name
            holder.itemView.setOnClickListener { onSelected(item) }
        }
    }
}
