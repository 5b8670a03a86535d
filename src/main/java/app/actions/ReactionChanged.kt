/*
 * Reaction event pairing a resource type with its updated reactions; equality compares both, the
 * list element by element.
 */
package app.actions

import com.torvera.android.entity.reactions.ReactionItem
import com.torvera.android.entity.reactions.ReactionResourceType

data class ReactionChanged(val resourceType: ReactionResourceType, val updatedReactions: List<ReactionItem>) : ReactionEvent()
