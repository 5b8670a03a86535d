/*
 * Turns paywall interactions (shown, closed, purchased elsewhere, purchase button pressed) into
 * analytics events sent through the injected Analytics. Each method builds log objects from its
 * arguments and passes them to analytics.log. Shown, closed and purchase-click each emit two logs,
 * a premium-service paywall log followed by a second log type, while the other-platforms click
 * emits only one. The class keeps no state beyond the Analytics reference, so its methods can be
 * called in any order.
 */
package paywall.analytics

import analytics.Analytics
import billing.trialStatus
import com.torvera.android.analyticscontract.puree.logs.PayWallClosedLog
import com.torvera.android.analyticscontract.puree.logs.PayWallLog
import com.torvera.android.analyticscontract.puree.logs.SubscriptionLog
import com.torvera.android.analyticscontract.puree.logs.premium.premiumservicepaywall.PremiumServicePaywallCloseClickLog
import com.torvera.android.analyticscontract.puree.logs.premium.premiumservicepaywall.PremiumServicePaywallPurchaseClickLog
import com.torvera.android.analyticscontract.puree.logs.premium.premiumservicepaywall.PremiumServicePaywallPurchasedOnOtherPlatformsClickLog
import com.torvera.android.analyticscontract.puree.logs.premium.premiumservicepaywall.PremiumServicePaywallShownLog
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.premium.billing.SkuId

class PaywallAnalytics(private val analytics: Analytics) {

    fun logPaywallShown(via: LegacyVia, findMethod: LegacyFindMethod, target: String?, isFreeTrial: Boolean) {
        analytics.log(PremiumServicePaywallShownLog(findMethod = findMethod, via = via, target = target))
        // The free-trial flag is turned into a status value by the trialStatus extension, and only
        // the second log carries it.
        val status = isFreeTrial.trialStatus()
        analytics.log(PayWallLog(via = via, findMethod = findMethod, status = status))
    }

    fun logPaywallClosed(findMethod: LegacyFindMethod, via: LegacyVia, target: String?) {
        analytics.log(PremiumServicePaywallCloseClickLog(findMethod = findMethod, via = via, target = target))
        analytics.log(PayWallClosedLog(via = via, findMethod = findMethod))
    }

    fun logPurchasedOnOtherPlatforms(findMethod: LegacyFindMethod, via: LegacyVia, target: String?) {
        analytics.log(PremiumServicePaywallPurchasedOnOtherPlatformsClickLog(findMethod = findMethod, via = via, target = target))
    }

    /**
     * premium has a default but target after it does not, so a caller leaving out premium must
     * pass target by name.
     */
    fun logPurchaseClick(findMethod: LegacyFindMethod, trialPeriod: Int, via: LegacyVia, premiumSku: SkuId, premium: Boolean = false, target: String?) {
        analytics.log(PremiumServicePaywallPurchaseClickLog(findMethod = findMethod, via = via, target = target))
        // Any nonzero trialPeriod counts as a trial before trialStatus maps it: 7 gives true and 0
        // gives false.
        val status = (trialPeriod != 0).trialStatus()
        analytics.log(
            SubscriptionLog(
                event = SubscriptionLog.Event.SUBSCRIPTION_PRESS_BUTTON,
                premium = premium,
                findMethod = findMethod,
                trialPeriod = trialPeriod,
                via = via,
                premiumSku = premiumSku.value,
                status = status,
            )
        )
    }
}
