package com.torvera.android.comment.cooksnapsuccess

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import bb.d0_2
import com.torvera.android.entity.UserThumbnail
import com.torvera.android.entity.ids.UserId
import com.google.android.material.card.MaterialCardView
import ui.binding.profile.FollowUserBinding
import app.ui.extensions.getQuantityStringFormatted
import app.ui.extensions.layoutInflater
import app.ui.extensions.setVisibleOrGone
import follow.FollowState
import images.withUserImageSmall
import resources.PluralResources
import resources.StringResources
import sb.ImageRequest
import sb.c
import sb.target

/**
 * Card that offers to follow a user. The follow button reports the user's id through
 * followAuthorAction, which is a no-op by default.
 */
class LorvibexSuccessFollowAuthorCardView(
    context: Context,
    attrs: AttributeSet?
) : MaterialCardView(context, attrs) {

    private val binding = FollowUserBinding.inflate(layoutInflater, this)

    var followAuthorAction: (UserId) -> Unit = ::ignoreAuthorClick

    fun bind(user: UserThumbnail, recipeCount: Int?, isMyFollower: Boolean, isMyFollowee: Boolean) {
        binding.name.text = user.name
        binding.followers.text = context.getString(StringResources.torveraId, user.torveraId)
        // recipeCount is nullable. The block only ever receives a non-null count to format.
        binding.recipes.setVisibleOrGone(recipeCount) { count ->
            setRecipeCountText(this, count)
        }
        val followState = when {
            isMyFollowee -> FollowState.FOLLOWING
            isMyFollower -> FollowState.FOLLOW_BACK
            else -> FollowState.FOLLOW
        }
        binding.followButton.setFollowState(followState)
        // Replaced on every bind, so a tap reports the most recently bound user.
        // followAuthorAction is read at tap time.
        binding.followButton.setOnClickListener { followAuthorAction(user.userId) }
        val imageLoader = d0_2.a(binding.authorImageView.context)
        val requestBuilder = ImageRequest.Builder(binding.authorImageView.context)
            .data(user.image)
            .target(binding.authorImageView)
        requestBuilder.c(false)
        requestBuilder.withUserImageSmall()
        imageLoader.enqueue(requestBuilder.build())
    }

    /**
     * The count is both the plural selector and the format argument. For example, 1 picks the
     * singular form and fills in "1".
     */
    private fun setRecipeCountText(textView: TextView, recipeCount: Int) {
        textView.text = textView.context.getQuantityStringFormatted(
            id = PluralResources.recipeCount,
            quantity = recipeCount,
            recipeCount,
        )
    }

    private fun ignoreAuthorClick(userId: UserId) {
        // Do nothing
    }
}
