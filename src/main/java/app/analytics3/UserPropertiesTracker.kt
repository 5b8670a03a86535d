/*
 * Collects the current user's state from several repositories and writes it to Firebase as string
 * user properties in one pass. trackUserProperties builds the credentials once and sets the user
 * id when one is present. It then sets seven named properties, turning booleans into "true" or
 * "false" and mapping the subscription status to a label from a fixed table.
 */
package app.analytics3

import analytics.UserPropertiesTrackable
import com.torvera.android.entity.FirebaseEngageUserAudienceDebug
import com.torvera.android.entity.premium.SubscriptionStatus
import com.torvera.android.repository.currentuser.CurrentUserRepository
import locale.settings.LocaleConfigurationRepository
import premium.repository.PremiumInfoRepository
import usercredentials.UserCredentialsProvider

class UserPropertiesTracker(
    private val credentialsTrackersRepository: UserCredentialsProvider,
    private val firebaseAnalyticsProvider: FirebaseAnalyticsWrapper,
    private val premiumInfoRepository: PremiumInfoRepository,
    private val configurationRepository: LocaleConfigurationRepository,
    private val currentUserRepository: CurrentUserRepository,
    firebaseEngageUserAudienceDebug: FirebaseEngageUserAudienceDebug
) : UserPropertiesTrackable {

    override fun trackUserProperties() {
        // The value sent as is_user_guest comes from isNotPremiumUser, read before the credentials
        // are built.
        val isGuest = currentUserRepository.isNotPremiumUser
        val userCredentials = credentialsTrackersRepository.buildUserCredentials()
        // Only a non-null id is passed on; with a null id, no user id call is made at all.
        userCredentials.id?.let(firebaseAnalyticsProvider::logEvent)
        firebaseAnalyticsProvider.setUserProperty("provider", userCredentials.providerName)
        firebaseAnalyticsProvider.setUserProperty("user_logged_in", userCredentials.isAuthorized.toString())
        firebaseAnalyticsProvider.setUserProperty("is_user_guest", isGuest.toString())
        // The status is looked up in premiumStatusLabels, so GRACE_PERIOD is sent as
        // ps_grace_period; a status missing from the table is sent as an empty string.
        firebaseAnalyticsProvider.setUserProperty("premium_status", premiumStatusLabels[premiumInfoRepository.getSubscriptionStatus()].orEmpty())
        firebaseAnalyticsProvider.setUserProperty("region", configurationRepository.localeCode)
        firebaseAnalyticsProvider.setUserProperty("is_2d_7s_user", userCredentials.is2d7sUser.toString())
        firebaseAnalyticsProvider.setUserProperty("is_ps_ready_user", userCredentials.isPsReadyUser.toString())
    }

    companion object {
        /**
         * Each SubscriptionStatus constant named here has one label, and that label is the exact
         * value written to the premium_status property.
         */
        private val premiumStatusLabels =
            mapOf(
                SubscriptionStatus.SUBSCRIBED to "ps_paying",
                SubscriptionStatus.FREE_TRIAL to "ps_free_trial",
                SubscriptionStatus.UNSUBSCRIBED to "ps_unsubscribed",
                SubscriptionStatus.UNSUBSCRIBED_FROM_TRIAL to "ps_unsubscribed_from_trial",
                SubscriptionStatus.UNSUBSCRIBED_FROM_PAYING to "ps_unsubscribed_from_paying",
                SubscriptionStatus.HOLD_PERIOD to "ps_hold_period",
                SubscriptionStatus.GRACE_PERIOD to "ps_grace_period",
                SubscriptionStatus.ABSENT to "ps_never",
                SubscriptionStatus.CANCELLING to "ps_cancelling"
            )
    }
}
