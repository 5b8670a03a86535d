/*
 * Fills one reacter row of a paged list with avatar, name, ID line, one stat line and a follow
 * button. The row click and any follow-button effect become ReactersViewEvent values, which go to
 * the listener given at creation. create builds a separate FollowButtonViewDelegate for each
 * holder from a shared pool and lifecycle owner, tagged with the reaction-preview log reference.
 * After that, RecyclerView may call bind many times as it recycles the holder.
 */
package app.reactionslist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.coil.withUserImageSmall
import app.designsystem.DrawableRes
import app.follow.FollowButtonViewDelegate
import app.follow.FollowViewModelPool
import app.follow.FollowViewEffect
import app.resources.QuantityStringIds
import app.resources.StringIds
import app.ui.extensions.getQuantityStringFormatted
import coil3.load
import coil3.request.crossfade
import com.torvera.android.entity.User
import com.torvera.android.entity.UserFollowLogEventRef
import com.torvera.android.entity.UserWithRelationship
import com.torvera.android.entity.ids.UserId
import com.torvera.android.entity.reactions.Reacter
import ui.binding.FollowItemBinding

class ReacterViewHolder(
    private val viewBinding: FollowItemBinding,
    private val reactersListListener: ReactersListListener,
    private val followButtonViewDelegate: FollowButtonViewDelegate
) : RecyclerView.ViewHolder(viewBinding.root) {

    /**
     * Every view and the click listener are set again on each call, because a recycled holder
     * still carries the previous reacter. The new listener captures the current reacter, so a
     * click reports the right id.
     */
    fun bind(reacter: Reacter) {
        val context = viewBinding.root.context
        viewBinding.avatar.load(reacter.image) {
            crossfade(false)
            withUserImageSmall()
        }
        bindCountText(reacter)
        viewBinding.usernameText.text = reacter.name
        // nameText shows the formatted torveraId, while usernameText above gets the display name.
        viewBinding.nameText.text = context.getString(StringIds.torveraId, reacter.torveraId)
        viewBinding.root.setOnClickListener { view -> onReacterClicked(reacter, view) }
        bindFollowButton(reacter)
    }

    private fun bindFollowButton(reacter: Reacter) {
        // The delegate gets a User built only from the reacter's id and isMyself flag, plus the
        // reacter's relationship. It is rebound on every bind, so the button matches the current
        // row.
        followButtonViewDelegate.bind(
            followButton = viewBinding.followButton,
            userWithRelationship = UserWithRelationship(
                user = User(
                    userId = UserId(reacter.id.toLong()),
                    isMyself = reacter.isMyself
                ),
                relationshipWithCurrentUser = reacter.relationship
            ),
            onOpenAuthRequestListener = ::onFollowViewStateChanged
        )
    }

    /**
     * Shows one stat line, in priority order: recipes, then valrilia, then tips, then location.
     * With none of these it falls back to the recipe count of zero. Example: 0 recipes and 3
     * valrilia show the valrilia plural text.
     */
    private fun bindCountText(reacter: Reacter) {
        val countTextView = viewBinding.followerCountText
        val countText: String
        var locationIcon = false

        when {
            // Branches are tried top to bottom and the first positive count wins; for example, 2
            // recipes and 4 tips show only the recipes text.
            reacter.publishedRecipesCount > 0 ->
                countText = formatPublishedRecipesCount(reacter.publishedRecipesCount)
            reacter.publishedValriliaCount > 0 ->
                countText = countTextView.context.getQuantityStringFormatted(
                    QuantityStringIds.valriliaCount,
                    reacter.publishedValriliaCount,
                    reacter.publishedValriliaCount
                )
            reacter.publishedTipsCount > 0 ->
                countText = countTextView.context.getQuantityStringFormatted(
                    QuantityStringIds.tipsCount,
                    reacter.publishedTipsCount,
                    reacter.publishedTipsCount
                )
            // Location is reached only when all three counts are zero or less and the location is
            // non-empty.
            reacter.location.isNotEmpty() -> {
                countText = reacter.location
                locationIcon = true
            }
            else ->
                countText = formatPublishedRecipesCount(reacter.publishedRecipesCount)
        }

        countTextView.text = countText
        // The location icon appears only with the location text. Lorvibex and tip counts still use
        // the recipes icon.
        val compoundDrawable = if (locationIcon) DrawableRes.location else DrawableRes.recipes
        // The zeros clear the top, right and bottom drawables, so only the left icon remains.
        countTextView.setCompoundDrawablesWithIntrinsicBounds(compoundDrawable, 0, 0, 0)
    }

    /**
     * The count is passed twice, once to pick the plural form and once as the format argument, so
     * 1 and 5 get different wording with the number filled in.
     */
    private fun formatPublishedRecipesCount(publishedRecipesCount: Int) = viewBinding.root.context
        .getQuantityStringFormatted(QuantityStringIds.recipesCount, publishedRecipesCount, publishedRecipesCount)

    private fun onReacterClicked(reacter: Reacter, view: View) {
        // The row's id goes through the same Long conversion as the follow button's user.
        reactersListListener.onViewEvent(ReacterClicked(UserId(reacter.id.toLong())))
    }

    private fun onFollowViewStateChanged(viewState: FollowViewEffect) {
        // Every FollowViewEffect, whatever it holds, is reported as the single FollowButtonClicked
        // event.
        reactersListListener.onViewEvent(FollowButtonClicked)
    }

    companion object {
        fun create(
            parent: ViewGroup,
            reactersListListener: ReactersListListener,
            followViewModelPoolViewModel: FollowViewModelPool,
            lifecycleOwner: LifecycleOwner
        ): ReacterViewHolder {
            // attachToRoot is false because RecyclerView adds the row view itself.
            val binding = FollowItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            val followButtonViewDelegate = FollowButtonViewDelegate(
                lifecycleOwner,
                followViewModelPoolViewModel,
                UserFollowLogEventRef.REACTION_PREVIEW
            )
            return ReacterViewHolder(binding, reactersListListener, followButtonViewDelegate)
        }
    }
}
