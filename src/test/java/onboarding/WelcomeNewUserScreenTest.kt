package onboarding

import android.os.Bundle
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import apistub.StandInStore
import app.auth.repository.AuthTokenStore
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.app.home.HomeActivity
import com.torvera.android.entity.AuthToken
import com.torvera.android.ui.views.navigation.NavWrapperActivity
import java.time.Duration
import kotlinx.coroutines.runBlocking
import navigation.Destinations
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import testsupport.StandInTest

/** The welcome of a new user, opened in the screen host, against the API stand-in. */
@RunWith(AndroidJUnit4::class)
class WelcomeNewUserScreenTest : StandInTest() {
    /**
     * Kept so closeScreens can destroy the host. It is null if no host was built.
     */
    private var screen: ActivityController<NavWrapperActivity>? = null

    override fun closeScreens() {
        screen?.pause()?.stop()?.destroy()
    }

    /**
     * Checks before idling, so a met condition costs no looper time. Each pass moves the paused
     * looper's clock by 50 ms.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "condition not met" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    // the new user's profile shows; a taken id is refused as it is typed and start is off; a free id is saved on
    // start, and the user goes home
    @Test
    fun aPickedUserIdIsSavedAndTheNewUserGoesHome() {
        val store = standIn.store
        val taken = StandInStore.User(store.newId(), "taken@example.com", "secret", store.now()).also { store.users[it.id] = it }
        taken.torveraId = "anna_cooks"
        val user = StandInStore.User(store.newId(), "new@example.com", "secret", store.now()).also { store.users[it.id] = it }
        user.name = "New Cook"
        // The token is stored before the activity starts, so the profile request is made as this
        // user.
        runBlocking { koin.get<AuthTokenStore>().setAuthToken(AuthToken(user.id.toString(), store.issueToken(user))) }

        val intent = NavWrapperActivity.createIntent(ApplicationProvider.getApplicationContext(), Destinations.welcomeNewUser, Bundle())
        val activity = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup().also { screen = it }.get()
        // Waiting for the name also proves that the loaded profile is the signed-in user's.
        waitUntil { activity.findViewById<TextView>(R.id.nameTextView).text == "New Cook" }

        val idField = activity.findViewById<EditText>(R.id.torveraIdEditText)
        val start = activity.findViewById<TextView>(R.id.startCookingButton)
        val error = activity.findViewById<TextView>(R.id.torveraIdFormatErrorTextView)
        idField.setText("anna_cooks")
        // No click is made here: the id is checked while typed.
        waitUntil { error.text.toString() == "This id is taken" }
        assertFalse(start.isEnabled)

        idField.setText("new_cook")
        // Both are awaited, because the enabled state and the error text may update in separate
        // passes.
        waitUntil { start.isEnabled && error.text.isEmpty() }
        start.performClick()
        waitUntil { user.torveraId == "new_cook" && activity.isFinishing }
        val home = shadowOf(activity).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, home.component!!.className)
        // The default false makes a missing extra fail.
        assertTrue(home.getBooleanExtra("fromOnboarding", false))
    }
}
