package app.feedmenu

import com.torvera.android.entity.Text
import com.torvera.android.entity.User
import com.torvera.android.entity.resourceText
import resources.R

interface FeedMenuTextProvider {
    /**
     * With several users the name is included to distinguish items; isMyFollowee picks unfollow
     * over follow.
     */
    fun followMenuTitle(user: User, hasManyUsers: Boolean = false): Text {
        return when {
            hasManyUsers.not() && user.isMyFollowee -> resourceText(R.string.unfollow)
            hasManyUsers.not() && !user.isMyFollowee -> resourceText(R.string.follow)
            hasManyUsers && user.isMyFollowee -> resourceText(R.string.unfollow_user, user.name)
            else -> resourceText(R.string.follow_user, user.name)
        }
    }

    fun reportTitle(): Text = resourceText(R.string.report)
    fun shareTitle(): Text = resourceText(R.string.share)
}
