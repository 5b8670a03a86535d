/*
 * Renders one blocked user as a list row and turns a tap on that row into an unblock request:
 * create inflates the row binding, and bind fills the avatar, name and handle, then routes
 * container clicks to the shared event handler.
 */
package app.blockedusers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import block.blockedlist.ViewEventHandler
import blocking.R
import coil3.load
import coil3.request.crossfade
import com.torvera.android.entity.User
import databinding.ItemBlockedUserBinding
import events.UnblockUser
import app.coil.withUserImage

internal class BlockedUserViewHolder(
    private val binding: ItemBlockedUserBinding,
    private val viewEventListener: ViewEventHandler
) : RecyclerView.ViewHolder(binding.root) {

    private val context = binding.root.context

    fun bind(user: User) {
        binding.blockedUserImageView.load(user.image) {
            crossfade(false)
            withUserImage()
        }
        binding.name.text = user.name
        binding.handle.text = context.getString(R.string.action_text_id, user.torveraId)
        // Each bind replaces the listener, so a recycled row sends UnblockUser for the user bound
        // last, not an earlier one.
        binding.blockedUserContainer.setOnClickListener { viewEventListener.onViewEvent(UnblockUser(user.userId)) }
    }

    companion object {
        fun create(parent: ViewGroup, viewEventListener: ViewEventHandler): BlockedUserViewHolder {
            // attachToParent is false because RecyclerView adds the row to the list itself.
            val binding = ItemBlockedUserBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return BlockedUserViewHolder(binding, viewEventListener)
        }
    }
}
