package home

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.lifecycle.SavedStateHandle
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollToNode
import feature.toggle.FeatureToggle
import feature.toggle.FeatureToggleStore
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import puree.PureeKmpHelper
import com.google.firebase.inappmessaging.FirebaseInAppMessaging
import com.google.firebase.inappmessaging.model.CampaignMetadata
import com.google.firebase.inappmessaging.model.InAppMessage
import org.junit.Rule
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.sellevik.android.recipe.search.restoftheworld.R
import app.home.HomeViewModel
import com.torvera.android.app.home.HomeActivityArgs
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.async
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.yield
import app.actions.TabSelectionAction
import app.events.EventPipelines
import app.home.ui.HomeEffect
import app.navigation2.ActivityEvent
import app.plan.repository.MealPlanHintRepository
import org.junit.Assert.assertNull
import org.koin.core.parameter.parametersOf
import app.auth.repository.AuthTokenStore
import app.preferences.PreferenceKey
import app.preferences.PreferencesStore
import com.torvera.android.app.gateway.GatewayActivity
import com.torvera.android.app.home.HomeActivity
import com.torvera.android.entity.AuthToken
import com.torvera.android.repository.currentuser.CurrentUserRepository
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import testsupport.StandInTest

/** The home shell: the launcher sends a signed-in user home, which hosts the home graph under its bottom tabs. */
@RunWith(AndroidJUnit4::class)
class HomeShellTest : StandInTest() {
    @get:Rule
    val compose = createEmptyComposeRule()

    // the plan tutorial's flag, which some tests here dismiss, is stored for the JVM's later tests: set back
    override fun cleanUp() {
        koin.get<PreferencesStore>().customPreference(PreferenceKey.MealPlanTutorialShown).set(false)
    }

    private fun signIn() {
        koin.get<AuthTokenStore>().setAuthToken(AuthToken("7", "token-7"))
        koin.get<CurrentUserRepository>().cacheUser(koin.get<PreferencesStore>().userPreference.get().copy(registered = true))
    }

