/*
 * Single callback through which the reactions presenter reports each ReactionEvent.
 */
package app.ui.reactions

interface ReactionEventListener {
    fun onEvent(reactionEvent: ReactionEvent)
}
