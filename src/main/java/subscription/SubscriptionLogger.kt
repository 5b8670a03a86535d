/*
 * Builds SubscriptionLog records for cancelled, failed and completed subscriptions and passes each
 * to Analytics.log. The SKU, find method, via, metadata, resource id and recipe id are fixed at
 * construction, so one instance covers a single purchase context and every record shares them.
 * Cancel and complete records ask PremiumInfoRepository for isPremiumOverridden at the moment of
 * the call. The error record instead sends premium as null and adds fields taken from the
 * BillingError.
 */
package subscription

import analytics.Analytics
import com.torvera.android.analyticscontract.puree.logs.SubscriptionLog
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.premium.billing.SkuId
import com.torvera.android.premiumbilling.BillingError
import premium.repository.PremiumInfoRepository

class SubscriptionLogger(
    private val skuId: SkuId,
    private val findMethod: LegacyFindMethod?,
    private val via: LegacyVia?,
    private val metadata: String?,
    private val resourceId: String?,
    private val recipeId: RecipeId?,
    private val premiumInfoRepository: PremiumInfoRepository,
    private val analytics: Analytics
) {
    fun logSubscriptionCancelled() {
        // A null recipeId gives a null recipeId field in the record.
        analytics.log(
            SubscriptionLog(
                event = SubscriptionLog.Event.SUBSCRIPTION_CANCELLED,
                recipeId = recipeId?.valueText,
                premium = premiumInfoRepository.isPremiumOverridden(),
                findMethod = findMethod,
                via = via,
                resourceId = resourceId,
                premiumSku = skuId.value,
                metadata = metadata
            )
        )
    }

    /**
     * errorId is the name of the error's status, and method, path and statusCode come straight
     * from BillingError.
     */
    fun logSubscriptionError(billingError: BillingError) {
        analytics.log(
            SubscriptionLog(
                event = SubscriptionLog.Event.SUBSCRIPTION_ERROR,
                recipeId = recipeId?.valueText,
                premium = null,
                findMethod = findMethod,
                errorId = billingError.status.name,
                method = billingError.method,
                path = billingError.path,
                statusCode = billingError.statusCode,
                via = via,
                resourceId = resourceId,
                premiumSku = skuId.value,
                metadata = metadata
            )
        )
    }

    /**
     * Same fields as the cancel record; only the event differs.
     */
    fun logSubscriptionCompleted() {
        analytics.log(
            SubscriptionLog(
                event = SubscriptionLog.Event.SUBSCRIPTION_COMPLETED,
                recipeId = recipeId?.valueText,
                premium = premiumInfoRepository.isPremiumOverridden(),
                findMethod = findMethod,
                via = via,
                resourceId = resourceId,
                premiumSku = skuId.value,
                metadata = metadata
            )
        )
    }
}
