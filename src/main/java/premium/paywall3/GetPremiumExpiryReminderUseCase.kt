/*
 * Decides whether to show a premium-expiry reminder and, if so, returns the formatted price of the
 * reminder's SKU. The premium override short-circuits to a fixed test string. Otherwise the
 * feature toggle and a three-day cooldown since the last shown dialog gate the lookup. A
 * successful lookup records the current time as the new shown-at value, which restarts that
 * cooldown.
 */
package premium.paywall3

import billing.BillingRepository
import com.torvera.android.entity.premium.PremiumExpiryReminder
import com.torvera.android.entity.premium.billing.MonthlyPaymentPricingDetail
import com.torvera.android.entity.premium.billing.MultiMonthPaymentPricingDetail
import com.torvera.android.entity.premium.billing.WeeklyPaymentPricingDetail
import com.torvera.android.repository.currentuser.CurrentUserRepository
import feature.toggle.FeatureToggle
import feature.toggle.FeatureToggleStore
import java.util.Date
import java.util.concurrent.TimeUnit
import premium.PremiumRepository
import billing3.SkuDetailsMapper
import premium.repository.PremiumInfoRepository

class GetPremiumExpiryReminderUseCase(
    private val premiumInfoRepository: PremiumInfoRepository,
    private val premiumRepository: PremiumRepository,
    private val billingRepository: BillingRepository,
    private val paywallMapper: SkuDetailsMapper,
    private val featureTogglesRepository: FeatureToggleStore,
    private val currentUserRepository: CurrentUserRepository
) {
    companion object {}

    suspend operator fun invoke(): String? =
        if (premiumInfoRepository.canOverridePremium()) {
            "TEST \u00a30.0"
        } else {
            // The toggle is checked first, so the cooldown check and its user lookup run only when
            // the feature is enabled.
            if (featureTogglesRepository.isToggleEnabled(FeatureToggle.PREMIUM_EXPIRATION_REMINDER) && isReminderDue()) {
                val reminder = premiumInfoRepository.getPremiumExpirationReminder()
                // A missing reminder or a blank SKU id yields null and leaves the shown-at time
                // unchanged.
                if (reminder == null || reminder.skuId.isBlank()) null else
                    getPricingOfSku(reminder).also {
                        // This runs only after a price string is produced; if first finds no
                        // matching product it throws, and no time is stored.
                        premiumRepository.setDialogShownAt(Date().time)
                    }
            } else {
                null
            }
        }

    private suspend fun getPricingOfSku(reminder: PremiumExpiryReminder): String =
        billingRepository.getSkuDetails(listOf(reminder.skuId)).first { it.productId == reminder.skuId }
            .let {
                // No pricing list is passed in, and the result is reduced to a per-month or
                // per-week price depending on the plan type.
                when (val pricingDetail = paywallMapper.toPricingDetail(it, emptyList())) {
                    is MonthlyPaymentPricingDetail -> pricingDetail.formattedMonthlyPrice
                    is MultiMonthPaymentPricingDetail -> pricingDetail.getFormattedMonthlyPrice()
                    is WeeklyPaymentPricingDetail -> pricingDetail.formattedWeeklyPrice
                }
            }


    /**
     * Non-premium users are never due. Premium users are due if no dialog time is stored yet.
     */
    private fun isReminderDue(): Boolean =
        if (currentUserRepository.isNotPremiumUser) false
        else {
            val dialogShownTime = premiumRepository.getDialogShownAt()
            dialogShownTime?.let {
                // Due once at least 259,200,000 ms have passed; for example, a dialog shown two
                // days ago gives false.
                Date().time - it >= TimeUnit.DAYS.toMillis(3L)
            } ?: true
        }
}
