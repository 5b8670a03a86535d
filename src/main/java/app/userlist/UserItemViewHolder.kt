/*
 * Binds one user to the shared follow-item row layout, showing avatar, name and ID but no bio or
 * follow button. The companion create inflates the row, and bind fills it each time RecyclerView
 * reuses the holder.
 */
package app.userlist

import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.binding.FollowItemBinding
import app.coil.withUserImage
import app.resources.R
import app.ui.extensions.layoutInflater
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.crossfade
import coil3.request.target
import com.torvera.android.entity.User

class UserItemViewHolder private constructor(
    private val binding: FollowItemBinding,
    private val onUserClick: (User, Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    private val context = itemView.context

    /**
     * Every field is rewritten on each bind, so a recycled row keeps nothing from the previous
     * user.
     */
    fun bind(user: User, position: Int) {
        loadUserImage(user)
        binding.subtitle.text = user.name
        binding.title.text = context.getString(R.string.torvera_id, user.torveraId)
        // The position is captured when the row is bound, so the callback gets the position from
        // that bind.
        binding.root.setOnClickListener { onUserClick(user, position) }
        // The follow-item layout also has bio and follow-button views, which this row hides.
        binding.bio.isVisible = false
        binding.followButton.isVisible = false
    }

    /**
     * The request targets the avatar view and is enqueued asynchronously on the app-wide Coil
     * loader, with crossfade turned off and the withUserImage settings applied.
     */
    private fun loadUserImage(user: User) {
        val userImageView = binding.avatar
        val imageLoader = SingletonImageLoader.get(userImageView.context)
        val request = ImageRequest.Builder(userImageView.context).data(user.image).target(userImageView)
        request.crossfade(false)
        request.withUserImage()
        imageLoader.enqueue(request.build())
    }

    companion object {

        fun create(
            parent: ViewGroup,
            userClickAction: (User, Int) -> Unit
        ): UserItemViewHolder {
            return UserItemViewHolder(
                binding = FollowItemBinding.inflate(parent.layoutInflater, parent, false),
                onUserClick = userClickAction
            )
        }
    }
}
