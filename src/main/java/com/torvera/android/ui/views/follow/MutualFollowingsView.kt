/*
 * Shows one mutual follower's small avatar next to a caption naming them and, when there are more,
 * how many others; each call to showMutualFollower fills both views of the inflated
 * thumbnail-caption binding.
 */
package com.torvera.android.ui.views.follow

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import app.binding.ThumbnailCaptionBinding
import coil3.load
import com.torvera.android.entity.UserThumbnail
import app.ui.extensions.getQuantityStringFormatted
import app.ui.extensions.layoutInflater
import app.coil.withUserImageSmall
import resources.Plurals
import resources.Strings
import coil3.request.crossfade

class MutualFollowingsView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    private val binding = ThumbnailCaptionBinding.inflate(layoutInflater, this)

    init {
        orientation = HORIZONTAL
    }

    fun showMutualFollower(follower: UserThumbnail, followingsCount: Int) {
        binding.thumbnail.load(follower.image) {
            crossfade(false)
            withUserImageSmall()
        }

        // The total includes the named follower, so the plural counts only the rest: 3 gives the
        // name plus 2, and 1 or less uses the single-name string.
        binding.captionText.text = if (followingsCount > 1) {
            val remainingFollowersCount = followingsCount - 1
            context.getQuantityStringFormatted(
                Plurals.mutualFollowings,
                remainingFollowersCount,
                follower.name,
                remainingFollowersCount
            )
        } else {
            context.getString(Strings.mutualFollowing, follower.name)
        }
    }
}
