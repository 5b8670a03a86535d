/*
 * Binds a user together with their relationship to the current user into the follow-item row. The
 * row shows avatar, name, ID, a one-line stat or location, and a follow button that is hidden on
 * the user's own row. Row clicks and follow clicks go to the two callbacks passed to create. The
 * follow callback gets the following flag captured at bind time, so the button only reflects a
 * change after the row is bound again.
 */
package app.userlist

import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.PluralsRes
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.binding.FollowItemBinding
import app.coil.withUserImage
import app.follow.toFollowButtonState
import follow.FollowState
import app.resources.R
import app.ui.extensions.layoutInflater
import app.ui.extensions.getQuantityStringFormatted
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.crossfade
import coil3.request.target
import com.torvera.android.entity.User
import com.torvera.android.entity.UserWithRelationship
import com.torvera.android.entity.ids.UserId

class UserWithRelationshipViewHolder private constructor(
    private val binding: FollowItemBinding,
    private val onUserClick: (User, Int) -> Unit,
    private val onFollowClick: (UserId, Boolean) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    private val context = itemView.context

    fun bind(userWithRelationship: UserWithRelationship, position: Int) = with(userWithRelationship) {
        val user = userWithRelationship.user
        // Captured once per bind and passed to the follow callback, so a click reports the state
        // the row was bound with.
        val isFollowing = userWithRelationship.relationshipWithCurrentUser.isFollowedByMe
        loadUserImage(user)
        binding.subtitle.text = user.name
        binding.title.text = context.getString(R.string.torvera_id, user.torveraId)
        // The stat line goes into the bio view, while the subtitle view holds the user's name.
        bindSubtitle(user)
        binding.root.setOnClickListener { onUserClick(user, position) }

        if (user.isMyself) {
            binding.followButton.isVisible = false
        } else {
            binding.followButton.isVisible = true
            // The relationship is mapped to a follow-button state and converted by name. valueOf
            // throws IllegalArgumentException if FollowState has no constant with that name.
            binding.followButton.setState(FollowState.valueOf(userWithRelationship.relationshipWithCurrentUser.toFollowButtonState().name))
            binding.followButton.setOnClickListener { onFollowClick(user.userId, isFollowing) }
        }
    }

    /**
     * Shows the first count above zero: recipes, then valrilia, then tips, then location. With 0
     * recipes and 3 valrilia it shows the valrilia plural with 3. With no counts and no location
     * it falls back to the recipe count.
     */
    private fun bindSubtitle(user: User) = binding.bio.run {
        when {
            user.recipeCount > 0 -> {
                setPluralText(this, R.plurals.recipes_count, user.recipeCount)
                setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_recipe, 0, 0, 0)
            }

            user.publishedValriliaCount > 0 -> {
                setPluralText(this, R.plurals.valrilia_count, user.publishedValriliaCount)
                setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_recipe, 0, 0, 0)
            }

            user.publishedTipsCount > 0 -> {
                setPluralText(this, R.plurals.tips_count, user.publishedTipsCount)
                setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_recipe, 0, 0, 0)
            }

            // Any non-empty string counts as a location, including one made only of spaces.
            user.currentLocation.isNotEmpty() -> {
                text = user.currentLocation
                setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_location, 0, 0, 0)
            }

            else -> {
                setPluralText(this, R.plurals.recipes_count, user.recipeCount)
                setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_recipe, 0, 0, 0)
            }
        }
        // The run block ends with Unit, so bindSubtitle returns Unit whichever branch runs.
        Unit
    }

    private fun loadUserImage(user: User) {
        val userImageView = binding.avatar
        val imageLoader = SingletonImageLoader.get(userImageView.context)
        val request = ImageRequest.Builder(userImageView.context).data(user.image).target(userImageView)
        request.crossfade(false)
        request.withUserImage()
        imageLoader.enqueue(request.build())
    }

    /**
     * The quantity is passed twice: once to pick the plural form and once as the format argument.
     * For example, 1 selects the singular form and formats it with 1.
     */
    private fun setPluralText(textView: TextView, @PluralsRes pluralRes: Int, quantity: Int) {
        val context = textView.context
        textView.text = context.getQuantityStringFormatted(pluralRes, quantity, quantity)
    }

    companion object {

        fun create(
            parent: ViewGroup,
            userClickAction: (User, Int) -> Unit,
            followClickAction: (UserId, Boolean) -> Unit
        ): UserWithRelationshipViewHolder {
            return UserWithRelationshipViewHolder(
                binding = FollowItemBinding.inflate(parent.layoutInflater, parent, false),
                onUserClick = userClickAction,
                onFollowClick = followClickAction
            )
        }
    }
}
