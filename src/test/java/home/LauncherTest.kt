package home

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.core.os.BundleCompat
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.plan.repository.MealPlanHintRepository
import app.preferences.PreferencesStore
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.app.gateway.GatewayActivity
import com.torvera.android.app.home.HomeActivity
import com.torvera.android.entity.recipe.EditRecipeBundle
import com.torvera.android.entity.userprofile.UserProfileComposeBundle
import com.torvera.android.repository.currentuser.CurrentUserRepository
import com.torvera.android.ui.views.navigation.NavWrapperActivity
import navigation.Destinations
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import testsupport.StandInTest

@RunWith(AndroidJUnit4::class)
class LauncherTest : StandInTest() {
    // launches the gateway with the intent and returns the screen it opens (it then closes)
    private fun launch(intent: Intent): Intent {
        val controller = Robolectric.buildActivity(GatewayActivity::class.java, intent).setup().also { screens += it }
        val deadline = System.currentTimeMillis() + 10_000
        var next: Intent? = null
        while (next == null && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            next = shadowOf(controller.get()).nextStartedActivity
        }
        assertTrue(controller.get().isFinishing)
        return next!!
    }

    private fun gatewayIntent() = Intent(ApplicationProvider.getApplicationContext(), GatewayActivity::class.java)

    // a signed-out user launching the app goes home (guests browse); the create shortcut sends them to the login wall
    @Test
    fun signedOutUserGoesHomeOrToTheLoginWallFromAShortcut() {
        assertEquals("com.torvera.android.app.home.HomeActivity", launch(gatewayIntent()).component!!.className)

        val wall = launch(gatewayIntent().setAction("com.torvera.android.app.shortcut.create_recipe"))
        assertEquals(NavWrapperActivity::class.java.name, wall.component!!.className)
        assertEquals(R.id.solsaNiaFragment, wall.getIntExtra("startDestId", -1))
    }

    /** A registered cook of the stand-in, signed in, who has seen the meal-plan tutorial. */
    private fun signInCook() = signInNewCook().also {
        koin.get<CurrentUserRepository>().cacheUser(koin.get<PreferencesStore>().userPreference.get().copy(registered = true))
        koin.get<MealPlanHintRepository>().dismissHint()
    }

    /** Home, opened with the gateway's [intent]: its navigation. */
    private fun home(intent: Intent): NavController {
        assertEquals(HomeActivity::class.java.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().also { screens += it }.get()
        return (activity.supportFragmentManager.findFragmentById(R.id.navigationHostFragment) as NavHostFragment).navController
    }

    private fun NavController.awaitAt(destId: Int) = awaitMain(10_000) { currentDestination?.id?.takeIf { it == destId } }

    // a signed-in cook's shortcuts open their screens in home: write a recipe the editor of a new one (over the search
    // home), saved recipes the library tab, search recipes the search tab
    @Test
    fun aCooksShortcutsOpenTheEditorAndTheirTabsInHome() {
        signInCook()
        val editor = home(launch(gatewayIntent().setAction("com.torvera.android.app.shortcut.create_recipe")))
        editor.awaitAt(Destinations.recipeEdit)
        assertEquals("", BundleCompat.getParcelable(editor.currentBackStackEntry!!.arguments!!, "bundle", EditRecipeBundle::class.java)!!.recipeId)
        assertEquals(Destinations.searchHome, editor.previousBackStackEntry!!.destination.id)

        home(launch(gatewayIntent().setAction("com.torvera.android.app.shortcut.saved_recipe"))).awaitAt(Destinations.alsaDexFragment)
        home(launch(gatewayIntent().setAction("com.torvera.android.app.shortcut.search_recipe"))).awaitAt(Destinations.searchHome)
    }

    // a link the launcher is opened with reaches home's deep-link handling (MainAction.ResolveDeepLink, DeepLinkHandler):
    // a cook's link opens his profile in the screen host
    @Test
    fun aLinkOpensItsScreenThroughHome() {
        val cook = signInCook()
        home(launch(gatewayIntent().setData(Uri.parse("https://recipes.example/us/users/${cook.id}"))))
        val application = ApplicationProvider.getApplicationContext<Application>()
        val profile = awaitMain(10_000) {
            shadowOf(application).nextStartedActivity?.takeIf { it.component?.className == NavWrapperActivity::class.java.name }
        }
        assertEquals(R.id.userProfileComposeFragment, profile.getIntExtra("startDestId", -1))
        val bundle = BundleCompat.getParcelable(profile.getBundleExtra("bundle")!!, "bundle", UserProfileComposeBundle::class.java)!!
        assertEquals(cook.id.toLong(), bundle.userId.value)
    }
}
