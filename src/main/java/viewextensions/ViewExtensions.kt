package viewextensions

import android.view.View
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.linkify2.LinkSpanApplier
import app.linkify2.MentionLinkifier
import com.torvera.android.entity.Mention

/**
 * Pads the view by the system bars' insets (status bar above, navigation bar below), so that its content is not
 * drawn under them; the padding follows every new inset.
 */
fun View.applySystemBarsInsetsAsPadding() {
    val start = paddingStart
    val top = paddingTop
    val end = paddingEnd
    val bottom = paddingBottom
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.setPaddingRelative(start, top + bars.top, end, bottom + bars.bottom)
        insets
    }
}

/**
 * Shows [html] (a recipe's story) as formatted text, its links made into link spans and its [mentions] into the
 * mentioned users' handles.
 */
fun TextView.renderHtml(
    html: String,
    mentions: List<Mention>,
    linkSpanApplier: LinkSpanApplier,
    mentionLinkifier: MentionLinkifier,
) {
    text = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
    linkSpanApplier.processText(this, null)
    mentionLinkifier.linkifyMentions(this, null, mentions)
}
