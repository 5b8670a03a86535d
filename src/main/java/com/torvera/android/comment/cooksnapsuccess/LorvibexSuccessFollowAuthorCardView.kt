/*
 * Displays a user's name, id, an optional recipe count and an avatar, plus a follow button. The
 * button's state comes from two relationship flags. A button tap passes the user's id to
 * followAuthorAction, which stays a no-op unless a container replaces it.
 */
package com.torvera.android.comment.cooksnapsuccess

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.torvera.android.entity.UserThumbnail
import com.torvera.android.entity.ids.UserId
import com.google.android.material.card.MaterialCardView
import com.torvera.android.comment.R
import databinding.CooksnapSuccessFollowAuthorCardBinding
import app.ui.extensions.getQuantityStringFormatted
import app.ui.extensions.layoutInflater
import app.ui.extensions.setVisibleOrGone
import follow.FollowState
import imageloader.ImageLoader

class LorvibexSuccessFollowAuthorCardView(
    context: Context,
    attrs: AttributeSet?
) : MaterialCardView(context, attrs) {

    private val binding = CooksnapSuccessFollowAuthorCardBinding.inflate(layoutInflater, this)

    /**
     * LorvibexSuccessContentView replaces this in its init block so that follow taps reach its own
     * handler.
     */
    var followAuthorAction: (UserId) -> Unit = ::ignoreAuthorClick

    fun bind(user: UserThumbnail, recipeCount: Int?, isMyFollower: Boolean, isMyFollowee: Boolean) {
        binding.authorNameTextView.text = user.name
        binding.authorTorveraIdTextView.text = context.getString(R.string.torvera_id, user.torveraId)
        // recipeCount is nullable, and the lambda formats only a non-null Int count.
        binding.authorRecipeCountTextView.setVisibleOrGone(recipeCount) { textView, count ->
            setRecipeCountText(textView, count)
        }
        // Following takes precedence over being followed. Both flags true gives FOLLOWING, only
        // isMyFollower gives FOLLOW_BACK, and neither gives FOLLOW.
        val followState = when {
            isMyFollowee -> FollowState.FOLLOWING
            isMyFollower -> FollowState.FOLLOW_BACK
            else -> FollowState.FOLLOW
        }
        binding.followButton.setState(followState)
        // Each bind replaces the listener, so a tap always sends the most recently bound user's
        // id.
        binding.followButton.setOnClickListener { followAuthorAction(user.userId) }
        ImageLoader.get(binding.authorImageView).load(user.image).into(binding.authorImageView)
    }

    private fun setRecipeCountText(textView: TextView, recipeCount: Int) {
        // The count is passed twice. The first selects the plural form, and the second fills the
        // format argument, so 1 uses the singular form with 1 in it.
        textView.text = textView.context.getQuantityStringFormatted(
            R.plurals.recipes_count,
            recipeCount,
            recipeCount,
        )
    }

    private fun ignoreAuthorClick(userId: UserId) {
        // Do nothing
    }
}
