package window.mode

import android.app.Notification
import androidx.core.app.NotificationCompat

/**
 * A notification that would show a blank page (neither title nor text) is not posted; a group summary,
 * which shows its children rather than text of its own, is kept.
 */
fun Notification.shouldExcludeNotificationDueToBlankPageWrapperFeature(): Boolean =
    flags and Notification.FLAG_GROUP_SUMMARY == 0 &&
        NotificationCompat.getContentTitle(this).isNullOrBlank() &&
        NotificationCompat.getContentText(this).isNullOrBlank()
