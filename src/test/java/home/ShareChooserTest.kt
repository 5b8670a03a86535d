package home

import android.content.ComponentName
import android.content.Intent
import android.content.IntentSender
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.torvera.android.entity.ids.UserId
import com.torvera.android.entity.userprofile.UserProfileComposeBundle
import com.torvera.android.ui.views.navigation.NavWrapperActivity
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.JsonPrimitive
import library.LibraryPartTest.Companion.signInAndPublish
import navigation.Destinations
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import puree.PureeKmpHelper
import userprofile.UserProfileComposeFragmentArgs
import testsupport.StandInTest

/** Sharing through the system chooser: a cook's profile shares its link; the chosen app is logged. */
@RunWith(AndroidJUnit4::class)
class ShareChooserTest : StandInTest() {
    /**
     * An empty rule launches no activity; it finds the Compose content of the activity that
     * Robolectric builds below.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Null until the test builds its screen.
     */
    private var screen: ActivityController<NavWrapperActivity>? = null

    /**
     * Closes this test's screen; the ?. chain does nothing when none was built.
     */
    override fun closeScreens() {
        screen?.pause()?.stop()?.destroy()
    }

    // the profile's share button opens the chooser on the profile's web link; the app picked there reaches the receiver, which
    // logs the profile share with that app and the profile as its ref
    @Test
    fun aSharedProfileOpensTheChooserAndLogsThePickedApp() {
        // Creates the account whose profile will be shared.
        signInAndPublish(koin, "shared.cook@example.com")
        val cook = standIn.store.users.values.single { it.email == "shared.cook@example.com" }.id
        // Then signs in as another user, who views and shares the profile.
        signInAndPublish(koin, "sharer@example.com")
        val args = UserProfileComposeFragmentArgs(UserProfileComposeBundle(UserId(cook.toLong())))
        val intent = NavWrapperActivity.createIntent(ApplicationProvider.getApplicationContext(), Destinations.userProfile, args.toBundle())
        screen = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup()
        // Each poll idles the main looper so the profile can load; fetchSemanticsNodes returns an
        // empty list instead of throwing while the button is absent.
        compose.waitUntil(15_000) {
            shadowOf(Looper.getMainLooper()).idle()
            compose.onAllNodesWithText("Share").fetchSemanticsNodes().isNotEmpty()
        }

        compose.onNodeWithText("Share").performClick()
        var started: Intent? = null
        // The lambda stores the started intent in a captured var, so it can be used after the
        // wait.
        compose.waitUntil(8000) {
            shadowOf(Looper.getMainLooper()).idle()
            started = shadowOf(screen!!.get()).nextStartedActivity
            started != null
        }
        val chooser = started!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The untyped getParcelableExtra is deprecated but still reads the wrapped send intent.
        @Suppress("DEPRECATION")
        val link = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        // The shared text is the profile's web link, which ends in the cook's id: for id 12, it
        // ends with "/12".
        assertTrue(link, link.endsWith("/$cook"))

        // the chooser of SDK 35 hands the result's sender on under its new name
        @Suppress("DEPRECATION")
        val picked = chooser.getParcelableExtra<IntentSender>(Intent.EXTRA_CHOOSER_RESULT_INTENT_SENDER)!!
        // The fill-in intent carries EXTRA_CHOSEN_COMPONENT, as the system chooser does after a
        // pick; the app's receiver reads the chosen app from it.
        picked.sendIntent(ApplicationProvider.getApplicationContext(), 0,
            Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName("com.example.chat", "com.example.chat.Send")), null, null)
        // Logging goes through the receiver and a buffered logger, so the event is polled for up
        // to 8 seconds.
        val deadline = System.currentTimeMillis() + 8000
        var share: Map<String, String?>? = null
        while (share == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            runBlocking { koin.get<PureeKmpHelper>().flush() }
            // Each stored log is a JSON object with an "events" array; each event becomes a map of
            // its primitive values as strings, with null for nested values, and firstOrNull keeps
            // polling until the event arrives.
            share = standIn.store.activityLogs.toList()
                .flatMap { Json.parseToJsonElement(it).jsonObject.getValue("events").jsonArray }
                .map { event -> event.jsonObject.mapValues { (it.value as? JsonPrimitive)?.content } }
                .firstOrNull { it["event"] == "user.profile_share" }
        }
        // Reads the four fields in order and compares them with the expected values.
        assertEquals(listOf("$cook", "ANDROID_SHARE_SHEET", "com.example.chat", "USER_PROFILE"),
            listOf("resource_id", "share_method", "shared_at", "ref").map { share!![it] })
    }
}
