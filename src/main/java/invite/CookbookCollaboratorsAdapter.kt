/*
 * Pages a cookbook's members into rows. The PagingDataAdapter diffs pages with DIFF, and bind
 * fills each row's views. Taps on a row or on its options button do not act here; they become view
 * events for CookbookCollaboratorsViewModel. The options button shows only when the adapter was
 * built with canManageCollaborators and the member is not the current user.
 */
package invite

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
import com.torvera.android.entity.cookbooks.CookbookMember
import com.torvera.android.entity.ids.UserId
import imageloader.ImageLoader

/**
 * The collaborators' rows: picture, name and handle; a row opens the collaborator's profile, and for the owner its options
 * button offers to remove the collaborator (not the owner themselves).
 */
class CookbookCollaboratorsAdapter(
    private val imageLoader: ImageLoader,
    private val viewModel: CookbookCollaboratorsViewModel,
    private val canManageCollaborators: Boolean,
) : PagingDataAdapter<CookbookMember, CookbookCollaboratorsAdapter.CollaboratorViewHolder>(DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CollaboratorViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_cookbook_follower, parent, false))

    override fun onBindViewHolder(holder: CollaboratorViewHolder, position: Int) {
        // getItem gives null for a placeholder that has not loaded yet, and such a row is not
        // bound.
        getItem(position)?.let(holder::bind)
    }

    inner class CollaboratorViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val image: ImageView = view.findViewById(R.id.followerImageView)
        private val name: TextView = view.findViewById(R.id.followerNameTextView)
        private val torveraId: TextView = view.findViewById(R.id.followerTorveraIdTextView)
        private val options: View = view.findViewById(R.id.followerOptionsButton)

        fun bind(member: CookbookMember) {
            // The member id becomes a UserId, used by both click events.
            val userId = UserId(member.id.toLong())
            // Falls back to the handle when the member has no name; the same value is shown and
            // passed with the options event.
            val userName = member.name ?: member.torveraId
            imageLoader.load(member.image).into(image)
            name.text = userName
            // The handle is shown through a formatted string resource, not as the raw value.
            torveraId.text = itemView.resources.getString(R.string.cookbook_follower_torvera_id, member.torveraId)
            itemView.setOnClickListener { viewModel.onViewEvent(CookbookCollaboratorsViewEvent.CollaboratorClicked(userId)) }
            // When hidden, the button is GONE, so it takes no space.
            options.isVisible = canManageCollaborators && !member.isMySelf
            // Set on every bind, so the listener reports the member of the row's current bind.
            options.setOnClickListener {
                viewModel.onViewEvent(CookbookCollaboratorsViewEvent.CollaboratorOptionsClicked(userId, userName))
            }
        }
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<CookbookMember>() {
            // Rows are matched by member id, and a matched row is redrawn when equals finds any
            // difference.
            override fun areItemsTheSame(oldItem: CookbookMember, newItem: CookbookMember) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: CookbookMember, newItem: CookbookMember) = oldItem == newItem
        }
    }
}
