/*
 * Shows text in an inner ExpandableTextView with a separate show more or show less button, which
 * appears only when the text has more lines than the collapsed limit. setContent lifts the line
 * limit and schedules a one-shot layout callback. That callback sets the button's visibility,
 * reapplies the limit and runs each link handler in a posted message. The inner view reports each
 * finished expand or collapse through handleTextStateChanged, which relabels the button or hides
 * it.
 */
package com.torvera.android.ui.views.expandabletextview

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.TextViewCompat
import com.torvera.android.entity.Mention
import app.binding.ExpandableTextBinding
import app.linkify2.MentionLinkifier
import app.linkify2.TextViewLinkifier
import uiresources.R
import app.ui.extensions.layoutInflater

class ButtonControlledExpandableTextView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {
    private val binding: ExpandableTextBinding = ExpandableTextBinding.inflate(layoutInflater, this)

    /**
     * Mirrors the inner view's state and changes only when that view reports a finished expand or
     * collapse.
     */
    private var expanded = false
    private var collapsedMaxLines: Int = 3
    private var mentions: List<Mention> = emptyList()
    private var showCollapseButton = true
    /**
     * Receives the Mention whose "@" plus torveraId equals the clicked link text; by default,
     * clicks are ignored.
     */
    var mentionClickAction: (Mention) -> Unit = ::ignoreMention

    init {
        context.obtainStyledAttributes(attrs, R.styleable.ButtonControlledExpandableTextView, 0, 0)
            .apply {
                setupContentMaxLines(this)
                setupExpandableTextView(this)
                // Read after setupExpandableTextView may already have called setContent, but the
                // flag is consulted only later, in the layout callback and the state callback.
                showCollapseButton = getBoolean(R.styleable.ButtonControlledExpandableTextView_showCollapseButton, true)
                recycle()
            }

        setupMoreTextClick()
    }

    /**
     * True once the text is expanded while showCollapseButton is off, so the button disappears
     * after expanding and cannot collapse the text again.
     */
    private val shouldHideTheCollapseButton get() = expanded && !showCollapseButton

    private fun handleTextStateChanged(isExpanded: Boolean) {
        // Stored first so that shouldHideTheCollapseButton sees the new state. For example, with
        // showCollapseButton false, expanding hides the button, and nothing here shows it again.
        this.expanded = isExpanded
        val textRes = if (isExpanded) {
            R.string.show_less
        } else {
            R.string.show_more
        }
        if (shouldHideTheCollapseButton) {
            binding.text.visibility = View.GONE
        }
        binding.text.setText(textRes)
    }

    private fun ignoreMention(mention: Mention) {}

    private fun addLinkHandlers(linkHandlers: Array<out TextViewLinkifier>) {
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removes itself on the first call, so the body runs once per setContent, on the
                // first layout after the new text.
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                // lineCount is the full count because setContent lifted maxLines. For example,
                // with a limit of 3 and 5 lines the button shows; collapseWithAnimation acts only
                // if the inner view is expanded, and setCollapsedMaxLines then reapplies the limit
                // in every case.
                if (binding.expandableText.lineCount > collapsedMaxLines && !shouldHideTheCollapseButton) {
                    binding.text.visibility = View.VISIBLE
                    binding.expandableText.apply {
                        collapseWithAnimation()
                        setCollapsedMaxLines(this@ButtonControlledExpandableTextView.collapsedMaxLines)
                    }
                } else {
                    binding.text.visibility = View.GONE
                }
                for (linkHandler in linkHandlers) {
                    // Each handler runs in its own posted message after this layout pass.
                    post {
                        when {
                            // Only a MentionLinkifier with stored mentions links mentions; with an
                            // empty list it falls back to processText. The lookup uses first,
                            // which throws NoSuchElementException when no stored mention matches
                            // the clicked text.
                            linkHandler is MentionLinkifier && mentions.isNotEmpty() -> {
                                linkHandler.linkifyMentions(
                                    binding.expandableText,
                                    { text, _ ->
                                        mentions.first { mention ->
                                            "@${mention.torveraId}" == text
                                        }.let {
                                            mentionClickAction(it)
                                        }
                                    },
                                    mentions
                                )
                            }
                            else -> linkHandler.processText(binding.expandableText)
                        }
                    }
                }
            }
        })
    }

    private fun setupMoreTextClick() {
        // Relabelling follows through the state callback once the toggle's expand or collapse
        // finishes.
        binding.text.setOnClickListener {
            binding.expandableText.toggle()
        }
    }

    private fun setupContentMaxLines(typedArray: TypedArray) {
        // An explicit contentMaxLines attribute wins; otherwise the expandable_text_max_lines
        // integer resource sets the limit, which is also applied to the inner view at once.
        val maxLinesToApply = typedArray.getInteger(
            R.styleable.ButtonControlledExpandableTextView_contentMaxLines,
            resources.getInteger(R.integer.expandable_text_max_lines)
        )
        collapsedMaxLines = maxLinesToApply
        binding.expandableText.setCollapsedMaxLines(collapsedMaxLines)
    }

    private fun setupExpandableTextView(typedArray: TypedArray) {
        // Non-blank XML text goes through setContent with no mentions or handlers, which still
        // schedules the layout callback that sets up the button.
        typedArray.getString(R.styleable.ButtonControlledExpandableTextView_contentText).orEmpty().run {
            if (this.isNotBlank()) {
                setContent(this)
            }
        }
        binding.expandableText.setStateChangedCallback(::handleTextStateChanged)
        val textAppearanceResId =
            typedArray.getResourceId(R.styleable.ButtonControlledExpandableTextView_contentTextAppearance, -1)
        if (textAppearanceResId != -1) {
            TextViewCompat.setTextAppearance(binding.expandableText, textAppearanceResId)
        }
    }

    fun setContent(
        contentText: CharSequence,
        mentions: List<Mention> = emptyList(),
        vararg linkHandlers: TextViewLinkifier
    ) {
        // The posted linkify step reads this field when it runs, not when it is scheduled.
        this.mentions = mentions
        addLinkHandlers(linkHandlers)
        binding.expandableText.apply {
            // Lifted before the text is set so the layout callback can count every line; that
            // callback restores the collapsed limit.
            maxLines = Integer.MAX_VALUE
            text = contentText
        }
    }
}
