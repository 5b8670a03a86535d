/*
 * Joins a list into one Spannable, putting a connector between items and a separate connector
 * before the last one.
 */
package app.ui.extensions

import android.content.res.Resources
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import common.R

fun <T : CharSequence?> List<T>.joinWithConnectors(
    resources: Resources,
    wordsConnector: String = resources.getString(R.string.words_connector),
    lastWordsConnector: String = resources.getString(R.string.last_words_connector)
): Spannable {
    // Example: ["a", "b", "c"] with ", " and "and" gives "a, b and c". Only the last connector
    // gets spaces added around it. A one-item list is returned as-is, and an empty list makes
    // first() throw.
    return if (this.size > 1) {
        SpannableStringBuilder().apply {
            this@joinWithConnectors.subList(0, this@joinWithConnectors.size - 1).joinTo(this, wordsConnector)
            append(" $lastWordsConnector ")
            append(this@joinWithConnectors[this@joinWithConnectors.size - 1])
        }
    } else {
        SpannableString.valueOf(this.first())
    }
}
