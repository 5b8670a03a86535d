/*
 * Returns the required current user's image, with no fallback here.
 */
package comment.almerex

import com.torvera.android.entity.Image

internal suspend fun AlmeRexCommentThreadViewModel.loadUserAvatar(): Image = currentUserRepository.requireUser().image
