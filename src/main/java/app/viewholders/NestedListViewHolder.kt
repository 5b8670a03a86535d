package app.viewholders

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ListBinding
import app.premium.perks.PremiumBenefit
import app.resources.DimenRes
import app.ui.extensions.layoutInflater
import app.ui.list.FactoryListAdapter
import app.ui.list.ListItemViewHolder
import ui.recycler.decor.LinearSpacingDecoration

class NestedListViewHolder(binding: ListBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        fun create(parent: ViewGroup): NestedListViewHolder {
            val binding = ListBinding.inflate(parent.layoutInflater, parent, false)
            return NestedListViewHolder(binding)
        }
    }

    /**
     * Items are diffed with itemCallback, which matches user voices by userIdentifier.
     */
    private val adapter = FactoryListAdapter(
        factoryProvider = ::createViewHolder,
        callback = itemCallback
    )

    init {
        binding.recyclerView.adapter = adapter
        binding.recyclerView.apply {
            // Margins apply only on the sides and between items. Top and bottom are zero.
            addItemDecoration(LinearSpacingDecoration(
                marginSides = itemView.resources.getDimensionPixelOffset(DimenRes.carouselSideMargin),
                marginTop = 0,
                marginBetween = itemView.resources.getDimensionPixelOffset(DimenRes.carouselItemSpacing),
                marginBottom = 0
            ))
            setHasFixedSize(true)
            // Nested scrolling is off, so this inner list does not pass scrolls up to the outer
            // list.
            isNestedScrollingEnabled = false
        }
    }

    /**
     * Every item gets a UserVoiceViewHolder, whatever the view type.
     */
    private fun createViewHolder(parent: ViewGroup, type: Int): ListItemViewHolder {
        return UserVoiceViewHolder.create(parent)
    }

    /**
     * Replaces the carousel's items with this benefit's user voices.
     */
    fun bind(item: PremiumBenefit.UserVoicesCarousel) {
        adapter.submitList(item.userVoices)
    }

}
