/*
 * Shows reaction counters for a fixed set of three emoji read from string resources, followed by a
 * "more" button that opens an emoji picker. setReactions stores the callback and then calls
 * updateReactions. updateReactions inflates the views once, binds each local emoji to its matching
 * server reaction, and sets up the more button. Taps, long presses and picker choices all reach
 * that one callback as ReactionAction values, so setReactions must run before the user can click
 * anything.
 */
package com.torvera.android.ui.views.reactions

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import app.binding.CounterItemBinding
import app.binding.SimpleImageBinding
import com.torvera.android.entity.reactions.ReactionItem
import androidx.core.content.ContextCompat
import picker.GetRecipeCategorySearchHomeUseCase
import res.R

class ReactionsGroupView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(
    context,
    attrs,
    defStyleAttr
) {

    /**
     * Keyed by emoji unicode and filled in inflation order, so map order matches the child order.
     */
    private val emojiViews: MutableMap<String, CounterItemBinding> = mutableMapOf()
    private var moreBinding: SimpleImageBinding? = null

    private lateinit var _onReactionSelected: (ReactionAction) -> Unit

    fun setReactions(reactionList: List<ReactionItem>, onReactionSelected: (ReactionAction) -> Unit) {
        _onReactionSelected = onReactionSelected
        updateReactions(reactionList)
    }

    fun updateReactions(reactionList: List<ReactionItem>) {
        inflateViews()
        bindReactions(reactionList)
        bindMoreButton(reactionList)
    }

    private fun inflateViews() {
        // Inflates only on the first call, so later updates reuse the same views; the more button
        // is added after the emoji, which puts it at the end.
        if (emojiViews.isEmpty()) {
            getLocalEmojiList().forEach { emojiUnicode ->
                emojiViews[emojiUnicode] = CounterItemBinding.inflate(LayoutInflater.from(context), this, true)
            }
        }

        if (moreBinding == null) {
            moreBinding = SimpleImageBinding.inflate(LayoutInflater.from(context), this, true)
        }
    }

    private fun bindReactions(reactionList: List<ReactionItem>) {
        emojiViews.forEach { (emojiUnicode, binding) ->
            val reactionForEmoji: ReactionItem? = reactionList.firstOrNull { it.reaction == emojiUnicode }

            // A local emoji with no server entry is hidden; a later update that includes it shows
            // it again through bindReactionView.
            if (reactionForEmoji == null) {
                binding.content.isVisible = false
            } else {
                bindReactionView(binding, reactionForEmoji)
            }
        }
    }

    private fun bindMoreButton(reactionList: List<ReactionItem>) {
        moreBinding?.root?.apply {
            // LESS_VISIBLE_REACTIONS is 99 - 96 = 3, so the button shows for 2 reactions and is
            // hidden for 3 or more.
            isVisible = reactionList.size < LESS_VISIBLE_REACTIONS
            setOnClickListener { showEmojiPicker(buildEmojiList(reactionList)) }
        }
    }

    private fun buildEmojiList(serverList: List<ReactionItem>): List<String> {
        val reactionEmojiList: List<String> = serverList.map { reactionItem -> reactionItem.reaction }.toList()
        // union keeps the local emoji first and adds only new server emoji, e.g. local [a, b, c]
        // and server [b, d] give [a, b, c, d].
        return getLocalEmojiList().union(reactionEmojiList).toList()
    }

    private fun getLocalEmojiList(): ArrayList<String> {
        return arrayListOf(
            context.getString(R.string.top_emoji_1),
            context.getString(R.string.top_emoji_2),
            context.getString(R.string.top_emoji_3),
        )
    }

    private fun showEmojiPicker(reactionList: List<String>) {
        // The emoji chosen in the picker is always reported as a Select.
        GetRecipeCategorySearchHomeUseCase(context, reactionList) {
            _onReactionSelected(ReactionAction.Select(it))
        }.show(this)
    }

    private fun bindReactionView(content: CounterItemBinding, reactionItem: ReactionItem) {
        // Only a negative count hides the chip; a count of zero stays visible with an empty label
        // from formatCount.
        content.content.isVisible = reactionItem.count >= 0
        content.content.isSelected = reactionItem.isSelected
        content.subtitle.text = reactionItem.reaction
        content.title.apply {
            text = formatCount(reactionItem.count)
            if (reactionItem.isSelected) {
                TextViewCompat.setTextAppearance(this, R.style.TextAppearance_App_Body3)
            } else {
                TextViewCompat.setTextAppearance(this, R.style.TextAppearance_App_Body3)
            }
            // The color is set after the text appearance so that any color the style applies is
            // replaced.
            setTextColor(ContextCompat.getColor(context, R.color.black100))
            content.content.setOnLongClickListener {
                _onReactionSelected(ReactionAction.LongPress(reactionItem.reaction))
                // Returning true consumes the long press, so the click listener does not fire for
                // it as well.
                true
            }
            content.content.setOnClickListener { onReactionClick(reactionItem) }
        }
    }

    private fun formatCount(reactionCount: Int): String {
        return when {
            // 1 to 99 show as-is, anything above shows "99" (e.g. 150 gives "99"), and zero or
            // negative gives an empty string.
            reactionCount in MAX_NUMBER_OF_REACTIONS downTo 1 -> reactionCount.toString()
            reactionCount > MAX_NUMBER_OF_REACTIONS -> "$MAX_NUMBER_OF_REACTIONS"
            else -> ""
        }
    }

    /**
     * The item's selection state at bind time decides whether a tap means Deselect or Select.
     */
    private fun onReactionClick(reactionItem: ReactionItem) {
        if (reactionItem.isSelected) {
            _onReactionSelected(ReactionAction.Deselect(reactionItem.reaction))
        } else {
            _onReactionSelected(ReactionAction.Select(reactionItem.reaction))
        }
    }

    companion object {
        private const val MAX_NUMBER_OF_REACTIONS = 99
        private const val LESS_VISIBLE_REACTIONS = MAX_NUMBER_OF_REACTIONS - 96
    }
}
