/*
 * Turns an EditText into a mention editor. A text watcher spots an '@' typed at the start or after
 * a space or newline, and records where the query begins. From then on, each change to the text
 * between that point and the caret goes to mentionSuggestionsQueryListener as a RunQuery event.
 * Typing a separator, moving the caret before the query or clicking the field ends mention mode
 * through resetMentionState, which sends HideInfo. insertMention swaps the query for the chosen
 * handle, and setTextInitialValue loads text without passing it through the watcher.
 */
package com.torvera.android.ui.views.mentions

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import com.torvera.android.entity.ids.UserId
import ui.mentions.suggestions.model.MentionSuggestionsEvent.HideInfo
import ui.mentions.suggestions.model.MentionSuggestionsEvent.Retry
import ui.mentions.suggestions.model.MentionSuggestionsEvent.RunQuery
import ui.mentions.suggestions.model.MentionSuggestionsEvent.ShowInfo
import kotlin.math.max
import ui.mentions.suggestions.MentionEventHandler

class MentionsEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatEditText(context, attrs, defStyleAttr) {

    companion object {
        /**
         * These characters end a mention, and one of them must come right before an '@' for it to
         * start a mention; other whitespace does not count.
         */
        private val mentionTerminators = listOf(' ', '\n')
    }

    var mentionSuggestionsQueryListener: MentionEventHandler? = null
    private var mentionActive = false
    /**
     * This is the index just after the '@', so the query is text[mentionStartPosition, caret); it
     * is 0 while no mention is active.
     */
    private var mentionStartPosition = 0
    /**
     * RunQuery and Retry events receive this list object itself, so later setPrioritySuggestions
     * calls change what any listener keeping it sees.
     */
    private val prioritySuggestions = mutableListOf<UserId>()
    private val mentionTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        private fun isSeparatorAfterMention(sequence: CharSequence, position: Int) =
            mentionActive && sequence[position].isSeparator()

        private fun isMentionTriggerAt(sequence: CharSequence, position: Int, text: CharSequence): Boolean {
            return sequence.isNotEmpty() && position == 0 && text[position].isTrigger() ||
                position > 0 && text[position - 1].isSeparator() && text[position].isTrigger()
        }

        // True once the caret has moved back before the '@': with a start of 4, a position of 2
        // gives 4 > 3.
        fun isPastMention(mentionPosition: Int, position: Int) = mentionPosition > position + 1

        override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            // User just entered or deleted something
            if (mentionActive && (text.isNullOrEmpty())) {
                resetMentionState()
            }
            // This is the index of the character just before the caret, usually the one just
            // typed, clamped to 0 when the caret is at the start.
            val position = max(selectionStart - 1, 0)

            if (text != null) {
                when {
                    isSeparatorAfterMention(text, position) -> {
                        resetMentionState()
                    }
                    // For "hi @" with the caret at 4, position is 3, text[2] is a space and
                    // text[3] is '@', so the query starts at 4. With no priority ids the listener
                    // only gets ShowInfo, otherwise it gets Retry with them.
                    isMentionTriggerAt(text, position, text) -> {
                        mentionActive = true
                        mentionStartPosition = position + 1
                        if (prioritySuggestions.isEmpty()) {
                            mentionSuggestionsQueryListener?.onEvent(ShowInfo)
                        } else {
                            mentionSuggestionsQueryListener?.onEvent(Retry(prioritySuggestions))
                        }
                    }
                    isPastMention(mentionStartPosition, position) -> {
                        resetMentionState()
                    }
                    // Continuing the example, typing "bo" sends RunQuery for subSequence(4, 6),
                    // which is "bo".
                    mentionActive -> notifyMentionQuery(text.subSequence(mentionStartPosition, position + 1))
                }
            }
        }

        override fun afterTextChanged(s: Editable?) {
        }
    }

    init {
        addTextChangedListener(mentionTextWatcher)
        setOnClickListener {
            handleClick(it)
        }
    }

    private fun handleClick(view: View?) {
        when {
            mentionActive -> resetMentionState()
        }
    }

    private fun resetMentionState() {
        mentionActive = false
        mentionStartPosition = 0
        mentionSuggestionsQueryListener?.onEvent(HideInfo)
    }

    private fun Char.isSeparator() = this in mentionTerminators
    private fun Char.isTrigger() = this == '@'

    private fun notifyMentionQuery(query: CharSequence) {
        mentionSuggestionsQueryListener?.onEvent(RunQuery(query.toString(), prioritySuggestions))
    }

    fun setPrioritySuggestions(prioritySuggestions: List<UserId>) {
        // Replaces the previous ids with the given list.
        this.prioritySuggestions.clear()
        this.prioritySuggestions.addAll(prioritySuggestions.toList())
    }

    /** Puts the picked user's handle in place of the query typed after the '@', followed by a space. */
    fun insertMention(mention: String) {
        val editable = text ?: return
        if (!mentionActive) return
        val start = mentionStartPosition
        val end = max(selectionStart, start)
        // The state is reset before the replace so that the watcher, run by the replace, sees no
        // active mention and sends no RunQuery for the inserted text. end is never below start,
        // which keeps the range valid.
        resetMentionState()
        editable.replace(start, end, "$mention ")
    }

    fun setTextInitialValue(text: CharSequence?) {
        // The watcher is detached around setText so that loading a value neither starts a mention
        // nor sends events.
        removeTextChangedListener(mentionTextWatcher)
        setText(text)
        addTextChangedListener(mentionTextWatcher)
    }
}
