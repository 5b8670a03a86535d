/*
 * A three-part stats row showing published, follower and following counts, each tappable on both
 * its label and its number. bind sets all three counts and listeners from a UserDetails. The two
 * setters later change only the follower and following numbers. Every count goes through
 * setCountText, so each one is formatted the same way.
 */
package com.torvera.android.ui.views.user

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.torvera.android.entity.UserDetails
import databinding.ProfileStatsBinding
import app.ui.extensions.layoutInflater
import app.core.base.util.format.number.CountFormatter
import res.Integers as IntegerRes
import res.Strings as StringRes

class ProfileStatsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = ProfileStatsBinding.inflate(layoutInflater, this)
    /**
     * Both resource values are read once per view and handed to CountFormatter with every count.
     */
    private val maxCount = context.resources.getInteger(IntegerRes.max_count_value)
    private val maxCountText = context.getString(StringRes.max_999999_count)

    fun bind(
        user: UserDetails,
        publishedClickListener: () -> Unit,
        followersClickListener: () -> Unit,
        followingClickListener: () -> Unit
    ) {
        // A local function reference lets the label and the count share one listener. Calling bind
        // again replaces the listeners from the earlier call.
        fun onPublishedClick(_view: View) = publishedClickListener.invoke()
        listOf(binding.publishedTextLabel, binding.publishedTextCount)
            .forEach { it.setOnClickListener(::onPublishedClick) }
        binding.publishedTextCount.setCountText(user.recipeCount)

        fun onFollowersClick(_view: View) = followersClickListener.invoke()
        listOf(binding.followersTextLabel, binding.followersTextCount)
            .forEach { it.setOnClickListener(::onFollowersClick) }
        binding.followersTextCount.setCountText(user.followerCount)

        fun onFollowingClick(_view: View) = followingClickListener.invoke()
        listOf(binding.followingTextLabel, binding.followingTextCount)
            .forEach { it.setOnClickListener(::onFollowingClick) }
        binding.followingTextCount.setCountText(user.followeeCount)
    }

    /**
     * Changes only the text; the click listeners set by bind stay as they are.
     */
    fun setFollowersCount(count: Int) {
        binding.followersTextCount.setCountText(count)
    }

    fun setFollowingCount(count: Int) {
        binding.followingTextCount.setCountText(count)
    }

    private fun TextView.setCountText(count: Int) {
        text = CountFormatter.format(count, maxCount, maxCountText)
    }
}
