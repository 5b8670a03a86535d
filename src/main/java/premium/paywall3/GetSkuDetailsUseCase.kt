/*
 * Builds the list of TorveraSku offered for an optional paywall entry point. It takes the
 * available SKUs from the premium repository and fetches their billing details by id. It then
 * merges them through the mapper.
 */
package premium.paywall3

import billing.BillingRepository
import com.torvera.android.entity.premium.billing.TorveraSku
import premium.PremiumRepository
import billing3.SkuDetailsMapper

class GetSkuDetailsUseCase(
    private val premiumRepository: PremiumRepository,
    private val paywallMapper: SkuDetailsMapper,
    private val billingRepository: BillingRepository
) {
    suspend operator fun invoke(paywallVia: String? = null): List<TorveraSku> {
        val skuList = premiumRepository.getAvailableSkuList(paywallVia)
        val skuIds = skuList.map { it.skuId.value }
        // Keyed by product id so the mapper can match each SKU to its billing details; a duplicate
        // product id keeps the last entry.
        val billingDetails = billingRepository.getSkuDetails(skuIds).associateBy { it.productId }.toMutableMap()
        return paywallMapper.applyProductDetails(skuList, billingDetails)
    }
}
