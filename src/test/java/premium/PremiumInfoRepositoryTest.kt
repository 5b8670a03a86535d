/*
 * Checks that PremiumInfoRepository's answers follow the user cached in CurrentUserRepository,
 * using objects taken from the global Koin context. It starts with nothing stored, then caches
 * copies of the stored user preference that differ only in isPremium and LastSubscription. After
 * each one it reads the repository's predicates and the cancellation message's dismissed flag.
 */
package premium

import androidx.test.ext.junit.runners.AndroidJUnit4
import app.preferences.PreferenceKey
import app.preferences.PreferencesStore
import com.torvera.android.entity.premium.BillingPlatform
import com.torvera.android.entity.premium.LastSubscription
import com.torvera.android.entity.premium.SubscriptionStatus
import com.torvera.android.repository.currentuser.CurrentUserRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import premium.repository.PremiumInfoRepository

@RunWith(AndroidJUnit4::class)
class PremiumInfoRepositoryTest {
    @After
    fun tearDown() {
        // Stops the global Koin context, so the next test gets a new one.
        stopKoin()
    }

    // a cached user's premium status reaches the stored status that the premium checks read
    @Test
    fun cachedUsersPremiumStatusDecidesTheStoredSubscription() {
        val koin = GlobalContext.get()
        val premium = koin.get<PremiumInfoRepository>()
        val users = koin.get<CurrentUserRepository>()
        val preferences = koin.get<PreferencesStore>()
        val dismissed = preferences.customPreference(PreferenceKey.PremiumVoluntaryCancellationMessageDismissed)
        // nothing stored: unpaid, and the premium feature stays off for this flavor
        assertTrue(premium.isSubscriptionAbsent())
        assertFalse(premium.isSubscribed() || premium.isPremiumOverridden() || premium.isPremiumFeatureEnabled())

        // Copies the currently stored user, so each call changes only the premium flag and the
        // subscription status.
        fun cache(isPremium: Boolean, status: SubscriptionStatus) = users.cacheUser(preferences.userPreference.get()
            .copy(isPremium = isPremium, lastSubscription = LastSubscription(status = status, billingPlatform = BillingPlatform.GOOGLE_PLAY_BILLING)))

        // The dismissed flag set here survives CANCELLING, which counts as premium overridden, and
        // is cleared once SUBSCRIBED is cached.
        dismissed.set(true)
        cache(true, SubscriptionStatus.CANCELLING)
        assertTrue(premium.isCancelling() && premium.isPremiumOverridden() && dismissed.get())
        cache(true, SubscriptionStatus.SUBSCRIBED)
        assertTrue(premium.isSubscribed())
        assertFalse(dismissed.get())
        // an unpaid status clears the premium flag; three statuses count as unsubscribed
        for (status in listOf(SubscriptionStatus.UNSUBSCRIBED, SubscriptionStatus.UNSUBSCRIBED_FROM_TRIAL, SubscriptionStatus.UNSUBSCRIBED_FROM_PAYING)) {
            // Each of the three statuses comes back unchanged from getSubscriptionStatus, counts
            // as unsubscribed and never as overridden.
            cache(false, status)
            assertEquals(status, premium.getSubscriptionStatus())
            assertTrue(premium.isUnsubscribed())
            assertFalse(premium.isPremiumOverridden())
        }
        // HOLD_PERIOD counts as neither unsubscribed nor subscribed.
        cache(false, SubscriptionStatus.HOLD_PERIOD)
        assertFalse(premium.isUnsubscribed() || premium.isSubscribed())
    }
}
