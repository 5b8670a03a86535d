/*
 * Default menu titles that FeedMenuBuilder inherits; followMenuTitle picks one of four strings
 * based on follow state and on whether several users are listed.
 */
package app.feedmenu

import com.torvera.android.entity.Text
import com.torvera.android.entity.User
import com.torvera.android.entity.resourceText
import resources.R

interface FeedMenuTextProvider {
    /**
     * Example: a followed user among several gets unfollow_user with the user's name, and a lone
     * unfollowed user gets follow.
     */
    fun followMenuTitle(user: User, hasManyUsers: Boolean = false): Text {
        return when {
            hasManyUsers.not() && user.isMyFollowee -> R.string.unfollow.resourceText()
            hasManyUsers.not() && !user.isMyFollowee -> R.string.follow.resourceText()
            hasManyUsers && user.isMyFollowee -> R.string.unfollow_user.resourceText(user.name)
            else -> R.string.follow_user.resourceText(user.name)
        }
    }

    fun reportTitle(): Text = R.string.report.resourceText()
    fun shareTitle(): Text = R.string.share.resourceText()
}
