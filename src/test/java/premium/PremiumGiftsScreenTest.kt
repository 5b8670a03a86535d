/*
 * Drives the premium gifts screen under Robolectric against the API served from standIn.store.
 * Each test seeds the store with a signed-in member, one published recipe of his and one gift
 * collection holding it, then opens the gifts destination in NavWrapperActivity. It then polls the
 * view tree for texts while idling the main looper. The subscriber test follows the unlocked row
 * to the collection and to the author's profile, and checks the activity-log events flushed
 * through PureeKmpHelper. The lapsed test checks the lock and the paywall's via argument.
 * signInWithAGift runs before openGifts in each test, so the token and cached user exist when the
 * screen first loads.
 */
package premium

import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import apistub.StandInStore
import app.auth.repository.AuthTokenStore
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.entity.AuthToken
import com.torvera.android.entity.CurrentUser
import com.torvera.android.entity.Via
import com.torvera.android.entity.ids.UserId
import com.torvera.android.entity.premium.BillingPlatform
import com.torvera.android.entity.premium.LastSubscription
import com.torvera.android.entity.premium.SubscriptionStatus
import com.torvera.android.repository.currentuser.CurrentUserRepository
import com.torvera.android.ui.views.navigation.NavWrapperActivity
import navigation.Destinations
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import puree.PureeKmpHelper
import testsupport.FreshStandInTest
import testsupport.texts

@RunWith(AndroidJUnit4::class)
class PremiumGiftsScreenTest : FreshStandInTest() {
    /** A member signed in on the app and known to the stand-in, premium as [status] says, with one gift collection (of his recipe): his id and the gift's. */
    private fun signInWithAGift(status: SubscriptionStatus) = with(standIn.store) {
        // The user is put in the store's users map under his own id, so API calls authenticated as
        // him resolve to this record.
        val user = StandInStore.User(newId(), "ann@example.com", "secret", now()).also { users[it.id] = it }
        user.name = "Ann"
        // Only SUBSCRIBED makes him premium on the server side; UNSUBSCRIBED_FROM_PAYING, used by
        // the lapsed test, gives false.
        setPremium(user.id, status == SubscriptionStatus.SUBSCRIBED)
        val tart = StandInStore.Recipe(newId(), user.id, now()).apply { title = "Lemon tart"; publishedAt = now() }
        recipes[tart.id] = tart
        // The collection lists only the tart's id, so opening it is expected to show "Lemon tart"
        // with Ann as its author.
        val gift = StandInStore.GiftCollection(newId(), "Summer bakes", "Fresh from the oven", listOf(tart.id))
        giftCollections[gift.id] = gift
        // The token is issued by the store for this user and stored under his id as a string, so
        // the app's requests carry his identity.
        koin.get<AuthTokenStore>().setAuthToken(AuthToken(user.id.toString(), issueToken(user)))
        // The cached user's isPremium flag matches the server-side flag. Its LastSubscription
        // carries the same status, and the premium checks read that status, so the app and the API
        // agree on whether he is premium.
        koin.get<CurrentUserRepository>().cacheUser(
            CurrentUser(
                UserId(user.id.toLong()), "Ann", null, null, null, null, 0, 0, 0, 0, "http://localhost/users/${user.id}", null,
                "ann", 0, 0, status == SubscriptionStatus.SUBSCRIBED, null, null,
                LastSubscription(status = status, expireAt = DateTime(2027, 1, 31, 12, 0), billingPlatform = BillingPlatform.GOOGLE_PLAY_BILLING),
                true, false, false
            )
        )
        // The pair of author id and gift id is destructured by the subscriber test.
        user.id to gift.id
    }

    /**
     * Starts NavWrapperActivity with premiumGifts as the start destination and no arguments, keeps
     * its controller in screens, and returns the NavHostFragment so tests can read its
     * navController.
     */
    private fun openGifts(): NavHostFragment {
        val intent = NavWrapperActivity.createIntent(ApplicationProvider.getApplicationContext(), Destinations.premiumGifts, Bundle())
        val activity = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup().also { screens += it }.get()
        return activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
    }

