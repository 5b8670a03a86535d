/*
 * Binds the perks paywall's list of PerksItem, using each item's layout resource id as its view
 * type so onCreateViewHolder can inflate that type directly. Child views are found by id at bind
 * time rather than held in the view holder. A perk tap is reported with the perk's index among the
 * perk rows only, worked out from the current list at the moment of the tap.
 */
package perks

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.extensions.setVisibleOrGone
import com.torvera.android.entity.premium.perks.PerkId
import com.torvera.android.premiumperks.R
import com.torvera.android.ui.views.perks.PerkLabelView
import imageloader.ImageLoader
import imageloaderext.loadImage
import perklabel.toPerkLabel
import perksui.PerksItem

/**
 * The perks paywall's list: the header with the monthly allowance, a row for each perk (its partner's logo and name,
 * its title and label), and the button back to the premium page.
 */
class PerksAdapter(private val imageLoader: ImageLoader) : ListAdapter<PerksItem, RecyclerView.ViewHolder>(diff) {

    /**
     * A no-op until a listener is set. The click lambdas read this property when tapped, so a
     * listener set after binding still gets the click.
     */
    private var onPerkClick: (PerkId, Int) -> Unit = { _, _ -> }
    private var onBackClick: () -> Unit = {}

    /** [listener] gets the perk and its place among the perks, from 0. */
    fun setOnPerkClickListener(listener: (PerkId, Int) -> Unit) {
        onPerkClick = listener
    }

    fun setOnBackClickListener(listener: () -> Unit) {
        onBackClick = listener
    }

    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is PerksItem.Header -> R.layout.perks_paywall_header
        is PerksItem.Perk -> R.layout.perks_paywall_perk
        PerksItem.Back -> R.layout.perks_paywall_back
    }

    /**
     * viewType is a layout id here, so the header layout's root must be the TextView that
     * onBindViewHolder casts it to.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView
        when (val item = getItem(position)) {
            is PerksItem.Header -> (view as TextView).text =
                view.resources.getString(R.string.perks_paywall_header, item.perksPerPeriod)
            is PerksItem.Perk -> {
                val perk = item.perk
                imageLoader.loadImage(view.context, perk.partnerLogo, R.drawable.placeholder_partner_logo, R.dimen.partner_logo_corner_radius)
                    .into(view.findViewById<ImageView>(R.id.partnerLogo))
                view.findViewById<TextView>(R.id.partnerName).text = perk.partnerName
                view.findViewById<TextView>(R.id.title).text = perk.title
                view.findViewById<PerkLabelView>(R.id.perkLabel).setVisibleOrGone(perk.labels.toPerkLabel()) { label, state -> label.bind(state) }
                view.setOnClickListener {
                    // Counts only Perk items, so the header is skipped: with [Header, Perk A, Perk
                    // B, Back], tapping B gives 1. An item no longer in the list gives -1.
                    val index = currentList.filterIsInstance<PerksItem.Perk>().indexOf(item)
                    onPerkClick(perk.perkId, index)
                }
            }
            PerksItem.Back -> view.setOnClickListener { onBackClick() }
        }
    }

    private companion object {
        val diff = object : DiffUtil.ItemCallback<PerksItem>() {
            // A perk keeps its row while its id matches, so a changed title is a change in place.
            // The header and the back button, which the list holds once each, match by class
            // alone.
            override fun areItemsTheSame(oldItem: PerksItem, newItem: PerksItem): Boolean = when {
                oldItem is PerksItem.Perk && newItem is PerksItem.Perk -> oldItem.perk.perkId == newItem.perk.perkId
                else -> oldItem::class == newItem::class
            }

            override fun areContentsTheSame(oldItem: PerksItem, newItem: PerksItem): Boolean = oldItem == newItem
        }
    }
}
