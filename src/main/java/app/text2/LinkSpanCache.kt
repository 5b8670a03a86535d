/*
 * Memoizes Android spans for Compose link and URL annotations, so repeated lookups return one span
 * per key. Each of the three weak maps serves one input kind. An entry can be dropped once its key
 * is no longer strongly referenced elsewhere.
 */
package app.text2

import android.text.style.ClickableSpan
import android.text.style.URLSpan
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.UrlAnnotation
import java.util.WeakHashMap

internal class LinkSpanCache {
    private val annotationUrlSpans: WeakHashMap<UrlAnnotation, URLSpan> = WeakHashMap()

    private val urlRangeSpans: WeakHashMap<AnnotatedString.Range<LinkAnnotation.Url>, URLSpan> =
        WeakHashMap()

    private val linkRangeSpans: WeakHashMap<AnnotatedString.Range<LinkAnnotation>, LinkClickableSpan> =
        WeakHashMap()

    /**
     * Keys compare by equals, so an equal range built elsewhere gets the cached span. The new span
     * keeps only the item, not the range's positions.
     */
    fun linkSpan(linkRange: AnnotatedString.Range<LinkAnnotation>): ClickableSpan {
        return linkRangeSpans.getOrPut(linkRange) {
            LinkClickableSpan(linkRange.item)
        }
    }

    fun urlRangeSpan(urlRange: AnnotatedString.Range<LinkAnnotation.Url>): URLSpan {
        return urlRangeSpans.getOrPut(urlRange) {
            URLSpan(urlRange.item.url)
        }
    }

    fun annotationUrlSpan(urlAnnotation: UrlAnnotation): URLSpan {
        return annotationUrlSpans.getOrPut(urlAnnotation) {
            URLSpan(urlAnnotation.url)
        }
    }
}
