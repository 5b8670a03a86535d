package datetime

import android.text.format.DateUtils
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import dates.TimeFormatter
import org.joda.time.DateTime

/**
 * The date of a notice as the inbox rows show it, in the device's format (abbreviated).
 */
@Composable
fun formatDateTime(dateTime: DateTime): String =
    TimeFormatter.formatDateTime(LocalContext.current, dateTime, DateUtils.FORMAT_ABBREV_ALL).toString()
