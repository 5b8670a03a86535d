package app.follow

import com.torvera.android.feed.R

/**
 * The message shown when following or unfollowing a user failed.
 */
object FollowMessageMapper {
    fun errorMessage(isMyFollowee: Boolean): Int =
        if (isMyFollowee) R.string.feed_unfollow_error else R.string.feed_follow_error
}
