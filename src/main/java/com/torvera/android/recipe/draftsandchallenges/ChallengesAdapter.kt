/*
 * Binds each open challenge to a card with its name and image, showing a placeholder until the
 * image loads, and sends a tap to the view model as a ChallengeClicked event. The list is replaced
 * through submitList and diffed by challenge id.
 */
package com.torvera.android.recipe.draftsandchallenges

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.torvera.android.recipe.R
import imageloader.ImageLoader

/** The open challenges of the create tab (image and name); a tap tells [viewModel]. */
class ChallengesAdapter(
    private val viewModel: DraftAndChallengeViewModel,
    private val imageLoader: ImageLoader,
) : ListAdapter<CreateTabChallenge, ChallengesAdapter.ViewHolder>(DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_create_tab_challenge, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val challenge = getItem(position)
        holder.name.text = challenge.name
        imageLoader.load(challenge.image).placeholder(R.drawable.img_recipe_placeholder).into(holder.image)
        // The listener is set again on every bind, so a recycled card reports the challenge it
        // shows now and not the one it was first bound to.
        holder.itemView.setOnClickListener { viewModel.onEvent(DraftAndChallengeEvent.ChallengeClicked(challenge)) }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.challengeImage)
        val name: TextView = view.findViewById(R.id.challengeName)
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<CreateTabChallenge>() {
            // Rows with the same id count as the same row, and full equality decides whether a row
            // is rebound, so a changed name or image refreshes the card in place.
            override fun areItemsTheSame(oldItem: CreateTabChallenge, newItem: CreateTabChallenge) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: CreateTabChallenge, newItem: CreateTabChallenge) = oldItem == newItem
        }
    }
}
