package challenges

import android.os.Bundle
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import apistub.ApiStandIn
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.ui.views.navigation.NavWrapperActivity
import java.time.Duration
import java.time.Instant
import navigation.Destinations
import network.ApiEnvironment
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The challenges (F5), opened as the screen host opens a home-graph destination, against the API stand-in. */
@RunWith(AndroidJUnit4::class)
class ChallengesTest {
    companion object {
        private lateinit var standIn: ApiStandIn

        @BeforeClass
        @JvmStatic
        fun startTheStandIn() {
            standIn = ApiStandIn().start()
            System.setProperty(ApiEnvironment.API_BASE_URL_PROPERTY, standIn.baseUrl)
        }

        @AfterClass
        @JvmStatic
        fun stopTheStandIn() {
            System.clearProperty(ApiEnvironment.API_BASE_URL_PROPERTY)
            standIn.stop()
        }
    }

    @After
    fun tearDown() = stopKoin()

    // F5: the list shows the open and the coming challenges under their sections
    @Test
    fun challengeListShowsTheChallengesByState() {
        val now = Instant.now()
        standIn.store.addContest("Pasta week", now.minus(Duration.ofHours(1)), now.plus(Duration.ofDays(3)))
        standIn.store.addContest("Soup month", now.plus(Duration.ofDays(2)), now.plus(Duration.ofDays(30)))

        val intent = NavWrapperActivity.createIntent(
            ApplicationProvider.getApplicationContext(), Destinations.challengeList, Bundle()
        )
        val activity = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.challengesRecyclerView)
        fun rows() = (0 until list.childCount).map { index ->
            val row = list.getChildAt(index)
            (row.findViewById<TextView>(R.id.cardDetail) ?: row as TextView).text.toString()
        }
        fun idleUntil(condition: () -> Boolean) {
            val end = System.currentTimeMillis() + 8000
            while (!condition() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
                Thread.sleep(5)
            }
        }
        idleUntil { rows().size >= 3 }
        assertEquals(listOf("Open challenges (1)", "Pasta week", "Coming soon (1)"), rows().take(3))
        list.scrollToPosition(3)
        idleUntil { "Soup month" in rows() }
        assertEquals(4, list.adapter!!.itemCount)
        assertEquals("Soup month", rows().last())
    }
}
