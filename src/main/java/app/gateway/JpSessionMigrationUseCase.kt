/*
 * Moves stored legacy credentials into a regular session through the migration repository,
 * attaching an active auto-renewing purchase when billing has one. invoke does nothing when an
 * auth token already exists or both stored credentials are empty. Otherwise it migrates, refetches
 * the user, clears the stored credentials and logs success. Failures map to Failed or
 * RetriableFailure and are logged with a reason string. Stored credentials are cleared only on
 * success or on an unretryable error.
 */
package app.gateway

import analytics.Analytics
import app.auth.repository.AuthTokenStore
import app.coroutines.suspendRunCatching
import billing.BillingRepository
import com.android.billingclient.api.Purchase
import com.torvera.android.analyticscontract.puree.logs.JpSessionMigrationFailureLog
import com.torvera.android.analyticscontract.puree.logs.JpSessionMigrationSuccessLog
import com.torvera.android.repository.jpsessionmigration.JpSessionMigrationRepository
import storage.KeyValueStore
import usecase.FreshUserAfterAuthUseCase

class JpSessionMigrationUseCase(
    private val session: AuthTokenStore,
    private val jpCredentialsRepository: KeyValueStore,
    private val jpSessionMigrationRepository: JpSessionMigrationRepository,
    private val getFreshUserAfterAuthUseCase: FreshUserAfterAuthUseCase,
    private val billingRepository: BillingRepository,
    private val analytics: Analytics,
) {

    /**
     * NotRequired means nothing was attempted; RetriableFailure leaves the stored credentials in
     * place so a later call can try again.
     */
    sealed interface MigrationResult {
        data object Success : MigrationResult
        data object Failed : MigrationResult
        data object RetriableFailure : MigrationResult
        data object NotRequired : MigrationResult
    }

    fun clearCredentials() {
        jpCredentialsRepository.setCountryCode(null)
        jpCredentialsRepository.userId = null
        jpCredentialsRepository.setRegion(null)
        jpCredentialsRepository.setLocale(null)
        jpCredentialsRepository.accessToken = null
        jpCredentialsRepository.setFlavor(null)
        // Unlike the other fields, the analytics flag is reset to true rather than null.
        jpCredentialsRepository.setAnalyticsEnabled(true)
    }

    /**
     * Returns the first purchase that is both auto-renewing and PURCHASED. It returns null when
     * there is none or the billing call fails, so a billing error does not stop the migration.
     */
    internal suspend fun getActiveSubscription() = suspendRunCatching {
        billingRepository.getPurchases().find { purchase ->
            purchase.isAutoRenewing &&
                purchase.purchaseState == Purchase.PurchaseState.PURCHASED
        }
    }.getOrElse {
        null
    }

    suspend operator fun invoke(): MigrationResult =
        suspendRunCatching {
            if (session.getAuthToken() != null) {
                return@suspendRunCatching MigrationResult.NotRequired
            }

            val tempAccessToken = jpCredentialsRepository.accessToken.orEmpty()
            val tempUserId = jpCredentialsRepository.userId.orEmpty()
            // Migration goes ahead if either value is non-empty, and the missing one is sent as an
            // empty string.
            if (tempAccessToken.isEmpty() && tempUserId.isEmpty()) {
                return@suspendRunCatching MigrationResult.NotRequired
            }

            val subscription = getActiveSubscription()
            jpSessionMigrationRepository.migrateJpSession(
                tempAccessToken,
                tempUserId,
                subscription?.purchaseToken.orEmpty(),
                subscription?.orderId.orEmpty(),
            )
            val user = getFreshUserAfterAuthUseCase.fetchFreshUser()
            // Credentials are cleared only after both the migration call and the user fetch
            // return. If fetchFreshUser throws, the catch below treats it as an unknown, retriable
            // failure and the credentials stay.
            clearCredentials()
            trackMigrationSuccess(
                premium = user?.isPremium == true,
                hasBookmarks = (user?.bookmarkCount ?: 0) > 0,
            )
            MigrationResult.Success
        }.getOrElse { throwable ->
            if (throwable !is JpSessionMigrationRepository.TokenMigrationException) {
                trackMigrationFailure("unknown")
                return@getOrElse MigrationResult.RetriableFailure
            }

            if (throwable.isUnretryable) {
                // Clear migration secrets when the backend reports an unretryable failure.
                clearCredentials()
                trackMigrationFailure("migration_failed_with_unretryable_error")
                return@getOrElse MigrationResult.Failed
            }

            // 503 is checked before the 500..599 range so it gets its own reason. Examples: 502
            // gives server_error and RetriableFailure; 404 gives migration_failed and Failed,
            // without clearing credentials.
            when (throwable.statusCode) {
                503 -> {
                    trackMigrationFailure("service_unavailable")
                    MigrationResult.RetriableFailure
                }
                in 500..599 -> {
                    trackMigrationFailure("server_error")
                    MigrationResult.RetriableFailure
                }
                else -> {
                    trackMigrationFailure("migration_failed")
                    MigrationResult.Failed
                }
            }
        }

    fun trackMigrationFailure(failureReason: String) {
        analytics.track(JpSessionMigrationFailureLog(failureReason))
    }

    fun trackMigrationSuccess(
        premium: Boolean,
        hasBookmarks: Boolean,
    ) {
        analytics.track(
            JpSessionMigrationSuccessLog(
                premium,
                hasBookmarks,
            ),
        )
    }
}
