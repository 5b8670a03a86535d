/*
 * A comment action holding the id of the tapped user's profile.
 */
package comment2

import com.torvera.android.entity.ids.UserId

data class OnUserProfileClick(val userId: UserId) : CommentAction()
