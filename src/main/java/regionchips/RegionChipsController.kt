/*
 * Binds region chips into the horizontal RecyclerView given at construction and reports a tapped
 * chip's position to the view model. Whoever calls submitRegions decides which chip is selected by
 * sending a new list, and the diff rebinds only the chips whose selection or region changed. Call
 * release when the view goes away. It drops the adapter and the view reference. Lists submitted
 * after that still reach the adapter but are shown nowhere.
 */
package regionchips

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.torvera.android.entity.trendingrecipes.TrendingRecipesRegion
import com.torvera.android.trendingrecipes.R
import imageloader.ImageLoader
import recipesperregion.TrendingRecipesPerRegionViewEvent
import recipesperregion.TrendingRecipesPerRegionViewModel

/** A region chip: the region and whether it is the one selected. */
internal data class RegionChipItem(val region: TrendingRecipesRegion, val isSelected: Boolean)

/** The horizontal row of region chips (flag and country name); a chip's click selects its region. */
internal class RegionChipsController(
    private var recyclerView: RecyclerView?,
    private val imageLoader: ImageLoader,
    private val viewModel: TrendingRecipesPerRegionViewModel,
) {
    private val adapter = ChipAdapter()

    init {
        recyclerView?.layoutManager = LinearLayoutManager(recyclerView?.context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView?.adapter = adapter
    }

    fun submitRegions(regions: List<RegionChipItem>) = adapter.submitList(regions)

    fun release() {
        recyclerView?.adapter = null
        recyclerView = null
    }

    private class ChipHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.list_item_region_chip, parent, false),
    ) {
        val flag: ImageView = itemView.findViewById(R.id.regionFlagImageView)
        val name: TextView = itemView.findViewById(R.id.regionNameTextView)
    }

    private inner class ChipAdapter : ListAdapter<RegionChipItem, ChipHolder>(Diff) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ChipHolder(parent)

        override fun onBindViewHolder(holder: ChipHolder, position: Int) {
            val item = getItem(position)
            holder.name.text = item.region.countryName
            // Setting the selected state on every bind stops a recycled chip from keeping another
            // region's selected look.
            holder.itemView.isSelected = item.isSelected
            imageLoader.load(item.region.image).into(holder.flag)
            holder.itemView.setOnClickListener {
                // The position is read when the tap happens, not captured at bind time, so it
                // matches the list shown at that moment. The view model gets an index, not the
                // region.
                viewModel.onViewEvent(TrendingRecipesPerRegionViewEvent.OnRegionClicked(holder.bindingAdapterPosition))
            }
        }
    }

    private object Diff : DiffUtil.ItemCallback<RegionChipItem>() {
        /**
         * Chips are the same when their region path matches. Moving the selection from one chip to
         * another is therefore two content changes, with isSelected flipping on each, and rebinds
         * just those two chips.
         */
        override fun areItemsTheSame(oldItem: RegionChipItem, newItem: RegionChipItem) = oldItem.region.path == newItem.region.path
        override fun areContentsTheSame(oldItem: RegionChipItem, newItem: RegionChipItem) = oldItem == newItem
    }
}
