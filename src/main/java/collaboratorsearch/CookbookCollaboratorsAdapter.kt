/*
 * Shows paged collaborator candidates one row each and sends invite taps back to the search's view
 * model as InviteClicked events. The paging adapter diffs with DIFF: rows match by user id and
 * redraw when any field of the candidate differs. So when the view model hands back a copy marked
 * invited, the existing row's button updates in place.
 */
package collaboratorsearch

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.torvera.android.cookbooks.R
import com.torvera.android.entity.cookbooks.CookbookCollaboratorCandidate
import imageloader.ImageLoader

/** The collaborator search's rows: picture, name and handle, and the invite button (off once the user is invited). */
class CookbookCollaboratorsAdapter(
    private val imageLoader: ImageLoader,
    private val viewModel: CookbookSearchCollaboratorsViewModel,
) : PagingDataAdapter<CookbookCollaboratorCandidate, CookbookCollaboratorsAdapter.CandidateViewHolder>(DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CandidateViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_cookbook_follower, parent, false))

    override fun onBindViewHolder(holder: CandidateViewHolder, position: Int) {
        // A null item, as paging gives for a placeholder, binds nothing.
        getItem(position)?.let(holder::bind)
    }

    inner class CandidateViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val image: ImageView = view.findViewById(R.id.followerImageView)
        private val name: TextView = view.findViewById(R.id.followerNameTextView)
        private val torveraId: TextView = view.findViewById(R.id.followerTorveraIdTextView)
        /**
         * The row reuses the follower layout, and its options button serves as the invite button.
         */
        private val invite: Button = view.findViewById(R.id.followerOptionsButton)

        fun bind(candidate: CookbookCollaboratorCandidate) {
            val user = candidate.user
            imageLoader.load(user.image).into(image)
            name.text = user.name
            torveraId.text = itemView.resources.getString(R.string.cookbook_follower_torvera_id, user.torveraId)
            // Rows are recycled, so the enabled state, label and listener are all set on every
            // bind. An invited candidate gets a disabled button with the invited label.
            invite.isEnabled = !candidate.isInvited
            invite.setText(if (candidate.isInvited) R.string.cookbook_collaborator_candidate_invited else R.string.cookbook_collaborator_candidate_invite)
            // The listener captures this row's candidate, so the event carries the invited flag
            // the row was bound with.
            invite.setOnClickListener { viewModel.onViewEvent(CookbookSearchCollaboratorsViewEvent.InviteClicked(candidate)) }
        }
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<CookbookCollaboratorCandidate>() {
            // Identity is the user id alone, so a candidate whose only change is isInvited counts
            // as the same row with changed contents, and the row is rebound rather than replaced.
            override fun areItemsTheSame(oldItem: CookbookCollaboratorCandidate, newItem: CookbookCollaboratorCandidate) =
                oldItem.user.userId == newItem.user.userId
            override fun areContentsTheSame(oldItem: CookbookCollaboratorCandidate, newItem: CookbookCollaboratorCandidate) =
                oldItem == newItem
        }
    }
}
