package premium

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.viewpager2.widget.ViewPager2
import apistub.StandInStore
import app.auth.repository.AuthTokenStore
import app.plan.repository.MealPlanHintRepository
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.app.home.HomeActivity
import com.torvera.android.entity.AuthToken
import com.torvera.android.entity.home.NavigationItem
import com.torvera.android.repository.currentuser.CurrentUserRepository
import com.torvera.android.ui.views.navigation.NavWrapperActivity
import navigation.Destinations
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import app.preferences.PreferencesStore
import testsupport.StandInTest
import testsupport.MainLooperAfterCompose

/** The save-limit onboarding: its screens lead to the paywall, or home to the saved recipes in the library tab. */
@RunWith(AndroidJUnit4::class)
class SaveLimitOnboardingTest : StandInTest() {
    // home's library tab may still write Compose state when the Compose rule ends: the main looper runs after it
    @get:Rule(order = 0)
    val afterCompose = MainLooperAfterCompose()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    private fun open(destination: Int): NavWrapperActivity {
        val intent = NavWrapperActivity.createIntent(ApplicationProvider.getApplicationContext(), destination, bundleOf())
        val activity = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup().also { screens += it }.get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun NavWrapperActivity.navController() =
        (supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController

    private fun NavWrapperActivity.click(id: Int) {
        findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** "Go Premium" reads the subscription status off the main thread, then opens the paywall. */
    private fun NavWrapperActivity.upgradeOpensThePaywall(button: Int) {
        click(button)
        compose.waitUntil(5_000) { ShadowLooper.idleMainLooper(); navController().currentDestination!!.id == Destinations.noPremiumServiceAvailable }
    }

    /** The home shell opened by [intent] for a signed-in user shows the library tab. */
    private fun homeOpensTheLibraryTab(intent: Intent) {
        assertEquals(HomeActivity::class.java.name, intent.component!!.className)
        @Suppress("DEPRECATION")
        assertEquals(NavigationItem.You.SavedRecipes, intent.extras!!.get("navigationItem") ?: intent.extras!!.get("tab"))
        // a cook the stand-in knows: home's requests (the tabs' loads) are answered, not refused with a logout
        val cook = with(standIn.store) { StandInStore.User(newId(), "saver@example.com", "secret", now()).also { users[it.id] = it } }
        koin.get<AuthTokenStore>().setAuthToken(AuthToken(cook.id.toString(), standIn.store.issueToken(cook)))
        koin.get<CurrentUserRepository>().cacheUser(koin.get<PreferencesStore>().userPreference.get().copy(registered = true))
        // the new cook's meal-plan tutorial would open over home late under load
        koin.get<MealPlanHintRepository>().dismissHint()
        val home = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().also { screens += it }.get()
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.alsaDex, home.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId)
    }

    // the save-limit onboarding's reminder: "go Premium" opens the paywall (the no-premium-service blocker, the premium feature being off in
    // this flavor); "see my saved recipes" goes home, to the saved recipes of the library tab
    @Test
    fun reminderOpensThePaywallOrTheSavedRecipes() {
        open(Destinations.saveLimitReminder).upgradeOpensThePaywall(R.id.firstAction)

        val reminder = open(Destinations.saveLimitReminder)
        reminder.click(R.id.secondAction)
        homeOpensTheLibraryTab(shadowOf(reminder).nextStartedActivity)
    }

    // the save-limit onboarding's pager: the first page's own button starts the tour (the buttons show from the second page on), "next"
    // turns the pages, "done" opens the paywall
    @Test
    fun pagerTurnsItsPagesThenOpensThePaywall() {
        val host = open(Destinations.saveLimitOnboardingHost)
        val pager = host.findViewById<ViewPager2>(R.id.viewPager)
        assertEquals(View.INVISIBLE, host.findViewById<View>(R.id.navigationGroup).visibility)
        host.click(R.id.startButton)
        assertEquals(1, pager.currentItem)
        assertEquals(View.VISIBLE, host.findViewById<View>(R.id.navigationGroup).visibility)
        host.click(R.id.nextButton)
        assertEquals(2, pager.currentItem)
        host.upgradeOpensThePaywall(R.id.doneButton)
    }

    // "next" on the pager's last page goes home to the saved recipes
    @Test
    fun pagerGoesHomeAfterItsLastPage() {
        val host = open(Destinations.saveLimitOnboardingHost)
        host.click(R.id.startButton)
        repeat(3) { host.click(R.id.nextButton) }
        homeOpensTheLibraryTab(shadowOf(host).nextStartedActivity)
    }
}
