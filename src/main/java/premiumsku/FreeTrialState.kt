package premiumsku

import com.torvera.android.entity.premium.billing.TorveraSku

/** The free trial a plan gives its buyer: none, or its length in days. */
sealed interface FreeTrialState {
    object None : FreeTrialState
    data class Days(val days: Int) : FreeTrialState
}

/** The plan's free trial, where the buyer is eligible for one and the plan has a trial period. */
fun TorveraSku.toFreeTrialState(): FreeTrialState =
    pricingDetail?.takeIf { hasFreeTrialPeriod() }?.let { FreeTrialState.Days(it.freeTrialDays) } ?: FreeTrialState.None
