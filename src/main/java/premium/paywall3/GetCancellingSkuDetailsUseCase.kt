/*
 * Asks billing for the cancelling product's SKU details and maps them to a TorveraSku, yielding
 * null when billing returns none.
 */
package premium.paywall3

import billing.BillingRepository
import com.torvera.android.entity.premium.billing.TorveraSku
import billing3.SkuDetailsMapper

class GetCancellingSkuDetailsUseCase(
    private val paywallMapper: SkuDetailsMapper,
    private val billingRepository: BillingRepository
) {
    suspend operator fun invoke(): TorveraSku? =
        billingRepository.getCancellingSkuDetails()?.let(paywallMapper::toTorveraSku)
}
