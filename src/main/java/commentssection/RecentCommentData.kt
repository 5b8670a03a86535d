/*
 * Carries a fetched latest comment, comment count and optional avatar.
 */
package commentssection

import com.torvera.android.entity.Comment
import com.torvera.android.entity.Image

data class RecentCommentData(
    val mostRecentComment: Comment?,
    val totalComment: Int,
    val userAvatar: Image?,
)
