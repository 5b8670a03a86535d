package premium

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.torvera.android.entity.DeepLink
import deeplink.DeepLinkHandler
import deeplinkcallback.DeepLinkCallback
import java.net.URI
import android.content.Intent
import app.auth.repository.AuthTokenStore
import com.torvera.android.repository.currentuser.CurrentUserRepository
import com.torvera.android.entity.AuthToken
import com.torvera.android.entity.CurrentUser
import com.torvera.android.entity.ids.UserId
import com.torvera.android.entity.premium.BillingPlatform
import com.torvera.android.entity.premium.LastSubscription
import com.torvera.android.entity.premium.SubscriptionStatus
import org.joda.time.DateTime
import android.view.View
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import apistub.StandInStore
import android.widget.ImageView
import app.viewholders.ProvenRecipesViewHolder
import androidx.recyclerview.widget.RecyclerView
import com.sellevik.android.recipe.search.restoftheworld.R
import billing2.BillingRequestData
import com.torvera.android.premiumbilling.BillingActivity
import com.torvera.android.ui.views.navigation.NavWrapperActivity
import navigation.Destinations
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testsupport.FreshStandInTest
import testsupport.texts
import testsupport.waitFor

@RunWith(AndroidJUnit4::class)
class PremiumHomeScreenTest : FreshStandInTest() {
    /** [count] published recipes, the first with the most cooksnaps: the proven recipes the premium home ranks. */
    private fun provenRecipes(count: Int): List<StandInStore.Recipe> = with(standIn.store) {
        val cook = StandInStore.User(newId(), "cook@example.com", "secret", now()).also { users[it.id] = it }
        (1..count).map { rank ->
            val recipe = StandInStore.Recipe(newId(), cook.id, now()).apply { title = "Proven dish $rank"; publishedAt = now() }
            recipes[recipe.id] = recipe
            repeat(count + 1 - rank) {
                val id = newId().toLong()
                comments[id] = StandInStore.Comment(id, cook.id, recipe.id, null, "Cooked it", StandInStore.COOKSNAP, emptyList(), now())
            }
            recipe
        }
    }

    private fun openPremiumHome(): NavWrapperActivity {
        // as the PREMIUM deep link opens it outside the JP region: the deep-link handler starts the screen host with
        // the premium home
        val from = Robolectric.buildActivity(FragmentActivity::class.java).setup().also { screens += it }.get()
        val callback = object : DeepLinkCallback {
            override fun onFinished() = Unit
            override fun onCancelled() = Unit
            override fun showLoading() = Unit
            override fun hideLoading() = Unit
        }
        val handled = koin.get<DeepLinkHandler>()
            .handleDeepLink(from, from.lifecycle, DeepLink(URI("https://recipes.example/us/premium")), callback)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(handled)
        val intent = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
        assertEquals(Destinations.premiumHome, intent.getIntExtra("startDestId", 0))
        return Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup().also { screens += it }.get()
    }

    // a user who never had premium sees the API's plan on the premium home; subscribing hands that plan to the
    // purchase runner
    @Test
    fun premiumHomeOffersThePlanAndSubscribesThroughTheRunner() {
        val activity = openPremiumHome()
        val subscribe = waitFor(activity.window.decorView, "Subscribe to Premium")
        subscribe.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(BillingActivity::class.java.name, started.component!!.className)
        @Suppress("DEPRECATION")
        val request = started.getParcelableExtra<BillingRequestData>("billing_bundle")!!
        assertEquals("premium_monthly", request.skuId.value)
    }

    // a proven recipe on the premium home opens its own paywall (the single-recipe paywall), whose subscribe hands
    // the plan and the recipe to the purchase runner
    @Test
    fun aProvenRecipeOpensItsPaywallThatSubscribesForTheRecipe() {
        val first = provenRecipes(3).first()
        val activity = openPremiumHome()
        val root = activity.window.decorView
        waitFor(root, "Proven recipes")
        val list = root.findViewById<RecyclerView>(R.id.landingPageList)
        val holder = (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }
            .filterIsInstance<ProvenRecipesViewHolder>().single()
        holder.itemView.findViewById<ImageView>(R.id.benefit_first_image).performClick()

        waitFor(root, "Proven dish 1")
        root.findViewById<View>(R.id.primaryButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(BillingActivity::class.java.name, started.component!!.className)
        @Suppress("DEPRECATION")
        val request = started.getParcelableExtra<BillingRequestData>("billing_bundle")!!
        assertEquals("premium_monthly", request.skuId.value)
        assertEquals(first.id.toString(), request.recipeId!!.value.toString())
    }

    // the ineligible free trial's page, whose link leads on to the premium page (the premium home)
    @Test
    fun ineligibleFreeTrialLeadsToThePremiumHome() {
        val intent = NavWrapperActivity.createIntent(
            ApplicationProvider.getApplicationContext(), Destinations.ineligibleFreeTrial, android.os.Bundle()
        )
        val root = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup().also { screens += it }.get().window.decorView
        waitFor(root, "The free trial is not available")
        waitFor(root, "About Premium and privacy").performClick()
        waitFor(root, "Subscribe to Premium")
    }

    // the premium home ranks proven recipes only when the API has three of them: with two, the section is left out
    @Test
    fun fewerThanThreeProvenRecipesLeaveTheSectionOut() {
        provenRecipes(2)
        val root = openPremiumHome().window.decorView
        waitFor(root, "Subscribe to Premium")
        assertTrue(root.texts().toString(), "Proven recipes" !in root.texts())
    }

    // a subscriber whose payment failed (grace period) is warned on the premium home, and its store button opens the
    // store's subscriptions page, where the payment is fixed
    @Test
    fun aGracePeriodSubscriberIsSentToTheStoreToFixThePayment() {
        koin.get<AuthTokenStore>().setAuthToken(AuthToken("7", "token-7"))
        // cached as the program caches a fetched user: its subscription status goes to the premium checks
        koin.get<CurrentUserRepository>().cacheUser(
            CurrentUser(
                UserId(7), "Ann", null, null, null, null, 0, 0, 0, 0, "http://localhost/users/7", null, "ann", 0, 0,
                true, null, null,
                LastSubscription(status = SubscriptionStatus.GRACE_PERIOD, expireAt = DateTime(2027, 1, 31, 12, 0),
                    billingPlatform = BillingPlatform.GOOGLE_PLAY_BILLING),
                true, false, false
            )
        )
        val activity = openPremiumHome()
        val root = activity.window.decorView
        waitFor(root, "Update your payment method in the store to keep Premium.")
        assertTrue(root.texts().toString(), "Subscribe to Premium" !in root.texts())
        waitFor(root, "Open the store").performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertTrue(started.dataString, started.dataString!!.startsWith("https://play.google.com/store/account/subscriptions"))
    }
}