    // the screen the gateway opens for the intent (it then closes)
    private fun launchGateway(): Intent {
        val gateway = Robolectric.buildActivity(
            GatewayActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), GatewayActivity::class.java)
        ).setup().also { screens += it }
        val deadline = System.currentTimeMillis() + 10_000
        var next: Intent? = null
        while (next == null && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            next = shadowOf(gateway.get()).nextStartedActivity
        }
        return next!!
    }

    // a signed-in user is sent home: the search tab under the meal-plan tutorial that home opens on the first visit, the
    // bottom tabs (search, create, library, you) and the editor button; the drawer's activity item opens the activity tab host
    // with its inbox and my-network tabs, which back leaves for the search home; the editor button opens the editor
    @Test
    fun signedInUserLandsHomeOnTheSearchTabAndReachesTheActivityTabs() {
        signIn()
        val home = launchGateway()
        assertEquals(HomeActivity::class.java.name, home.component!!.className)

        val activity = Robolectric.buildActivity(HomeActivity::class.java, home).setup().also { screens += it }.get()
        ShadowLooper.idleMainLooper()

        val navController = (activity.supportFragmentManager.findFragmentById(R.id.navigationHostFragment) as NavHostFragment).navController
        // the tutorial opens once the startup request (on a background thread) has answered
        val deadline = System.currentTimeMillis() + 10_000
        while (navController.currentDestination!!.id != R.id.planTutorialFragment && System.currentTimeMillis() < deadline) ShadowLooper.idleMainLooper()
        assertEquals(R.id.planTutorialFragment, navController.currentDestination!!.id)
        assertEquals(R.id.searchHomeFragment, navController.previousBackStackEntry!!.destination.id)
        val bottomNavigation = activity.findViewById<BottomNavigationView>(R.id.bottomNavigation)
        assertEquals(View.VISIBLE, bottomNavigation.visibility)
        assertEquals(listOf("Search", "Create", "My library", "You"), (0 until bottomNavigation.menu.size()).map { bottomNavigation.menu.getItem(it).title.toString() })
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.editorFloatingActionButton).visibility)
        // the tutorial closed, the bottom tabs switch to the library and back to search
        navController.popBackStack()
        bottomNavigation.selectedItemId = R.id.alsaDex
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.alsaDexFragment, navController.currentDestination!!.id)
        bottomNavigation.selectedItemId = R.id.search
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.searchHomeFragment, navController.currentDestination!!.id)
        // the tab switches reach the API as bottom-navigation logs
        runBlocking { koin.get<PureeKmpHelper>().flush() }
        val sent = synchronized(standIn.store) { standIn.store.activityLogs.joinToString() }
        assertTrue(sent, "\"you.navigate_to\"" in sent && "\"search.navigate_to\"" in sent)

        // the side drawer shows the signed-in user's items; its activity item opens the activity tabs and closes it
        val drawer = activity.findViewById<DrawerLayout>(R.id.drawerLayout)
        drawer.openDrawer(GravityCompat.START)
        ShadowLooper.idleMainLooper()
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Activity").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Profile").assertExists()
        compose.onNodeWithText("Activity").performClick()
        ShadowLooper.idleMainLooper()
        assertFalse(drawer.isDrawerOpen(GravityCompat.START))
        assertEquals(R.id.activityHostFragment, navController.currentDestination!!.id)
        val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)
        assertEquals(listOf("Inbox", "My network"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        // system back pops the pushed screen (home's nav host is the default one): home stays, on the search home
        activity.onBackPressedDispatcher.onBackPressed()
        ShadowLooper.idleMainLooper()
        assertFalse(activity.isFinishing)
        assertEquals(R.id.searchHomeFragment, navController.currentDestination!!.id)

        // the editor button opens the recipe editor (the creation menu and the automatic generation are off)
        activity.findViewById<View>(R.id.editorFloatingActionButton).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.recipeEditComposeFragment, navController.currentDestination!!.id)
    }

    // with the challenges toggle on, the drawer's challenges item opens the challenge list
    @Test
    fun theDrawersChallengesItemOpensTheChallengeList() {
        signIn()
        koin.get<MealPlanHintRepository>().dismissHint() // no plan tutorial over the drawer's pick
        val home = launchGateway()
        standIn.store.features += FeatureToggle.CHALLENGE_VISIBILITY.toggleName
        runBlocking { koin.get<FeatureToggleStore>().runLiveUpdate { true } }
        val activity = Robolectric.buildActivity(HomeActivity::class.java, home).setup().also { screens += it }.get()
        ShadowLooper.idleMainLooper()
        val navController = (activity.supportFragmentManager.findFragmentById(R.id.navigationHostFragment) as NavHostFragment).navController

        activity.findViewById<DrawerLayout>(R.id.drawerLayout).openDrawer(GravityCompat.START)
        ShadowLooper.idleMainLooper()
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Activity").fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasScrollToNodeAction() and hasAnyDescendant(hasText("Activity"))).performScrollToNode(hasText("Challenges"))
        compose.onNodeWithText("Challenges").performClick()
        ShadowLooper.idleMainLooper()
        standIn.store.features -= FeatureToggle.CHALLENGE_VISIBILITY.toggleName
        assertEquals(R.id.challengeListFragment, navController.currentDestination!!.id)
    }

    // while home is shown, an in-app message's impression (the SDK calls its listeners) reaches the API
    @Test
    fun anInAppMessageShownOverHomeIsLogged() {
        signIn()
        screens += Robolectric.buildActivity(HomeActivity::class.java, Intent(ApplicationProvider.getApplicationContext(), HomeActivity::class.java)).setup()
        ShadowLooper.idleMainLooper()
        val listeners = FirebaseInAppMessaging::class.java.getDeclaredField("impressionListeners").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        (listeners.get(FirebaseInAppMessaging.getInstance()) as List<(InAppMessage) -> Unit>).forEach { it(InAppMessage(CampaignMetadata("Spring Sale"))) }
        runBlocking { koin.get<PureeKmpHelper>().flush() }
        assertTrue("marketing_intercept_spring_sale" in synchronized(standIn.store) { standIn.store.activityLogs.joinToString() })
    }

    private fun homeViewModel() =
        koin.get<HomeViewModel> { parametersOf(HomeActivityArgs(), SavedStateHandle()) }

    // a registered user with no startup modal gets the meal-plan tutorial until its hint is dismissed; a guest gets none
    @Test
    fun thePlanTutorialOpensForARegisteredUserUntilItsHintIsDismissed() = runBlocking {
        signIn()
        assertEquals(HomeEffect.ShowPlanTutorialModal, withTimeout(5_000) { homeViewModel().getNavigationEvents().first() })

        koin.get<MealPlanHintRepository>().dismissHint()
        assertNull(withTimeoutOrNull(1_000) { homeViewModel().getNavigationEvents().first() })
    }

    // another screen's request for a tab (the tab-selection pipeline) reaches home as the tab to select
    @Test
    fun aTabRequestFromAnotherScreenBecomesAnActivityEvent() = runBlocking {
        val viewModel = homeViewModel()
        val events = async { viewModel.getActivityEvents().first() }
        yield()
        koin.get<EventPipelines>().feedEvents.emit(TabSelectionAction.SelectMyLibraryTabAction(clearBackStack = true))
        assertEquals(ActivityEvent.MyLibraryTab(clearBackStack = true), withTimeout(5_000) { events.await() })
    }
}
