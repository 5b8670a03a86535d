/*
 * Keeps the local user's premium and subscription state in preferences and answers queries about
 * it. Each status check reads the stored SubscriptionStatus afresh through getSubscriptionStatus.
 * updateBillingOfLocalUser, reached through the listener from getBillingListener, writes the flag
 * and status those checks read. Whether the feature applies depends on the flavor and a toggle
 * lambda, and the expiry reminder comes from the remote API through the mapper.
 */
package premium.repository

import app.mapper.PremiumMapper
import app.openapi.PremiumApi
import app.preferences.PreferenceKey
import app.preferences.PreferencesStore
import com.torvera.android.entity.premium.PremiumExpiryReminder
import com.torvera.android.entity.premium.PremiumStatus
import com.torvera.android.entity.premium.SubscriptionStatus
import com.torvera.android.repository.premium.IllegalUsageOfPremiumDebugOverrideException

open class PremiumInfoRepository constructor(
    private val premiumApi: PremiumApi,
    private val premiumMapper: PremiumMapper,
    private val localPersistence: PreferencesStore,
    private val flavor: String,
    private val isPremiumFeatureToggleEnabled: () -> Boolean
) {
    /**
     * Built once per repository from a method reference, so getBillingListener always returns this
     * same instance, and its calls write to this repository's preferences.
     */
    private val billingListener: PremiumStatusListener = PremiumStatusListener(::updateBillingOfLocalUser)

    private fun isFeatureEnabledForFlavor(): Boolean {
        // The flavor check runs first; for "restoftheworld" the result is false and the toggle
        // lambda is never called.
        return !excludedFlavors.contains(flavor) && isPremiumFeatureToggleEnabled()
    }

    fun isPremiumFeatureEnabled(): Boolean {
        return isFeatureEnabledForFlavor()
    }

    open fun isSubscribed(): Boolean {
        return getSubscriptionStatus() == SubscriptionStatus.SUBSCRIBED
    }

    open fun isCancelling(): Boolean {
        return getSubscriptionStatus() == SubscriptionStatus.CANCELLING
    }

    open fun isFreeTrial(): Boolean {
        return getSubscriptionStatus() == SubscriptionStatus.FREE_TRIAL
    }

    open fun isGracePeriod(): Boolean {
        return getSubscriptionStatus() == SubscriptionStatus.GRACE_PERIOD
    }

    open fun isHoldPeriod(): Boolean {
        return getSubscriptionStatus() == SubscriptionStatus.HOLD_PERIOD
    }

    open fun isUnsubscribed(): Boolean {
        // Any of the three unsubscribed variants counts; each comparison reads the preference
        // again.
        return getSubscriptionStatus() == SubscriptionStatus.UNSUBSCRIBED || getSubscriptionStatus() == SubscriptionStatus.UNSUBSCRIBED_FROM_TRIAL || getSubscriptionStatus() == SubscriptionStatus.UNSUBSCRIBED_FROM_PAYING
    }

    open fun isSubscriptionAbsent(): Boolean {
        return getSubscriptionStatus() == SubscriptionStatus.ABSENT
    }

    open fun isPremiumOverridden(): Boolean {
        // Reads the flag that setPremiumOverride writes, which billing updates also set, so it
        // reflects billing results, not only manual overrides.
        return localPersistence.customPreference(PreferenceKey.IsUserPremiumFlag).get()
    }

    /**
     * Checks whether the Premium override can be set or not.
     */
    open fun canOverridePremium(): Boolean = false

    /**
     * Defining if the user should be premium or not.
     *
     * @param overridden True or false whether the user should be premium or not.
     */
    open fun setPremiumOverride(overridden: Boolean) {
        localPersistence.customPreference(
            PreferenceKey.IsUserPremiumFlag
        )
            .set(overridden)
    }

    /**
     * Override Premium from the App on Release is not supported.
     */
    open fun setPremiumOverrideOnRelease(overridden: Boolean) {
        throw IllegalUsageOfPremiumDebugOverrideException("Override to $overridden not allowed on Release")
    }

    open fun getSubscriptionStatus(): SubscriptionStatus {
        return localPersistence.subscriptionStatusPreference().get()
    }

    fun getBillingListener(): PremiumStatusListener {
        return billingListener
    }

    suspend fun getPremiumExpirationReminder(): PremiumExpiryReminder? {
        // Suspends on the network call; the mapped reminder may be null.
        return premiumMapper.toPremiumExpiryReminder(premiumApi.getPremiumExpirationReminder())
    }

    /**
     * Writes the premium flag first, then the subscription status; since it goes through the open
     * setPremiumOverride, a subclass override of that method changes what billing stores.
     */
    fun updateBillingOfLocalUser(premiumStatus: PremiumStatus) {
        setPremiumOverride(premiumStatus.isUserPremiumStatusEnabled)
        localPersistence.subscriptionStatusPreference().set(premiumStatus.subscriptionStatus)

        // Unless the whole status equals PremiumStatus.CANCELLING, the voluntary cancellation
        // message's dismissed flag is reset to false.
        if (premiumStatus != PremiumStatus.CANCELLING) {
            localPersistence.customPreference(PreferenceKey.PremiumVoluntaryCancellationMessageDismissed)
                .set(false)
        }
    }

    companion object {
        private val excludedFlavors = listOf("restoftheworld")
    }
}
