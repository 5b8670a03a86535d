/*
 * Immutable, value-compared snapshot of the moderation screen: recipe flag, messages, current
 * user's image and a scroll request.
 */
package app.moderation.ui

import com.torvera.android.entity.Image
import com.torvera.android.entity.ModerationMessage

internal data class ModerationScreenState(
    val hasRecipeTheMessage: Boolean,
    val moderationMessages: List<ModerationMessage>,
    val userImage: Image?,
    val shouldScrollToLastMessage: Boolean
)
