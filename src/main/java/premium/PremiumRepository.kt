/*
 * Wraps the premium API and a set of locally stored premium flags. Fetching SKUs sends the package
 * name, the paywall source and the recorded first launch time, then maps the response into SKU
 * objects. Purchase notifications are mapped into a request body and posted. The other methods
 * read and write preference values. Only the voluntary cancellation flag accessors switch to the
 * injected dispatcher, which defaults to Main.
 */
package premium

import android.content.Context
import app.datetime2.formatIsoUtc
import app.mapper.PremiumMapper
import app.openapi.PremiumApi
import app.preferences.PreferenceKey
import app.preferences.PreferencesStore
import com.torvera.android.entity.premium.GoogleIabNotification
import com.torvera.android.entity.premium.billing.TorveraSku
import java.time.Instant
import java.util.Date
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PremiumRepository(
    private val premiumApi: PremiumApi,
    private val premiumMapper: PremiumMapper,
    private val preferences: PreferencesStore,
    private val context: Context,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Main
) {

    suspend fun getAvailableSkuList(paywallVia: String?): List<TorveraSku> {
        val firstAppLaunchTimeMillis = preferences.customPreference(PreferenceKey.FirstAppLaunchedTimeMillisAfterV202548).get()
        // A stored value of 0 means the launch time was never recorded
        val firstAppLaunchTime = if (firstAppLaunchTimeMillis == 0L) {
            null
        } else {
            // The stored epoch milliseconds become a Date, and formatIsoUtc turns that into the
            // string sent as firstLaunchedAt.
            Date.from(Instant.ofEpochMilli(firstAppLaunchTimeMillis))
        }
        return premiumMapper.toTorveraSkus(
            premiumApi.getPremiumServiceSkus(
                applicationId = context.applicationContext.packageName,
                paywallVia = paywallVia,
                firstLaunchedAt = firstAppLaunchTime?.formatIsoUtc()
            )
        )
    }

    fun getDialogShownAt(): Long? {
        val preference = preferences.customPreference(PreferenceKey.SubscriptionExpiryShownAt)
        // The exists check separates "never shown" (null) from a stored timestamp, so callers
        // never receive a default value.
        return if (preference.exists) preference.get() else null
    }

    fun hasSeenPsOnboarding(): Boolean {
        // When the JP onboarding flag is true, the seen flag is forced to true on every call, so a
        // previous setPsOnboardingSeen(false) has no lasting effect.
        if (preferences.customPreference(PreferenceKey.PremiumJpOnboardingShown).get()) {
            preferences.customPreference(PreferenceKey.PsOnboardingSeen).set(true)
        }
        return preferences.customPreference(PreferenceKey.PsOnboardingSeen).get()
    }

    suspend fun getVoluntaryCancellationDialogDismissed(): Boolean =
        withContext(dispatcher) {
            preferences.customPreference(PreferenceKey.PremiumVoluntaryCancellationMessageDismissed).get()
        }

    suspend fun sendGoogleIabNotification(purchaseInfo: GoogleIabNotification) {
        // Errors from the mapper or the API call are not caught and reach the caller.
        val purchaseInfoSkd = premiumMapper.toPurchaseInfoRequestBody(purchaseInfo)
        premiumApi.createGoogleIabNotification(purchaseInfoSkd)
    }

    fun setDialogShownAt(shownAt: Long) {
        preferences.customPreference(PreferenceKey.SubscriptionExpiryShownAt).set(shownAt)
    }

    fun setPsOnboardingSeen(value: Boolean) {
        // A false written here is overwritten by the next hasSeenPsOnboarding call if the JP
        // onboarding flag is set.
        preferences.customPreference(PreferenceKey.PsOnboardingSeen).set(value)
    }

    suspend fun setVoluntaryCancellationDialogDismissed(value: Boolean) {
        withContext(dispatcher) {
            preferences.customPreference(PreferenceKey.PremiumVoluntaryCancellationMessageDismissed).set(value)
        }
    }
}
