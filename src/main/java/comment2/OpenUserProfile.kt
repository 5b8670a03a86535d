/*
 * A comment effect holding the id of the user to show.
 */
package comment2

import com.torvera.android.entity.ids.UserId

data class OpenUserProfile(val userId: UserId) : CommentEffect()
