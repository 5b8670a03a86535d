package authorhighlight

import com.torvera.android.entity.User
import com.torvera.android.entity.UserThumbnail

/**
 * The recipe author's highlight: the author, and the mutual follower named under them (if any)
 * with the count of mutual followers.
 */
data class AuthorHighlightViewState(
    val author: User,
    val thumbnail: UserThumbnail?,
    val mutualFollowerCount: Int,
)
