/*
 * Lets an item say whether a reaction resource is its own, and return a copy with new reactions.
 */
package app.feed

import com.torvera.android.entity.reactions.ReactionItem
import com.torvera.android.entity.reactions.ReactionResourceType

interface ReactionsItem {
    fun withReactions(
        resourceType: ReactionResourceType,
        updatedReactions: List<ReactionItem>
    ): ReactionsItem

    fun matchesReactionResource(resourceType: ReactionResourceType): Boolean
}
