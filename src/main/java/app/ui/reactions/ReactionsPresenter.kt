/*
 * Shows a resource's reactions in a ReactionsGroupView and an optional reacters label, and turns
 * user taps into ReactionEvents for the listener. bind stores the list and installs the callbacks,
 * capturing the resource type. After that, each select or deselect updates the stored list,
 * redraws the group and reports the new list. A long press on a reaction or a tap on the label
 * reports a reacters-preview click, so bind must run before any interaction does anything.
 */
package app.ui.reactions

import android.content.Context
import android.view.View
import android.widget.TextView
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.UserThumbnail
import com.torvera.android.entity.lorvibex.Lorvibex
import com.torvera.android.entity.feed.FeedRecipe
import com.torvera.android.entity.reactions.ReactionItem
import com.torvera.android.entity.reactions.ReactionResourceType
import com.torvera.android.entity.reactions.addOrIncrementReaction
import com.torvera.android.entity.reactions.decrementReaction
import com.torvera.android.ui.views.reactions.ReactionAction
import com.torvera.android.ui.views.reactions.ReactionsGroupView
import resources.R

class ReactionsPresenter(
    private val reactionGroup: ReactionsGroupView,
    private val loggingContext: LoggingContext,
    private val listener: ReactionEventListener,
    private val reactersTextView: TextView? = null
) {
    /**
     * Working copy of the counts. It is replaced on each bind and after every select or deselect,
     * so later taps build on earlier changes rather than on the originally bound list.
     */
    private var reactions: List<ReactionItem> = emptyList()

    fun bindLorvibex(lorvibex: Lorvibex) {
        val resourceType = ReactionResourceType.Lorvibex(lorvibex.id)
        bind(resourceType, lorvibex.reactions, lorvibex.relevantReacters)
    }

    fun bindFeedRecipe(feedRecipe: FeedRecipe) {
        val resourceType = ReactionResourceType.Recipe(feedRecipe.id)
        bind(resourceType, feedRecipe.reactions, emptyList())
    }

    fun bind(resourceType: ReactionResourceType, reactions: List<ReactionItem>, reacters: List<UserThumbnail>) {
        this.reactions = reactions
        // One closure serves both the long-press and the label-tap paths, so both send the same
        // preview-clicked event for this resource.
        val clickStateFun = { emitReactionsPreviewClicked(resourceType) }
        reactionGroup.setReactions(
            reactionList = reactions,
            onReactionSelected = { reactionViewState -> onReactionViewStateChanged(clickStateFun, resourceType, reactionViewState) }
        )
        // Without a label this step is skipped. An empty reacters list hides the label;
        // bindFeedRecipe always passes an empty list, so feed recipes never show it.
        reactersTextView?.let { textView ->
            if (reacters.isEmpty()) {
                textView.visibility = View.GONE
            } else {
                textView.visibility = View.VISIBLE
                textView.text = buildReactersText(textView.context, reacters)
                textView.setOnClickListener { onReactersClick(clickStateFun, it) }
            }
        }
    }

    private fun emitReactionsPreviewClicked(resourceType: ReactionResourceType) {
        listener.onEvent(ReactionEvent.OnReactersPreviewClicked(resourceType, loggingContext))
    }

    private fun onReactionViewStateChanged(clickStateFun: () -> Unit, resourceType: ReactionResourceType, reactionViewState: ReactionAction) {
        // Long press opens the preview path. Select and deselect change the counts and report
        // them.
        when (reactionViewState) {
            is ReactionAction.LongPress -> clickStateFun()
            is ReactionAction.Select -> addSelectedReaction(reactionViewState, resourceType)
            is ReactionAction.Deselect -> removeSelectedReaction(reactionViewState, resourceType)
        }
    }

    private fun onReactersClick(clickStateFun: () -> Unit, it: View) {
        clickStateFun()
    }

    private fun buildReactersText(context: Context, reacters: List<UserThumbnail>): CharSequence {
        // One reacter shows that user's name. Two or more show only the first name with the "and
        // others" string; for example, [A, B, C] names only A. The 0 case is not reached through
        // bind, which hides the label instead.
        return when (reacters.size) {
            0 -> ""
            1 -> context.getString(R.string.reacted_by_user, reacters.first().name)
            else -> context.getString(R.string.reacted_by_user_and_others, reacters.first().name)
        }
    }

    private fun addSelectedReaction(
        reactionViewState: ReactionAction,
        resourceType: ReactionResourceType
    ) {
        // The count changes and the group redraws before the event is sent, so the listener
        // receives the list that already includes this emoji.
        reactions = reactions.addOrIncrementReaction(reactionViewState.emojiUnicode)
        reactionGroup.updateReactions(reactions)
        listener.onEvent(
            ReactionEvent.AddSelectedReactions(
                resourceType = resourceType,
                emojiUnicode = reactionViewState.emojiUnicode,
                loggingContext = loggingContext,
                reactions = reactions
            )
        )
    }

    private fun removeSelectedReaction(
        reactionViewState: ReactionAction,
        resourceType: ReactionResourceType
    ) {
        // Works the same way as adding: the decremented list is stored and drawn first, then
        // reported with the same resource and logging context.
        reactions = reactions.decrementReaction(reactionViewState.emojiUnicode)
        reactionGroup.updateReactions(reactions)
        listener.onEvent(
            ReactionEvent.RemoveSelectedReactions(
                resourceType = resourceType,
                emojiUnicode = reactionViewState.emojiUnicode,
                loggingContext = loggingContext,
                reactions = reactions
            )
        )
    }
}
