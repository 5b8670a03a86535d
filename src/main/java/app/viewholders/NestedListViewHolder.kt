/*
 * Shows a horizontal carousel of user voices inside one row of the outer list. Each holder owns
 * one inner adapter that is set up once at creation. bind only submits the carousel's list, and
 * the adapter diffs it by user identifier against what it already shows.
 */
package app.viewholders

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ListBinding
import app.premium.perks.PremiumBenefit
import app.resources.DimenRes
import app.ui.extensions.layoutInflater
import app.ui.list.FactoryListAdapter
import app.ui.list.ItemViewHolder
import ui.recycler.decor.LinearSpacingDecoration

class NestedListViewHolder(binding: ListBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        /** The adapter's view type of this holder. */
        const val viewType = 7

        fun create(parent: ViewGroup): NestedListViewHolder {
            val binding = ListBinding.inflate(parent.layoutInflater, parent, false)
            return NestedListViewHolder(binding)
        }
    }

    /**
     * One adapter per holder, reused across binds, so a rebind diffs against the old list instead
     * of resetting it.
     */
    private val adapter = FactoryListAdapter(::createViewHolder, itemCallback)

    init {
        binding.recyclerView.adapter = adapter
        // Setup runs in init rather than in bind, so the spacing decoration is added once and not
        // again on every bind.
        binding.recyclerView.apply {
            // Margins apply only on the sides and between items of the horizontal carousel; the top is zero.
            addItemDecoration(LinearSpacingDecoration(
                marginSides = itemView.resources.getDimensionPixelOffset(DimenRes.carouselSideMargin),
                marginTop = 0,
                marginBetween = itemView.resources.getDimensionPixelOffset(DimenRes.carouselItemSpacing),
                orientation = LinearLayoutManager.HORIZONTAL
            ))
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
        }
    }

    private fun createViewHolder(parent: ViewGroup, type: Int): ItemViewHolder<UserVoiceViewState> {
        // The type is not checked, so every inner item gets a user voice holder.
        return UserVoiceViewHolder.create(parent)
    }

    internal fun bind(item: PremiumBenefit.UserVoicesCarousel) {
        adapter.submitList(item.userVoices)
    }

}
