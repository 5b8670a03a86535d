package author

import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.User
import com.torvera.android.entity.UserThumbnail
import org.joda.time.DateTime

/**
 * What the author highlight (ui/views/recipe/AuthorHighlightView) shows: the author, since when (null hides the line),
 * the mutual follower named under them (null hides it) with the count of mutual followers, and the follow button's
 * logging context.
 */
data class AuthorHighlightState(
    val user: User,
    val joinedAt: DateTime?,
    val mutualFollowings: UserThumbnail?,
    val mutualFollowingsCount: Int,
    val loggingContext: LoggingContext,
)
