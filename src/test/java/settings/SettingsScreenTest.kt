package settings

import android.app.Application
import android.content.Intent
import countrypicker.CountryAdapter
import com.torvera.android.onboarding.onboarding.regionselection.RegionSelectionActivity
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import java.time.Duration
import locale.settings.LocaleConfigurationRepository
import com.torvera.android.app.gateway.GatewayActivity
import com.torvera.android.entity.AppTheme
import theme.AppThemeSetting
import android.os.Bundle
import android.os.Looper
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performTextInput
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import apistub.StandInStore
import app.auth.repository.AuthTokenStore
import app.settings.SettingsRoute
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.ui.views.navigation.NavWrapperActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import puree.PureeKmpHelper
import org.junit.Assert.assertEquals
import usercredentials.UserCredentialsProvider
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import android.widget.TextView
import org.robolectric.shadows.ShadowDialog
import testsupport.StandInTest
import testsupport.MainLooperAfterCompose

/** The settings list and its pages, opened as the side drawer opens the list, against the API stand-in (on a phone-sized screen). */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h891dp")
class SettingsScreenTest : StandInTest() {
    // outside the Compose rule: its own teardown (after tearDown) cancels its recomposer, and with it an animation still
    // running in a screen the theme change recreated; the state that writes posts Compose's apply job to the main
    // looper, which is run here, before the test's end drops it (README, Tests)
    @get:Rule(order = 0)
    val afterCompose = MainLooperAfterCompose()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    /** A user of the stand-in, signed in on the device. */
    private fun signIn(email: String) = signInNewCook(email).also { it.name = "Cook $email" }

    private fun openTheSettingsList(): NavWrapperActivity {
        val intent = NavWrapperActivity.createIntent(ApplicationProvider.getApplicationContext(), R.id.solsaNiaFragment, Bundle())
        val activity = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup().also { screens += it }.get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        // as the side drawer opens the settings: by the settings list's route in the home graph
        host.navController.navigate(SettingsRoute.MainSettingsRoute.fullRoute)
        shadowOf(Looper.getMainLooper()).idle()
        waitFor("Log out")
        return activity
    }

    private fun waitFor(text: String) {
        compose.waitUntil(5000) {
            compose.mainClock.advanceTimeByFrame()
            shadowOf(Looper.getMainLooper()).idle()
            compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
        }
    }

    // the settings list shows its rows (region, account, notifications, terms, about, theme) and the logout
    // button; about opens its page, whose app version opens the about screen with the version and the device id
    @Test
    fun theSettingsListShowsItsRowsAndAboutShowsTheVersion() {
        signIn("about@example.com")
        openTheSettingsList()
        listOf("Region", "Account", "Notifications", "Terms of service and privacy policy", "Theme").forEach {
            compose.onNodeWithText(it).assertExists()
        }

        compose.onNodeWithText("About").performClick()
        waitFor("App version")
        compose.onNodeWithText("Licences").assertExists()
        compose.onNodeWithText("App version").performClick()
        waitFor("Device id")
        compose.onNodeWithText(koin.get<UserCredentialsProvider>().buildUserCredentials().guid).assertExists()
        compose.onNodeWithText("Version 1.0 (1)").assertExists()
    }

    // the logout button of the settings list is tracked: its click reaches the API's activity logs
    @Test
    fun theLogoutClickIsTracked() = runBlocking {
        signIn("logout@example.com")
        openTheSettingsList()
        compose.onNodeWithText("Log out").performClick()

        withTimeout(5000) {
            while (standIn.store.activityLogs.none { "\"logout.click\"" in it }) {
                shadowOf(Looper.getMainLooper()).idle()
                koin.get<PureeKmpHelper>().flush()
                delay(20)
            }
        }
    }

