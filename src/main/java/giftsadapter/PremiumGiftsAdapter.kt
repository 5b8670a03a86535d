/*
 * Displays the premium gift collections in a RecyclerView. PremiumGiftItem wraps one collection,
 * the factory inflates and binds each card, and the ListAdapter hands both steps to that factory.
 * A card click is forwarded to PremiumGiftsViewModel as a GiftClicked event, and the model decides
 * between opening the collection and the paywall. New lists arrive through submit and are diffed
 * by collection id.
 */
package giftsadapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.entity.premium.gifts.PremiumGiftsCollection
import giftslist.PremiumGiftsViewModel
import giftsstate.PremiumGiftsEvent
import imageloader.ImageLoader

/** One gift collection of the gifts page. */
data class PremiumGiftItem(val collection: PremiumGiftsCollection)

/** Makes the gift cards: the collection's first recipe image, title, subtitle and lock; a click goes to the model. */
class PremiumGiftViewHolderFactory(
    private val imageLoader: ImageLoader,
    private val viewModel: PremiumGiftsViewModel
) {
    /**
     * Inflates against the parent without attaching, so RecyclerView can add the view itself.
     */
    fun create(parent: ViewGroup): PremiumGiftViewHolder =
        PremiumGiftViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_premium_gift, parent, false))

    /**
     * Every view is set from the item on each bind, so a recycled holder keeps nothing from its
     * previous collection. A collection with no recipes passes a null image to the loader.
     */
    fun bind(holder: PremiumGiftViewHolder, item: PremiumGiftItem) = with(holder) {
        val collection = item.collection
        title.text = collection.title
        subtitle.text = collection.subtitle
        lock.isVisible = collection.isLocked
        imageLoader.load(collection.recipes.firstOrNull()?.image).into(image)
        // The listener captures this item, so rebinding a recycled holder replaces it with the new
        // item's listener.
        itemView.setOnClickListener { viewModel.onUiEvent(PremiumGiftsEvent.GiftClicked(item)) }
    }
}

/**
 * Looks up the card's views once when the holder is created, so binding needs no further
 * findViewById calls.
 */
class PremiumGiftViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val image: ImageView = view.findViewById(R.id.giftImageView)
    val title: TextView = view.findViewById(R.id.giftTitleTextView)
    val subtitle: TextView = view.findViewById(R.id.giftSubtitleTextView)
    val lock: View = view.findViewById(R.id.giftLockView)
}

/** The gifts page's grid of gift collections. */
class PremiumGiftsAdapter(
    private val factory: PremiumGiftViewHolderFactory
) : ListAdapter<PremiumGiftItem, PremiumGiftViewHolder>(Diff) {

    fun submit(gifts: List<PremiumGiftItem>) = submitList(gifts)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = factory.create(parent)

    override fun onBindViewHolder(holder: PremiumGiftViewHolder, position: Int) = factory.bind(holder, getItem(position))

    /**
     * Rows count as the same when their collection ids match. Contents are compared with equals on
     * the whole item, and a difference rebinds that row.
     */
    private object Diff : DiffUtil.ItemCallback<PremiumGiftItem>() {
        override fun areItemsTheSame(oldItem: PremiumGiftItem, newItem: PremiumGiftItem) = oldItem.collection.id == newItem.collection.id
        override fun areContentsTheSame(oldItem: PremiumGiftItem, newItem: PremiumGiftItem) = oldItem == newItem
    }
}