    /**
     * Tries up to 300 rounds. Each round runs the main looper's queued tasks so posted UI updates
     * land, then sleeps 10 ms, which gives roughly three seconds plus idle time. It returns the
     * root as soon as the text is shown. Otherwise it fails with the texts that were shown.
     */
    private fun NavHostFragment.waitFor(text: String): View {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            val root = requireView()
            if (text in root.texts()) return root
            Thread.sleep(10)
        }
        throw AssertionError("\"$text\" not shown; shown: ${requireView().texts()}")
    }

    // a subscriber sees his gifts, unlocked; one opens its collection, whose recipes come from the API
    @Test
    fun aSubscriberOpensAGiftCollection() {
        // tartAuthor is the signed-in member himself, since he wrote the tart.
        val (tartAuthor, gift) = signInWithAGift(SubscriptionStatus.SUBSCRIBED)
        val host = openGifts()
        val root = host.waitFor("Summer bakes")
        assertTrue(root.texts().toString(), "Your Premium gifts" in root.texts())
        val list = root.findViewById<RecyclerView>(R.id.giftsList)
        // The first child is the only gift row; for a subscriber its lock view is not shown.
        assertFalse(list.getChildAt(0).findViewById<View>(R.id.giftLockView).isShown)

        list.getChildAt(0).performClick()
        host.waitFor("Lemon tart")
        assertEquals(Destinations.premiumGiftCollection, host.navController.currentDestination!!.id)
        assertTrue(host.requireView().texts().toString(), "Ann" in host.requireView().texts())
        // the recipe's author opens his profile
        host.requireView().findViewById<View>(R.id.giftRecipeAuthorTextView).performClick()
        // Idles the looper so the click's navigation runs before the destination is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Destinations.userProfile, host.navController.currentDestination!!.id)
        // The profile's userId argument is a UserId built from the author's id as a Long.
        @Suppress("DEPRECATION")
        assertEquals(UserId(tartAuthor.toLong()), host.navController.currentBackStackEntry!!.arguments!!.get("userId"))

        // both pages' visits are sent with the app's activity logs, the collection's with its id
        fun sent() = synchronized(standIn.store) { standIn.store.activityLogs.toList() }
            .flatMap { Json.parseToJsonElement(it).jsonObject.getValue("events").jsonArray }.map { it.jsonObject }
        // Each round flushes buffered activity logs to the store and checks whether the collection
        // visit has arrived. sent() reads the logs under the store's lock and flattens every
        // body's "events" array into one list.
        repeat(300) {
            runBlocking { koin.get<PureeKmpHelper>().flush() }
            if (sent().any { it.getValue("event").jsonPrimitive.content == "premium_gifts.collection.visit" }) return@repeat
            Thread.sleep(10)
        }
        // associateBy keeps the last event for each name, so repeated visits collapse into one
        // entry.
        val events = sent().associateBy { it.getValue("event").jsonPrimitive.content }
        assertTrue(events.keys.toString(), "premium_gifts.page.visit" in events)
        // The collection visit carries the gift's id as its collection_id.
        assertEquals(gift.toString(), events.getValue("premium_gifts.collection.visit").getValue("collection_id").jsonPrimitive.content)
    }

    // a member whose premium ended sees the gifts locked; a locked gift, as "resubscribe", opens the paywall's teaser
    @Test
    fun aLapsedMemberIsSentToThePaywall() {
        // With this status the server flag and the cached isPremium are both false.
        signInWithAGift(SubscriptionStatus.UNSUBSCRIBED_FROM_PAYING)
        val host = openGifts()
        val root = host.waitFor("Get your gifts back with Premium")
        val list = root.findViewById<RecyclerView>(R.id.giftsList)
        // For a lapsed member the first row's lock view is shown.
        assertTrue(list.getChildAt(0).findViewById<View>(R.id.giftLockView).isShown)

        list.getChildAt(0).performClick()
        // Idles so the click's navigation to the paywall completes.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Destinations.paywall, host.navController.currentDestination!!.id)
        // The paywall is opened with Via.PREMIUM_GIFTS as its via argument.
        @Suppress("DEPRECATION")
        assertEquals(Via.PREMIUM_GIFTS, host.navController.currentBackStackEntry!!.arguments!!.get("via"))
    }
}
