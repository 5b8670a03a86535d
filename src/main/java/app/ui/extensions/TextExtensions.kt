package app.ui.extensions

import android.content.Context
import android.text.format.DateUtils
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.torvera.android.entity.Text
import com.torvera.android.entity.TextDate
import com.torvera.android.entity.TextDateFormat
import com.torvera.android.entity.TextPlural
import com.torvera.android.entity.TextResource
import com.torvera.android.entity.TextString
import dates.TimeFormatter
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import android.widget.TextView

/**
 * Returns the count of all visible glyphs in this String. The length of String is counted by the
 * number of "characters" (i.e. UTF-16 code units) which can double the length of Strings which include
 * many wide character glyphs such as Emojis. This property returns the count of graphemes which
 * will be the human visible count of glyphs.
 *
 * @return Human visible count of graphemes i.e. glyphs.
 */
fun String.countGraphemes(): Int {
    // \X matches extended grapheme clusters: "e" plus a combining acute accent has length 2 but
    // counts 1.
    return "\\X".toRegex().findAll(this).count()
}

/**
 * This when has no else, so each new Text subtype needs its own branch here.
 */
fun Context.resolveText(text: Text): String = when (text) {
    is TextString -> text.text
    is TextResource -> {
        // Text arguments are resolved first, recursively, so the formatter receives strings; other
        // arguments pass through unchanged.
        val formatArgs = text.formatArgs.resolveAll(this)
        resources.getStringFormatted(text.id, *formatArgs.toTypedArray())
    }
    is TextPlural -> {
        val formatArgs = text.formatArgs.resolveAll(this)
        resources.getQuantityStringFormatted(text.pluralId, text.quantity, *formatArgs.toTypedArray())
    }
    is TextDate -> formatDate(text).toString()
}

/**
 * Reads LocalContext, so it can only be called during composition.
 */
@Composable
fun resolve(text: Text): String = LocalContext.current.resolveText(text)

private fun List<Any>.resolveAll(context: Context): List<Any> {
    return map { if (it is Text) context.resolveText(it) else it }
}

private fun Context.formatDate(text: TextDate): CharSequence {
    return when (text.format) {
        TextDateFormat.DEFAULT -> TimeFormatter.formatDateTime(this, text.dateTime, DateUtils.FORMAT_SHOW_YEAR)
        TextDateFormat.SHORT_MONTH -> TimeFormatter.formatDateTime(this, text.dateTime, DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_ABBREV_MONTH)
        TextDateFormat.SHORT_RELATIVE_TIME_SPAN -> TimeFormatter.formatRelativeTimeSpan(this, text.dateTime, DateUtils.FORMAT_ABBREV_RELATIVE)
    }
}

fun AlertDialogBuilder.setDialogMessage(text: Text): AlertDialogBuilder {
    return setMessage(context.resolveText(text))
}

fun TextView.setTextResolved(text: Text) {
    setText(context.resolveText(text))
}
