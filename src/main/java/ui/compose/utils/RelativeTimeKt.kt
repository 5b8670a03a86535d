package ui.compose.utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import dates.TimeFormatter
import org.joda.time.DateTime

/**
 * The time from now of a date, e.g. "5 min. ago".
 */
@Composable
fun DateTime.formatRelativeTime(): String =
    TimeFormatter.formatRelativeTimeSpan(LocalContext.current, this, 0).toString()
