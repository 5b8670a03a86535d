/*
 * Runs premium onboarding and welcome screens in NavWrapperActivity against the server from
 * MockServerTest. Each test enqueues the response its screen is expected to request, starts the
 * activity at one destination and idles the main looper. Compose screens are waited on through the
 * empty compose rule, and view screens through waitFor on the view tree. Assertions then read the
 * intent the activity started, either BillingActivity with its BillingRequestData or HomeActivity
 * with a navigation item, or else the nav controller's current destination.
 */
package premium

import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import billing2.BillingRequestData
import com.torvera.android.entity.LegacyVia
import app.premium.onboarding.PremiumOnboardingFragmentArgs
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.premiumbilling.BillingActivity
import com.torvera.android.ui.views.navigation.NavWrapperActivity
import mockwebserver3.MockResponse
import navigation.Destinations
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testsupport.MockServerTest
import testsupport.waitFor
import androidx.viewpager2.widget.ViewPager2
import com.torvera.android.app.home.HomeActivity
import com.torvera.android.entity.home.NavigationItem
import welcomemodel.WelcomeFeatureId
import welcomescreen.WelcomeNewPsUserFragmentArgs

@RunWith(AndroidJUnit4::class)
class PremiumOnboardingScreenTest : MockServerTest() {
    /**
     * The empty rule launches nothing itself; it finds the composition of the activity each test
     * builds with Robolectric.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    // premium onboarding, opened as the gateway opens it: its first page introduces premium, "next" turns to the plan,
    // and subscribing hands the plan, tagged as premium onboarding's, to the purchase runner
    @Test
    fun onboardingTurnsToThePlanAndSubscribesThroughTheRunner() {
        // One plan, marked popular, with no offers and no free-trial eligibility. It is enqueued
        // before the activity starts, so it answers the screen's first request.
        server.enqueue(MockResponse(code = 200, body = """{"result":[{"type":"payment/google_iab/premium_service_sku",
            "id":"premium_monthly","highlight":"popular","eligible_offer_ids":[]}],"extra":{"eligible_for_free_trial":false}}"""))
        // The destination gets the default arguments of PremiumOnboardingFragmentArgs.
        val intent = NavWrapperActivity.createIntent(
            ApplicationProvider.getApplicationContext(), Destinations.premiumOnboarding, PremiumOnboardingFragmentArgs().toBundle()
        )
        val activity = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup().also { screens += it }.get()
        // Idles so the fragment is created and its request is sent before the compose wait begins.
        shadowOf(Looper.getMainLooper()).idle()
        // waitUntil throws if the first page's title has not appeared within 5000 ms.
        compose.waitUntil(5000) { compose.onAllNodesWithText("Welcome to Premium").fetchSemanticsNodes().isNotEmpty() }

        compose.onNodeWithText("Next").performClick()
        // The plan's subscribe button appears only after "Next" turns the page.
        compose.waitUntil(5000) { compose.onAllNodesWithText("Subscribe for  a month").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Subscribe for  a month").performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Billing is started for a result here, so it is read from nextStartedActivityForResult
        // rather than nextStartedActivity.
        val started = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(BillingActivity::class.java.name, started.component!!.className)
        val request = started.getParcelableExtra<BillingRequestData>("billing_bundle")!!
        // The sku comes from the plan's "id" in the enqueued response.
        assertEquals("premium_monthly", request.skuId.value)
        assertEquals(LegacyVia.PREMIUM_ONBOARDING, request.via)
    }

    // the welcome of a subscriber without an account: the account is offered, and "not for now" goes on to search
    @Test
    fun theWelcomeWithoutAnAccountGoesOnToSearch() {
        // Nothing is enqueued for this screen; the test checks only its buttons and navigation.
        val intent = NavWrapperActivity.createIntent(ApplicationProvider.getApplicationContext(), Destinations.welcomeUnregisteredPsUser, Bundle())
        val activity = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup().also { screens += it }.get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.createAccountButton).visibility)

        activity.findViewById<View>(R.id.notForNowButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // "Not now" navigates within the same host to searchHome.
        val navController = (activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController
        assertEquals(Destinations.searchHome, navController.currentDestination!!.id)
    }

    // the premium onboarding pager: the API's pages; a page's button turns to the next, the last one's goes on to
    // the paywall
    @Test
    fun thePagerTurnsItsPagesAndGoesOnToThePaywall() {
        // The same image object serves as both the light and the dark image of every page built by
        // page().
        val image = """{"type":"images/image","id":"1","url":"http://localhost/1.png","focus_option":null}"""
        fun page(title: String, button: String) = """{"type":"onboarding_screen","color_block_light":"#FFFFFF",
            "color_block_dark":"#000000","image_light":$image,"image_dark":$image,"title":"$title","call_to_action":"$button"}"""
        // Two pages, so the second page's "Go Premium" is the last page's button.
        server.enqueue(MockResponse(code = 200, body = """{"result":[${page("Cook without ads", "Next")},${page("Popular first", "Go Premium")}]}"""))
        val intent = NavWrapperActivity.createIntent(ApplicationProvider.getApplicationContext(), Destinations.premiumOnboardingHost, Bundle())
        val activity = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup().also { screens += it }.get()
        val root = activity.findViewById<View>(android.R.id.content)
        waitFor(root, "Cook without ads")
        waitFor(root, "Next").performClick()
        // Index 1 is the second page, so "Next" turned exactly one page.
        assertEquals(1, activity.findViewById<ViewPager2>(R.id.psOnboardingHostViewPager).currentItem)

        waitFor(root, "Go Premium").performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The last page's button navigates inside the host to the paywall rather than turning the
        // pager.
        val navController = (activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController
        assertEquals(Destinations.paywall, navController.currentDestination!!.id)
    }

    // the welcome of a new subscriber: the feature it was opened for comes first, and its button goes home for
    // that tab
    @Test
    fun theWelcomeOfANewSubscriberOpensItsFeaturesTab() {
        // The screen's first request gets a 401, and the welcome is still expected to show.
        server.enqueue(MockResponse(code = 401))
        // The SAVED_RECIPES feature is expected to come back as NavigationItem.You.SavedRecipes in
        // the started HomeActivity's intent.
        val arguments = WelcomeNewPsUserFragmentArgs(WelcomeFeatureId.SAVED_RECIPES).toBundle()
        val intent = NavWrapperActivity.createIntent(ApplicationProvider.getApplicationContext(), Destinations.welcomeNewPsUser, arguments)
        val activity = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup().also { screens += it }.get()
        val root = activity.findViewById<View>(android.R.id.content)
        waitFor(root, "Welcome to Premium!")
        waitFor(root, "Open saved recipes").performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // HomeActivity is started with a plain start, so it is read from nextStartedActivity.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, started.component!!.className)
        assertEquals(NavigationItem.You.SavedRecipes, started.getParcelableExtra<NavigationItem>("navigationItem"))
    }

    // the Japan premium onboarding: its plan subscribes through the purchase runner, tagged as premium onboarding's
    @Test
    fun theJapanOnboardingSubscribesItsPlanThroughTheRunner() {
        // A Japan-only sku, so the assertion below proves that the plan sent to billing is the
        // API's.
        server.enqueue(MockResponse(code = 200, body = """{"result":[{"type":"payment/google_iab/premium_service_sku",
            "id":"premium_jp_monthly","highlight":"popular","eligible_offer_ids":[]}],"extra":{"eligible_for_free_trial":false}}"""))
        val intent = NavWrapperActivity.createIntent(ApplicationProvider.getApplicationContext(), Destinations.premiumJpOnboarding, Bundle())
        val activity = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup().also { screens += it }.get()
        shadowOf(Looper.getMainLooper()).idle()
        // substring = true matches any node whose text contains "Subscribe", whatever the rest of
        // the button's label.
        compose.waitUntil(5000) { compose.onAllNodesWithText("Subscribe", substring = true).fetchSemanticsNodes().isNotEmpty() }
        // onNodeWithText requires exactly one matching node, so the click fails if several nodes
        // contain "Subscribe".
        compose.onNodeWithText("Subscribe", substring = true).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val started = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(BillingActivity::class.java.name, started.component!!.className)
        val request = started.getParcelableExtra<BillingRequestData>("billing_bundle")!!
        assertEquals("premium_jp_monthly", request.skuId.value)
        // The Japan onboarding tags its purchase with the same LegacyVia.PREMIUM_ONBOARDING as the
        // other onboarding.
        assertEquals(LegacyVia.PREMIUM_ONBOARDING, request.via)
    }
}
