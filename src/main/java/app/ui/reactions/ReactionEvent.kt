/*
 * Events the reactions presenter hands to its listener. Adding or removing an emoji carries the
 * resource, the emoji, the logging context and the resulting reaction list. The reacters-preview
 * events carry only the resource and logging context.
 */
package app.ui.reactions

import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.reactions.ReactionItem
import com.torvera.android.entity.reactions.ReactionResourceType

sealed class ReactionEvent {
    /**
     * reactions is the list after this emoji was already counted in, not the list before the tap.
     */
    data class AddSelectedReactions(
        val resourceType: ReactionResourceType,
        val emojiUnicode: String,
        val loggingContext: LoggingContext,
        val reactions: List<ReactionItem>
    ) : ReactionEvent()

    data class RemoveSelectedReactions(
        val resourceType: ReactionResourceType,
        val emojiUnicode: String,
        val loggingContext: LoggingContext,
        val reactions: List<ReactionItem>
    ) : ReactionEvent()

    data class OnShowReactersPreviewOnInit(
        val resourceType: ReactionResourceType,
        val loggingContext: LoggingContext
    ) : ReactionEvent()

    data class OnReactersPreviewClicked(
        val resourceType: ReactionResourceType,
        val loggingContext: LoggingContext
    ) : ReactionEvent()
}
