/*
 * Sets up billing at startup, but only when premium features are enabled. It first launches a
 * background collector that logs billing client errors from the purchase event flow. It then asks
 * the repository to connect to the billing service.
 */
package app.initializers

import app.action.Action
import app.crash.report.MessageErrorListener
import billing.BillingRepository
import billing.BillingResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import premium.repository.PremiumInfoRepository

class BillingClientInitializer(
    private val premiumInfoRepository: PremiumInfoRepository,
    private val billingRepository: BillingRepository,
    private val logger: MessageErrorListener,
    private val coroutineScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default),
) : Action {

    override fun run() {
        if (!premiumInfoRepository.isPremiumFeatureEnabled()) {
            return
        }

        // This collector is launched before the connect call and keeps collecting in this scope.
        // Only BillingClientError results reach the logger; other results are dropped.
        coroutineScope.launch {
            billingRepository
                .purchaseEventFlow
                .filterIsInstance<BillingResult.BillingClientError>()
                .collect {
                    logger.onError(it.throwable)
                }
        }

        billingRepository.connectToPlayBillingService()
    }
}
