/*
 * Displays text that, while collapsed and at least trimLines lines long, is cut to those lines and
 * ends with an ellipsis plus a clickable trim label. setContentText stores the text, mentions and
 * link handlers, sets the plain text, and then posts one task per handler. Each task links the
 * text and, when needed, switches to the collapsed form after layout. Clicking the label's
 * ToggleSpan flips collapsed, sets the text again and calls the parent's toggleExpanded. Mention
 * clicks are matched to "@handle" and IdLinkType clicks go to the recipe id listener.
 */
package com.torvera.android.ui.views.readmore

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.annotation.ColorInt
import com.torvera.android.entity.Mention
import com.torvera.android.ui.views.expandabletextview.ExpandableTextView
import app.linkify2.IdLinkType
import app.linkify2.LinkType
import app.linkify2.MentionLinkifier
import app.linkify2.TextViewLinkifier
import res.R

class ReadMoreTextView(context: Context, attrs: AttributeSet?) : ExpandableTextView(context, attrs) {
    /**
     * Holds the full plain text; rawText reads it, and setContentText overwrites it.
     */
    private var text = ""
    private var bufferType: TextView.BufferType = TextView.BufferType.NORMAL
    private var collapsed: Boolean = true
    private var trimLines: Int = DEFAULT_TRIM_LINES
    private var trimText: String = "Read More"
    private val toggleSpan = ToggleSpan()
    private var mentions: List<Mention> = emptyList()
    private var linkHandlers: List<TextViewLinkifier> = emptyList()
    private var mentionClickAction: (Mention) -> Unit = { _ -> }
    private var recipeIdClickAction: (String) -> Unit = { _ -> }

    @ColorInt
    private var trimTextColor: Int

    init {
        // trimTextColor falls back to the current text color, and trimLines keeps
        // DEFAULT_TRIM_LINES (3) when the attribute is absent.
        context.obtainStyledAttributes(attrs, R.styleable.ReadMoreTextView).apply {
            text = getString(R.styleable.ReadMoreTextView_text).orEmpty()
            trimText = getString(R.styleable.ReadMoreTextView_trimText).orEmpty()
            trimTextColor = getColor(R.styleable.ReadMoreTextView_trimTextColor, currentTextColor)
            trimLines = getInt(R.styleable.ReadMoreTextView_trimLines, trimLines)
            recycle()
        }

        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Runs only once; layout and lineCount are meaningful only after the first layout
                // pass.
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                setContentText(rawText)
            }
        })
    }

    private fun bindLinkHandler(textHandler: TextViewLinkifier, mentions: List<Mention>) {
        // A MentionLinkifier with an empty mention list falls through to plain processText, as
        // does any other linkifier.
        if (textHandler is MentionLinkifier && mentions.isNotEmpty()) {
            textHandler.linkifyMentions(
                this,
                { text, _ ->
                    handleMentionLink(mentions, text)
                },
                mentions
            )
        } else {
            textHandler.processText(this) { link, type -> handleLinkClick(link, type) }
        }
    }

    private fun handleMentionLink(
        mentions: List<Mention>,
        text: String
    ) {
        // The first mention whose "@" plus handle equals the clicked text wins; if nothing
        // matches, no listener is called.
        val mention = mentions.firstOrNull { mention ->
            "@${mention.handle}" == text
        }
        mention?.also(mentionClickAction)
    }

    private fun handleLinkClick(link: String, type: LinkType) {
        // Links of any type other than IdLinkType are ignored.
        if (type is IdLinkType) {
            recipeIdClickAction(link)
        }
    }

    private val rawText: CharSequence get() = text

    @get:SuppressLint("SetTextI18n")
    private val trimmedText: CharSequence
        get() = if (collapsed && trimLines <= lineCount) {
            setCollapsedMaxLines(trimLines)
            // getText() is the TextView's current text, not the private field, so spans added by
            // the link handlers survive the trim.
            val str = SpannableString(getText())
            // This is the end offset of the last kept line; clamping at 0 keeps trimLines of 0
            // from asking for line -1.
            val lineEnd = layout.getLineEnd((trimLines - 1).coerceAtLeast(0))
            // Leaves room for the ellipsis and label, e.g. lineEnd 120, "Read More" (9 chars) and
            // padding 4 give end 107; short text clamps to 0.
            val end = (lineEnd - (trimText.length + SPAN_PADDING)).coerceAtLeast(0)
            val trimmedText = SpannableStringBuilder(str, 0, end)
                .append(ELLIPSIS)
                .append(trimText)
            trimmedText.appendToggleSpan()
        } else {
            rawText
        }

    private fun SpannableStringBuilder.appendToggleSpan(): CharSequence {
        // The span covers only the trailing label, not the ellipsis, so only the label is
        // clickable.
        setSpan(toggleSpan, length - trimText.length, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return this
    }

    @SuppressLint("WrongViewCast")
    private fun showCollapsed() {
        super.setText(trimmedText, bufferType)
        // LinkMovementMethod is needed for ClickableSpan taps to register; a transparent highlight
        // hides the tap flash.
        movementMethod = LinkMovementMethod.getInstance()
        highlightColor = Color.TRANSPARENT
    }

    fun toggle() {
        collapsed = !collapsed
        // Re-setting the text re-posts linking and the collapse check for the new state.
        setContentText(rawText)
        toggleExpanded()
    }

    /**
     * The default arguments reuse the last mentions and handlers, so calls from toggle and the
     * layout listener keep them.
     */
    fun setContentText(
        contentText: CharSequence,
        mentions: List<Mention> = this.mentions,
        vararg linkHandlers: TextViewLinkifier = this.linkHandlers.toTypedArray()
    ) {
        super.setText(contentText, bufferType)
        this.mentions = mentions
        this.linkHandlers = linkHandlers.toList()
        text = contentText.toString()
        bufferType = TextView.BufferType.NORMAL
        // With no handlers nothing is posted, so the text is neither linked nor collapsed; with
        // several handlers the collapse check runs once per handler.
        linkHandlers.forEach {
            post {
                bindLinkHandler(it, mentions)
                if (collapsed && trimLines <= lineCount) {
                    showCollapsed()
                }
            }
        }
    }

    fun setOnMentionClickListener(mentionClickAction: (Mention) -> Unit) {
        this.mentionClickAction = mentionClickAction
    }

    fun setOnRecipeIdClickListener(recipeIdClickAction: (String) -> Unit) {
        this.recipeIdClickAction = recipeIdClickAction
    }

    @JvmName("setTrimLines")
    fun setTrimLines(trimLines: Int) {
        this.trimLines = trimLines
    }

    @JvmName("setTrimText")
    fun setTrimText(trimText: String) {
        this.trimText = trimText
    }

    @JvmName("setTrimTextColor")
    fun setTrimTextColor(@ColorInt trimTextColor: Int) {
        this.trimTextColor = trimTextColor
    }

    private inner class ToggleSpan : ClickableSpan() {

        override fun updateDrawState(ds: TextPaint) {
            // Not calling super drops ClickableSpan's default link color and underline, so the
            // label is drawn bold in trimTextColor.
            ds.color = trimTextColor
            ds.typeface = Typeface.DEFAULT_BOLD
        }

        override fun onClick(widget: View) {
            toggle()
        }
    }

    companion object {
        /**
         * The ellipsis carries two trailing spaces before the label is appended.
         */
        private const val ELLIPSIS = "…  "
        /**
         * These are extra characters cut beyond the label's length when computing where the
         * trimmed text ends.
         */
        private const val SPAN_PADDING = 4
        private const val DEFAULT_TRIM_LINES = 3
    }
}
