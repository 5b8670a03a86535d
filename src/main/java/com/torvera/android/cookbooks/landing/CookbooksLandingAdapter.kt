/*
 * Shows paged cookbook cards in a RecyclerView: each holder inflates one card layout, and bind
 * paints it from a CookbookCard and sends the card's id to the click callback. The secondary
 * constructor wires that callback to the landing view model's CookbookClicked intent, while the
 * primary one lets other screens pass their own. DIFF lets paging updates keep cards with the same
 * id and rebind only those whose data changed.
 */
package com.torvera.android.cookbooks.landing

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.torvera.android.cookbooks.R
import com.torvera.android.entity.cookbooks.CookbookCard
import com.torvera.android.entity.ids.CookbookId
import imageloader.ImageLoader

/**
 * The landing's grid: a card a cookbook (its cover on the cookbook's colour, title in its text colour, number of
 * collaborators); a click opens the cookbook through the view model. The recipe's related cookbooks show the same cards.
 */
open class CookbooksLandingAdapter(
    private val imageLoader: ImageLoader,
    private val onCookbookClicked: (CookbookId) -> Unit,
) : PagingDataAdapter<CookbookCard, CookbooksLandingAdapter.CookbookViewHolder>(DIFF) {

    constructor(imageLoader: ImageLoader, viewModel: CookbooksLandingViewModel) :
        this(imageLoader, { viewModel.dispatch(CookbooksLandingIntent.CookbookClicked(it)) })

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CookbookViewHolder =
        CookbookViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_cookbooks_landing, parent, false))

    override fun onBindViewHolder(holder: CookbookViewHolder, position: Int) {
        // Paging can return null for a placeholder that has not loaded yet; such a holder is left
        // unbound.
        getItem(position)?.let(holder::bind)
    }

    inner class CookbookViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val coverImageView: ImageView = view.findViewById(R.id.cookbookCoverImageView)
        private val titleTextView: TextView = view.findViewById(R.id.cookbookTitleTextView)
        private val collaboratorsTextView: TextView = view.findViewById(R.id.cookbookCollaboratorsTextView)

        fun bind(card: CookbookCard) {
            // Colours arrive as strings, and parseColor throws IllegalArgumentException for text
            // it cannot read.
            itemView.setBackgroundColor(Color.parseColor(card.coverBackgroundColor))
            coverImageView.isVisible = card.coverImage != null
            card.coverImage?.let { imageLoader.load(it).into(coverImageView) }
            titleTextView.text = card.title
            titleTextView.setTextColor(Color.parseColor(card.textColor))
            // The count both picks the plural form and fills in the number; for example, 1 selects
            // the singular text showing 1.
            collaboratorsTextView.text = itemView.resources.getQuantityString(
                R.plurals.cookbook_collaborators_count, card.collaboratorsCount, card.collaboratorsCount
            )
            itemView.setOnClickListener { onCookbookClicked(card.id) }
        }
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<CookbookCard>() {
            override fun areItemsTheSame(oldItem: CookbookCard, newItem: CookbookCard) = oldItem.id == newItem.id
            // Items match by id and contents by the card's equals, so an edited card is rebound in
            // place rather than removed and inserted.
            override fun areContentsTheSame(oldItem: CookbookCard, newItem: CookbookCard) = oldItem == newItem
        }
    }
}
