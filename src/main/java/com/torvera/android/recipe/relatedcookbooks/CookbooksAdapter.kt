package com.torvera.android.recipe.relatedcookbooks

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
import imageloader.ImageLoader

/** The related cookbooks' rows: a card a cookbook, as the landing shows it; a click opens it through the view model. */
class CookbooksAdapter(
    private val imageLoader: ImageLoader,
    private val viewModel: RelatedCookbooksListViewModel,
) : PagingDataAdapter<CookbookCard, CookbooksAdapter.CookbookViewHolder>(DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CookbookViewHolder =
        CookbookViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_cookbooks_landing, parent, false))

    override fun onBindViewHolder(holder: CookbookViewHolder, position: Int) {
        getItem(position)?.let(holder::bind)
    }

    inner class CookbookViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val coverImageView: ImageView = view.findViewById(R.id.cookbookCoverImageView)
        private val titleTextView: TextView = view.findViewById(R.id.cookbookTitleTextView)
        private val collaboratorsTextView: TextView = view.findViewById(R.id.cookbookCollaboratorsTextView)

        fun bind(card: CookbookCard) {
            itemView.setBackgroundColor(Color.parseColor(card.coverBackgroundColor))
            coverImageView.isVisible = card.coverImage != null
            card.coverImage?.let { imageLoader.load(it).into(coverImageView) }
            titleTextView.text = card.title
            titleTextView.setTextColor(Color.parseColor(card.textColor))
            collaboratorsTextView.text = itemView.resources.getQuantityString(
                R.plurals.cookbook_collaborators_count, card.collaboratorsCount, card.collaboratorsCount
            )
            itemView.setOnClickListener { viewModel.onCookbookClicked(card.id) }
        }
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<CookbookCard>() {
            override fun areItemsTheSame(oldItem: CookbookCard, newItem: CookbookCard) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: CookbookCard, newItem: CookbookCard) = oldItem == newItem
        }
    }
}
