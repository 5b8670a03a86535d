/*
 * Formats a date-time as relative text through TimeFormatter. In previews and under Robolectric it
 * returns a fixed string instead, so no formatter runs there.
 */
package ui.compose.utils

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import dates.TimeFormatter
import org.joda.time.DateTime

@Composable
fun getRelativeTime(dateTime: DateTime, context: Context = LocalContext.current): String {
    return if(isInPreview) {
        "1秒前"
    }
    else {
        TimeFormatter.formatRelativeTimeSpan(context, dateTime, 0).toString()
    }
}
