/*
 * Checks, under Robolectric, which notification channels exist once the application has started
 * and how NotificationPoster posts and cancels notices. The poster comes from Koin's global
 * context, and stopKoin after each test clears that context for the next one.
 */
package notification

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import ui.common.NotificationPoster

@RunWith(AndroidJUnit4::class)
class NotificationChannelsTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val manager = context.getSystemService(NotificationManager::class.java)

    @After
    fun tearDown() = stopKoin()

    @Test
    fun startCreatesTheThreeChannels() {
        // Maps each channel id to its importance; comparing the whole map also shows there is no
        // channel beyond these three.
        val channels = manager.notificationChannels.associate { it.id to it.importance }
        assertEquals(
            mapOf(
                "notification_channel_recipes_high_id" to NotificationManager.IMPORTANCE_HIGH,
                "notification_channel_comments_high_id" to NotificationManager.IMPORTANCE_HIGH,
                "notification_channel_others_id" to NotificationManager.IMPORTANCE_DEFAULT,
            ),
            channels,
        )
    }

    /**
     * Builds a notice on the others channel in group "g"; a null text makes a blank notice, and
     * summary marks it as the group's summary.
     */
    private fun notice(text: String?, group: String = "g", summary: Boolean = false): Notification =
        NotificationCompat.Builder(context, "notification_channel_others_id")
            .setSmallIcon(android.R.drawable.star_on).setContentText(text).setGroup(group).setGroupSummary(summary).build()

    @Test
    fun posterDropsBlankNoticesAndCancelsATagWithItsLastSummary() {
        val poster = GlobalContext.get().get<NotificationPoster>()
        // A notice without text is not posted at all, so nothing is active.
        poster.postNotification(1, notice(null))
        assertEquals(0, manager.activeNotifications.size)

        poster.postNotification(2, notice("a"), "recipe-1")
        poster.postNotification(3, notice("b"), "recipe-2")
        // The summary is posted under the hash of its group name, the id the assertions below look
        // for.
        poster.postNotification("g".hashCode(), notice(null, summary = true))
        poster.cancelByTag("recipe-1")
        // Cancelling recipe-1 removes only its own notice; the other tagged notice and the summary
        // remain.
        assertEquals(setOf(3, "g".hashCode()), manager.activeNotifications.map { it.id }.toSet())
        poster.cancelByTag("recipe-2")
        // recipe-2 was the group's last tagged notice, so cancelling it also removes the summary,
        // leaving nothing active.
        assertEquals(0, manager.activeNotifications.size)
    }
}
