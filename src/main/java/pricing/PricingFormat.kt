package pricing

import com.torvera.android.entity.Text
import com.torvera.android.entity.premium.billing.MonthlyPaymentPricingDetail
import com.torvera.android.entity.premium.billing.MultiMonthPaymentPricingDetail
import com.torvera.android.entity.premium.billing.PricingDetail
import com.torvera.android.entity.premium.billing.WeeklyPaymentPricingDetail
import premium.nav.PremiumStrings

/** The main paywall's line under its subscribe button: the free trial's days and the price after it, or none. */
fun PricingDetail.formatPricingInfo(): Text = when {
    freeTrialDays <= 0 -> Text.empty
    this is WeeklyPaymentPricingDetail -> Text.resource(PremiumStrings.A_7_3_try_for, formattedWeeklyPrice)
    this is MonthlyPaymentPricingDetail -> Text.resource(PremiumStrings.A_7_2_try, formattedMonthlyPrice)
    this is MultiMonthPaymentPricingDetail -> Text.resource(PremiumStrings.A_7_2_try, getFormattedMonthlyPrice())
    else -> Text.empty
}

/** The main paywall's subscribe button: the plan's price a month or a week. */
fun PricingDetail.formatSubscribeButton(): Text = when (this) {
    is MonthlyPaymentPricingDetail -> Text.resource(PremiumStrings.payment_button_content_subscribe_monthly_price, formattedMonthlyPrice)
    is MultiMonthPaymentPricingDetail -> Text.resource(PremiumStrings.payment_button_content_subscribe_monthly_price, getFormattedMonthlyPrice())
    is WeeklyPaymentPricingDetail -> Text.resource(PremiumStrings.payment_button_content_subscribe_weekly_price, formattedWeeklyPrice)
}
