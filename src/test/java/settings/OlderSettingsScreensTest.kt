/*
 * Opens each older settings screen through its real entry point, either an activity start intent
 * or a home-graph destination, and checks what it shows. View-based screens are read with
 * findViewById after Robolectric builds them. Compose screens are found by text through an empty
 * compose rule, since the activities are launched outside that rule. Each wait pumps the main
 * looper inside compose.waitUntil, so work posted by either kind of screen runs while the test
 * waits.
 */
package settings

import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.app.android.entity.User
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.settings.about.AboutActivity
import com.torvera.android.settings.licenses.LicensesActivity
import com.torvera.android.settings.settings.SettingsActivity
import com.torvera.android.ui.views.image.Transition
import com.torvera.android.ui.views.navigation.NavWrapperActivity
import navigation.Destinations
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testsupport.MainLooperAfterCompose
import testsupport.StandInTest
import torvera.device.DeviceInfo

/** The older settings screens, each opened as the program opens it (its start intent, or the home graph). */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h891dp")
class OlderSettingsScreensTest : StandInTest() {
    /**
     * With the lower order, this rule is the outer one and wraps the compose rule.
     */
    @get:Rule(order = 0)
    val afterCompose = MainLooperAfterCompose()

    /**
     * The empty compose rule launches nothing. It only finds nodes in the activities that open
     * builds.
     */
    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    /**
     * open builds the activity through setup and adds its controller to screens.
     */
    private fun <T : android.app.Activity> open(type: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(type, intent).setup().also { screens += it }.get()

    /**
     * compose.waitUntil throws once 5 seconds pass without the text appearing, so waitFor fails
     * the test on its own.
     */
    private fun waitFor(text: String) = compose.waitUntil(5000) {
        shadowOf(Looper.getMainLooper()).idle()
        compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    // the older settings list shows its rows; About shows the installed version, and its licences row opens
    // the licences page
    @Test
    fun theOlderListOpensAboutAndItsLicences() {
        // The plain activity is only a launcher, so SettingsActivity's start intent can be
        // captured from it.
        val caller = open(android.app.Activity::class.java, Intent())
        SettingsActivity.companion.start(caller, null, Transition.STACK, User("1"))
        // nextStartedActivity returns the captured intent and removes it, so every start is opened
        // exactly once.
        val list = open(SettingsActivity::class.java, shadowOf(caller).nextStartedActivity)
        // The list is measured and laid out by hand to a 1000 by 3000 size, so that all nine rows
        // are bound as children.
        val rows = list.findViewById<RecyclerView>(R.id.settingList).apply { measure(0, 0); layout(0, 0, 1000, 3000) }
        // Each row is a bare TextView.
        val titles = (0 until rows.childCount).map { (rows.getChildAt(it) as TextView).text.toString() }
        assertEquals(listOf("Edit profile", "Notifications", "Find friends", "Privacy policy", "Terms of service",
            "Community guidelines", "Send feedback", "About", "Log out"), titles)

        rows.getChildAt(titles.indexOf("About")).performClick()
        // The About row's click starts AboutActivity, and its intent is taken from the settings
        // activity.
        val about = open(AboutActivity::class.java, shadowOf(list).nextStartedActivity)
        val device = koin.get<DeviceInfo>()
        // The expected text is built from the DeviceInfo in koin, so the check holds for any
        // version values.
        assertEquals("Version ${device.versionName} (${device.versionCode})", about.findViewById<TextView>(R.id.versionTextView).text.toString())
        about.findViewById<View>(R.id.licensesTextView).performClick()
        val licences = open(LicensesActivity::class.java, shadowOf(about).nextStartedActivity)
        // The licences page loads a bundled raw resource, not a network page.
        assertEquals("file:///android_res/raw/licenses.html", shadowOf(licences.findViewById<WebView>(R.id.licensesWebView)).lastLoadedUrl)
    }

    // the about hub's version row opens the about page with the version
    @Test
    fun theAboutHubOpensTheVersion() {
        open(NavWrapperActivity::class.java, NavWrapperActivity.createIntent(app, Destinations.aboutSetting, Bundle()))
        waitFor("App version")
        // The version row is clicked only after waitFor has seen it composed.
        compose.onNodeWithText("App version").performClick()
        val device = koin.get<DeviceInfo>()
        waitFor("Version ${device.versionName} (${device.versionCode})")
    }

    // the account page's invite row opens the view-based invite page, which shows the user and shares his link
    @Test
    fun theAccountPageInvitesThroughTheViewBasedPage() {
        // The name is set on the returned user. The invite page is expected to show it (see the
        // wait below).
        val cook = signInNewCook("older.invite@example.com").also { it.name = "Older Cook" }
        val activity = open(NavWrapperActivity::class.java, NavWrapperActivity.createIntent(app, Destinations.accountSetting, Bundle()))
        waitFor("Invite friends")
        compose.onNodeWithText("Invite friends").performClick()
        // The invite page is view-based, so this waits on its views while still pumping the
        // looper.
        compose.waitUntil(5000) {
            shadowOf(Looper.getMainLooper()).idle()
            activity.findViewById<TextView>(R.id.userName)?.text?.toString() == "Older Cook"
        }

        activity.findViewById<View>(R.id.shareSheetButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Sharing starts a chooser, which wraps the real share intent.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // getParcelableExtra with a class argument is the API 33 form.
        val shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        // Only the end of the link is checked: the path with the signed-in user's id.
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("/users/${cook.id}"))
    }
}
