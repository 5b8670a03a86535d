/*
 * Turns "@" mentions in Compose text into links backed by a map from tag to user id. applyMentions
 * must run first: it merges the given mentions into the map and styles every match of the mention
 * pattern. handleClick then finds the match under the tap offset and strips directional control
 * characters from it. It navigates only if the cleaned tag is in the map, so a styled tag with no
 * known user ignores taps.
 */
package app.linkify2

import android.content.Context
import com.torvera.android.entity.Mention
import app.crash.report.MessageErrorListener
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.navigation.NavController

/**
 * To be used with Strings containing mentions
 *
 * @param mentionLink link type to be used for the mentions
 */
open class MentionLinkHandler(
    private val context: Context,
    private val navController: NavController,
    linkColor: Color,
    private val logger: MessageErrorListener,
    private val mentionLink: UserLinkType,
) : AbstractLinkAnnotator(linkColor, mentionLink) {

    /**
     * Keys are "@" plus torveraId and values are the user id as text. Entries accumulate across
     * applyMentions calls, and a repeated tag takes the later id.
     */
    private var mentionIdsByTag: Map<String, String> = emptyMap()

    open fun handleClick(
        annotatedString: AnnotatedString,
        offset: Int,
        linkClicked: ((String, LinkType) -> Unit)?
    ) {
        // The end is exclusive: for a link spanning 5 until 10, offset 10 misses it; the first
        // spec that covers the offset wins.
        findLinks(annotatedString).firstOrNull { offset >= it.start && offset < it.end }?.let { link ->
            val mentionTag = stripBidiControls(link.text)
            // With the map {"@chef" -> "42"}, onBeforeClick and navigate receive "42", while the
            // caller's callback receives "@chef".
            mentionIdsByTag[mentionTag]?.let { mentionId ->
                mentionLink.onBeforeClick(context, mentionId)

                try {
                    mentionLink.navigate(context, navController, mentionId)
                } catch (exception: IllegalStateException) {
                    logger.onError(exception)
                }

                linkClicked?.invoke(mentionTag, mentionLink)
            }
        }
    }

    /**
     * Only the type's own builder style is applied here, without the annotator's link color or
     * string annotation.
     */
    open fun applyLinks(builder: AnnotatedString.Builder) {
        findLinks(builder.toAnnotatedString()).forEach { link ->
            link.type.builderStyle()?.invoke(builder, link.start, link.end)
        }
    }

    fun applyMentions(builder: AnnotatedString.Builder, mentions: List<Mention>) {
        updateMentionMap(mentions)
        applyLinks(builder)
    }

    private fun updateMentionMap(mentions: List<Mention>) {
        // Entries on the right of the plus replace existing keys: an old {"@ann" -> "1"} plus a
        // new mention for ann with id 7 gives {"@ann" -> "7"}.
        mentionIdsByTag = mentionIdsByTag + mentions.map {
            "@${it.torveraId}" to it.userId.value.toString()
        }.toMap()
    }

    /**
     * Mention text can carry directional formatting characters; removing them lets the tapped text
     * match the map keys.
     */
    private fun stripBidiControls(wrappedMention: String): String {
        return wrappedMention.replace(Regex("[\\u200F\\u202A\\u202C\\u200F]"), "")
    }
}
