/*
 * Turns known user mentions into links. linkifyMentions adds each mention's "@handle" and user ID
 * to a map, wraps the first occurrence of each handle with BidiFormatter, writes the text back and
 * then adds click spans matched by the UserLinkType pattern. On click, bidi marks are stripped and
 * the handle is looked up to get the ID used for navigation.
 */
package app.linkify2

import android.text.BidiFormatter
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.TextView
import androidx.navigation.Navigation
import app.crash.report.MessageErrorListener
import app.linktouch.LinkTouchListener
import com.torvera.android.entity.Mention

class MentionLinkifier(
    private val logger: MessageErrorListener,
    private val mentionLink: UserLinkType,
) : TextViewLinkifier() {
    // Maps "@handle" mention text to user ID
    private var mentionMap: Map<String, String> = emptyMap()

    fun linkifyMentions(
        textView: TextView,
        linkClicked: ((String, LinkType) -> Unit)?,
        mentions: List<Mention>,
    ) {
        putMentions(mentions)
        val text = SpannableString.valueOf(textView.text)
        val wrappedMentions = wrapMentions(text)
        // processText reads the text back from the view, so the wrapped text must be set first.
        textView.text = wrappedMentions
        processText(textView, linkClicked)
    }

    override fun processText(textView: TextView, linkClicked: ((String, LinkType) -> Unit)?) {
        val text = SpannableString.valueOf(textView.text)
        // With no callback, no click spans are added, but the text is still written back and the
        // touch listener is still set.
        if (linkClicked != null) {
            val links: List<LinkSpec> = findLinks(text, mentionLink)
            for (link in links) {
                applyClickSpan(link, text) { widgetView -> onMentionClick(this@MentionLinkifier, link, linkClicked, widgetView) }
            }
        }
        textView.text = text
        textView.setOnTouchListener(LinkTouchListener(text, logger))
    }

    private fun putMentions(mentions: List<Mention>) {
        // Entries from earlier calls are kept, and a repeated handle takes the newer user ID. A
        // mention with torveraId "ann" and user ID 42 gives "@ann" -> "42".
        mentionMap = mentionMap.plus(mentions.map { mention -> "@${mention.torveraId}" to mention.userId.value.toString() }.toMap())
    }

    private fun stripBidiMarks(wrappedMention: String): String {
        /*
         * Bidi marks around a mention keep it from matching the keys of the mention map,
         * so they are stripped before the lookup.
         */
        return wrappedMention.replace("[\u200E\u200F\u202A\u202B\u202C]".toRegex(), "")
    }

    /**
     * Iterate the map and wrap the first occurrence of each key in the text with Unicode bidi marks
     */
    private fun wrapMentions(text: SpannableString): Spannable {

        val wrappedSb = SpannableStringBuilder(text)
        mentionMap.entries.forEach {
            // indexOf finds only the first occurrence, and endIndex is used only once the -1 case
            // is excluded. For "hi @ann" the key spans 3..7, and those chars are replaced by the
            // wrapped form.
            var startIndex = wrappedSb.indexOf(it.key)
            val endIndex = startIndex + it.key.length
            if (startIndex > -1) {
                wrappedSb.replace(startIndex, endIndex, BidiFormatter.getInstance().unicodeWrap(it.key))
            }

        }
        return SpannableString.valueOf(wrappedSb)
    }

    companion object {
        private fun onMentionClick(
            m: MentionLinkifier,
            link: LinkSpec,
            linkClicked: (String, LinkType) -> Unit,
            widgetView: View,
        ) {
            val cleanedText = m.stripBidiMarks(link.text)
            // A handle missing from the map makes the click do nothing: there is no onBeforeClick,
            // no navigate and no callback.
            m.mentionMap[cleanedText]?.let {
                m.mentionLink.onBeforeClick(widgetView.context, it)
                try {
                    // navigate receives the user ID such as "42", while the callback below
                    // receives the cleaned handle "@ann".
                    m.mentionLink.navigate(widgetView.context, Navigation.findNavController(widgetView), it)
                } catch (e: IllegalStateException) {
                    m.logger.onError(e)
                }
                linkClicked(cleanedText, m.mentionLink)
            }
        }
    }
}
