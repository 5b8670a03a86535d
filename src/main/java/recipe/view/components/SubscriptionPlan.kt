/*
 * Models two subscription plan kinds, each fixed to an integer height: 224 for a free trial and 92
 * for standard.
 */
package recipe.view.components

import com.torvera.android.entity.premium.billing.PricingDetail

sealed class SubscriptionPlan(val height: Int) {
    data class FreeTrial(val pricingDetail: PricingDetail) : SubscriptionPlan(height = 224)
    data object Standard : SubscriptionPlan(height = 92)
}