    // with the mandatory login on, the list's logout deletes the server authorization, clears the session and
    // restarts the app at the launcher, which sends the signed-out user to the login wall
    @Test
    fun logoutReturnsToTheLoginWall() {
        signIn("leave@example.com")
        val token = koin.get<AuthTokenStore>().getAuthToken()!!.token
        standIn.store.features += "mandatory_login"
        try {
            openTheSettingsList()
            compose.onNodeWithText("Log out").performClick()
            val app = ApplicationProvider.getApplicationContext<Application>()
            var restart: Intent? = null
            val deadline = System.currentTimeMillis() + 5_000
            while (restart == null && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
                restart = shadowOf(app).nextStartedActivity
            }
            assertEquals(GatewayActivity::class.java.name, restart!!.component!!.className)
            assertNull(koin.get<AuthTokenStore>().getAuthToken())
            assertNull(standIn.store.userOfToken(token))

            val gateway = Robolectric.buildActivity(GatewayActivity::class.java, restart).setup()
            try {
                var next: Intent? = null
                val end = System.currentTimeMillis() + 5_000
                while (next == null && System.currentTimeMillis() < end) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
                    next = shadowOf(gateway.get()).nextStartedActivity
                }
                assertEquals(NavWrapperActivity::class.java.name, next!!.component!!.className)
                assertEquals(R.id.solsaNiaFragment, next.getIntExtra("startDestId", 0))
            } finally {
                gateway.pause().stop().destroy()
            }
        } finally {
            standIn.store.features -= "mandatory_login"
        }
    }

    // the account page lists its pages; deleting the account asks first, and Continue opens the web site's
    // confirm-account page at the web base-URL setting (this machine's by default)
    @Test
    fun theAccountPageAsksBeforeDeletingTheAccount() {
        signIn("account@example.com")
        openTheSettingsList()
        compose.onNodeWithText("Account").performClick()
        waitFor("Delete your account")
        listOf("Blocked users", "Change password", "Invite friends").forEach { compose.onNodeWithText(it).assertExists() }

        compose.onNodeWithText("Delete your account").performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals("Delete your account?", dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle).text.toString())

        (dialog as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val page = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
        val localeCode = koin.get<LocaleConfigurationRepository>().localeCode
        assertEquals("http://localhost:$port/$localeCode/account_confirmations/new", page.getBundleExtra("bundle")!!.getString("url"))
    }

    // notification preferences show the user's categories from the server; a toggled category is sent and kept
    @Test
    fun aToggledNotificationCategoryIsKeptByTheServer() {
        val user = signIn("push@example.com")
        openTheSettingsList()
        // the page shows a spinner (an endless animation) while it loads: the test's clock moves only by frames
        compose.mainClock.autoAdvance = false
        compose.onNodeWithText("Notifications").performClick()
        waitFor("Birthday registration reminder")

        compose.onAllNodes(isToggleable()).onFirst().performClick()
        compose.waitUntil(5000) {
            shadowOf(Looper.getMainLooper()).idle()
            standIn.store.notificationSettings[user.id]?.get("push:birthday_registration_reminder") == false
        }
    }

    // the theme row opens theme selection; a theme confirmed in the prompt is kept and the app restarts with it
    @Test
    fun aConfirmedThemeIsKeptAndTheAppRestarts() {
        signIn("theme@example.com")
        openTheSettingsList()
        compose.onNodeWithText("Theme").performClick()
        waitFor("Dark")

        compose.onNodeWithText("Dark").performClick()
        waitFor("Change the theme?")
        compose.onNodeWithText("Change").performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(AppTheme.DARK, koin.get<AppThemeSetting>().getSelectedAppTheme())
        val restart = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
        assertEquals(GatewayActivity::class.java.name, restart.component!!.className)
    }

    // the terms row opens the terms and policy page, whose terms row opens the terms of service
    @Test
    fun theTermsRowOpensTheLegalLinks() {
        signIn("terms@example.com")
        val activity = openTheSettingsList()
        compose.onNodeWithText("Terms of service and privacy policy").performClick()
        waitFor("Community guidelines")
        compose.onNodeWithText("Privacy policy").assertExists()

        compose.onNodeWithText("Terms of service").performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // no browser on the device: the link opens in the app's web view
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals("https://localhost/terms", opened.getBundleExtra("bundle")!!.getString("url"))
    }

    // the region row opens region selection; a country found by its name is stored as the user's region and
    // the app restarts in it
    @Test
    fun aPickedRegionIsStoredAndTheAppRestarts() {
        signIn("region@example.com")
        val activity = openTheSettingsList()
        compose.onNodeWithText("Region").performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val list = activity.findViewById<RecyclerView>(R.id.regionSelectionList)
        val adapter = list.adapter as CountryAdapter
        activity.findViewById<EditText>(R.id.regionSelectionFilter).setText("Deutschland")
        compose.waitUntil(5000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            adapter.currentList.size in 1..5
        }

        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.txtCountryName)?.text == "Deutschland" }
        row.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val locale = koin.get<LocaleConfigurationRepository>().selectedProvider
        assertEquals("de", locale.country)
        assertTrue(activity.isFinishing)
        val restart = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
        assertEquals(GatewayActivity::class.java.name, restart.component!!.className)
    }

    // the region selection's onboarding copy: the filter narrows the countries, a pick is stored and the app starts again at the launcher
    @Test
    fun theOnboardingRegionListStoresThePickAndRestarts() {
        val args = regionselection.RegionSelectionFragmentArgs(regionCode = "gb", languageCode = "en").toBundle()
        val intent = NavWrapperActivity.createIntent(ApplicationProvider.getApplicationContext(), navigation.Destinations.onboardingRegionSelection, args)
        val activity = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup().also { screens += it }.get()
        activity.findViewById<EditText>(R.id.regionSelectionFilter).setText("Deutschland")
        shadowOf(Looper.getMainLooper()).idle()
        val list = activity.findViewById<RecyclerView>(R.id.regionSelectionList)
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        (0 until list.childCount).map { list.getChildAt(it) as TextView }.first { it.text == "Deutschland" }.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("de", koin.get<LocaleConfigurationRepository>().selectedProvider.country)
        assertTrue(activity.isFinishing)
        val restart = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
        assertEquals(GatewayActivity::class.java.name, restart.component!!.className)
    }

    // the region selection's older host: the country found by its English name among the languages' countries is stored, and the app
    // starts again at the launcher
    @Test
    fun theOlderRegionListHostStoresThePickAndRestarts() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), RegionSelectionActivity::class.java)
            .putExtra("initialProviderKey", 1).putExtra("initialRegionCodeKey", "gb")
        val activity = Robolectric.buildActivity(RegionSelectionActivity::class.java, intent).setup().also { screens += it }.get()
        activity.findViewById<EditText>(R.id.regionSelectionFilter).setText("Vietnam")
        val list = activity.findViewById<RecyclerView>(R.id.regionSelectionList)
        compose.waitUntil(5000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            list.adapter!!.itemCount in 1..3
        }
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        val vietnam = java.util.Locale("", "VN").getDisplayCountry(java.util.Locale("vi"))
        (0 until list.childCount).map { list.getChildAt(it) as TextView }.first { it.text == vietnam }.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("vn", koin.get<LocaleConfigurationRepository>().selectedProvider.country)
        assertTrue(activity.isFinishing)
        val restart = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
        assertEquals(GatewayActivity::class.java.name, restart.component!!.className)
    }

    // feedback, opened as the drawer opens it: the typed message is sent to support and a thank-you is shown
    @Test
    fun sentFeedbackReachesSupport() {
        signIn("feedback@example.com")
        val intent = NavWrapperActivity.createIntent(ApplicationProvider.getApplicationContext(), R.id.feedbackFragment, Bundle())
        screens += Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup()
        waitFor("Report a bug")

        compose.onNode(hasSetTextAction()).performTextInput("The timer stops")
        compose.onNodeWithText("Send").performClick()
        compose.waitUntil(5000) {
            shadowOf(Looper.getMainLooper()).idle()
            "The timer stops" in standIn.store.serviceFeedbacks && ShadowDialog.getLatestDialog() != null
        }
        assertEquals("Thank you for your feedback",
            ShadowDialog.getLatestDialog().findViewById<TextView>(androidx.appcompat.R.id.alertTitle).text.toString())
    }

    // invite friends (from the account page) shows the signed-in user and shares the user's link
    @Test
    fun inviteFriendsSharesTheUsersLink() {
        val user = signIn("invite@example.com")
        val activity = openTheSettingsList()
        compose.onNodeWithText("Account").performClick()
        waitFor("Invite friends")
        compose.onNodeWithText("Invite friends").performClick()
        waitFor("Cook invite@example.com")

        compose.onNodeWithText("Invite with other apps").performClick()
        compose.waitUntil(5000) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(activity).peekNextStartedActivity() != null
        }
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("/users/${user.id}"))
    }

    // the account page's blocked users show the blocked cook; his row opens the unblock dialog, whose button
    // lifts the block on the server, and the list reloads empty
    @Test
    fun aBlockedCookIsUnblockedFromTheList() {
        val user = signIn("blocker@example.com")
        val store = standIn.store
        val other = StandInStore.User(store.newId(), "blocked@example.com", "secret", store.now()).also { store.users[it.id] = it }
        other.name = "Blocked Cook"
        store.blocks += user.id to other.id
        val activity = openTheSettingsList()
        compose.onNodeWithText("Account").performClick()
        waitFor("Blocked users")
        compose.onNodeWithText("Blocked users").performClick()

        fun rowOf(name: String): android.view.View? {
            val list = activity.findViewById<RecyclerView>(R.id.blockedUsersRecyclerView) ?: return null
            list.measure(0, 0)
            list.layout(0, 0, 1000, 2000)
            return (0 until list.childCount).map { list.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(R.id.name)?.text == name }
        }
        compose.waitUntil(5000) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); rowOf("Blocked Cook") != null }
        assertEquals("@user${other.id}", rowOf("Blocked Cook")!!.findViewById<TextView>(R.id.handle).text.toString())
        rowOf("Blocked Cook")!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.unblockButton).performClick()
        val empty = activity.findViewById<TextView>(R.id.blockedUsersEmptyStateView)
        compose.waitUntil(5000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            store.blocks.isEmpty() && empty.visibility == android.view.View.VISIBLE
        }
    }
}
