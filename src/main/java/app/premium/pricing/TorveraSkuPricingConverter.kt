/*
 * Turns a subscription's PricingDetail, which is monthly, multi-month or weekly, into the texts
 * shown on buy buttons, plan rows and dialogs. The @Composable functions resolve a string at once
 * with stringResource and return a String, while the others return a Text built from a resource or
 * plural id, to be resolved later. The TorveraSku extensions read the sku's nullable pricingDetail
 * and answer null, or the plain subscribe text, when it is absent. Each when lists the three
 * subtypes with no else branch, so PricingDetail must be sealed, and adding a subtype stops this
 * file compiling until every function handles it.
 */
package app.premium.pricing

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.torvera.android.entity.Text
import com.torvera.android.entity.premium.billing.TorveraSku
import com.torvera.android.entity.premium.billing.MonthlyPaymentPricingDetail
import com.torvera.android.entity.premium.billing.MultiMonthPaymentPricingDetail
import com.torvera.android.entity.premium.billing.PricingDetail
import com.torvera.android.entity.premium.billing.WeeklyPaymentPricingDetail
import premium.nav.PremiumPluralStrings
import premium.nav.PremiumStrings

/**
 * Multi-month plans show a per-month figure from getFormattedMonthlyPrice(), so they share the
 * monthly button string; only weekly plans use the weekly one.
 */
@Composable
fun getDefaultSubscribeButtonContentText(pricingDetail: PricingDetail) =
    when (pricingDetail) {
        is MonthlyPaymentPricingDetail -> stringResource(PremiumStrings.payment_button_content_subscribe_monthly_price, pricingDetail.formattedMonthlyPrice)
        is MultiMonthPaymentPricingDetail -> stringResource(PremiumStrings.payment_button_content_subscribe_monthly_price, pricingDetail.getFormattedMonthlyPrice())
        is WeeklyPaymentPricingDetail -> stringResource(PremiumStrings.payment_button_content_subscribe_weekly_price, pricingDetail.formattedWeeklyPrice)
    }

/**
 * A sku with a free trial shows a try text with its per-month or per-week price, and weekly trials
 * use the try-for string. Any sku without a trial, or with no pricing detail, shows the plain
 * subscribe text.
 */
fun TorveraSku.getSkuPriceText(): Text {
    return when (val pricingDetail = this.pricingDetail) {
        is MonthlyPaymentPricingDetail -> {
            if (hasFreeTrialPeriod()) {
                Text.resource(PremiumStrings.A_7_2_try, pricingDetail.formattedMonthlyPrice)
            } else {
                Text.resource(PremiumStrings.A_7_1_subscribe)
            }
        }

        is MultiMonthPaymentPricingDetail -> {
            if (hasFreeTrialPeriod()) {
                Text.resource(PremiumStrings.A_7_2_try, pricingDetail.getFormattedMonthlyPrice())
            } else {
                Text.resource(PremiumStrings.A_7_1_subscribe)
            }
        }

        is WeeklyPaymentPricingDetail -> {
            if (hasFreeTrialPeriod()) {
                Text.resource(PremiumStrings.A_7_3_try_for, pricingDetail.formattedWeeklyPrice)
            } else {
                Text.resource(PremiumStrings.A_7_1_subscribe)
            }
        }

        // A sku whose pricingDetail is null still gets a usable label.
        null -> Text.resource(PremiumStrings.A_7_1_subscribe)
    }
}

/**
 * Returns null when there is no introductory price or no pricing detail, so the caller gets no
 * discount label. Monthly and multi-month plans count the introductory period in months, and
 * weekly plans count it in weeks.
 */
fun TorveraSku.getSkuDiscountText(): Text? {
    return when (val pricingDetail = this.pricingDetail) {
        is MonthlyPaymentPricingDetail -> {
            if (pricingDetail.hasIntroductoryPrice()) {
                Text.plural(
                    PremiumPluralStrings.sku_discount_introductory_months, pricingDetail.introductoryPriceMonths, pricingDetail.introductoryPriceMonths
                )
            } else {
                null
            }
        }

        is MultiMonthPaymentPricingDetail -> {
            if (pricingDetail.hasIntroductoryPrice()) {
                Text.plural(
                    PremiumPluralStrings.sku_discount_introductory_months, pricingDetail.introductoryPriceMonths, pricingDetail.introductoryPriceMonths
                )
            } else {
                null
            }
        }

        is WeeklyPaymentPricingDetail -> {
            if (pricingDetail.hasIntroductoryPrice()) {
                Text.plural(
                    PremiumPluralStrings.sku_discount_introductory_weeks, pricingDetail.introductoryPriceWeeks, pricingDetail.introductoryPriceWeeks
                )
            } else {
                null
            }
        }

        null -> null
    }
}

/**
 * The order of the branches sets precedence: a free trial wins over an introductory price, which
 * wins over the regular price. For example, a monthly sku with a 7-day trial that also has an
 * introductory price shows only the trial-days text.
 */
fun TorveraSku.getSkuDescriptionText(): Text? {
    return when (val pricingDetail = this.pricingDetail) {
        is MonthlyPaymentPricingDetail -> {
            when {
                hasFreeTrialPeriod() -> Text.resource(PremiumStrings.sku_description_free_trial_days, pricingDetail.freeTrialDays)
                pricingDetail.hasIntroductoryPrice() -> Text.resource(
                    PremiumStrings.sku_description_monthly_price,
                    pricingDetail.formattedIntroductoryMonthlyPrice
                )

                else -> Text.resource(PremiumStrings.sku_description_monthly_price, pricingDetail.formattedMonthlyPrice)
            }
        }

        is MultiMonthPaymentPricingDetail -> {
            when {
                hasFreeTrialPeriod() -> Text.resource(PremiumStrings.sku_description_free_trial_days, pricingDetail.freeTrialDays)
                // Here the introductory case shows the unit price from getFormattedUnitPrice(),
                // while the regular case shows the full formattedPriceAmount together with
                // subscriptionPeriodMonths, for example one amount for 6 months.
                pricingDetail.hasIntroductoryPrice() -> Text.resource(
                    PremiumStrings.sku_description_monthly_price,
                    pricingDetail.getFormattedUnitPrice()
                )

                else -> Text.resource(
                    PremiumStrings.sku_description_price_for_months,
                    pricingDetail.formattedPriceAmount,
                    pricingDetail.subscriptionPeriodMonths,
                )
            }
        }

        is WeeklyPaymentPricingDetail -> {
            when {
                hasFreeTrialPeriod() -> Text.resource(PremiumStrings.sku_description_free_trial_days, pricingDetail.freeTrialDays)
                pricingDetail.hasIntroductoryPrice() -> Text.resource(
                    PremiumStrings.sku_description_weekly_price,
                    pricingDetail.formattedIntroductoryWeeklyPrice
                )

                // A weekly plan longer than one week, for example periodWeeks = 4, shows the
                // weekly price together with that count; a periodWeeks of 1 or less falls through
                // to the plain weekly text.
                pricingDetail.periodWeeks > 1 -> Text.resource(
                    PremiumStrings.sku_description_price_for_weeks,
                    pricingDetail.formattedWeeklyPrice,
                    pricingDetail.periodWeeks,
                )

                else -> Text.resource(PremiumStrings.sku_description_weekly_price, pricingDetail.formattedWeeklyPrice)
            }
        }

        null -> null
    }
}

/**
 * The receiver is non-null, so there is no null branch. Here the trial flag comes from the pricing
 * detail itself, unlike in the TorveraSku functions.
 */
fun PricingDetail.getPricingDetailText(): Text {
    // Binding this to pricingDetail gives the receiver a name, so each branch can use it
    // smart-cast to its subtype.
    return when (val pricingDetail = this) {
        is MonthlyPaymentPricingDetail -> {
            when {
                pricingDetail.hasFreeTrial() -> Text.resource(
                    PremiumStrings.pricing_detail_free_trial_monthly_price,
                    pricingDetail.formattedMonthlyPrice
                )

                // This branch shows the regular formattedMonthlyPrice together with the
                // introductory month count, not formattedIntroductoryMonthlyPrice.
                pricingDetail.hasIntroductoryPrice() -> Text.plural(
                    PremiumPluralStrings.pricing_detail_introductory_months,
                    pricingDetail.introductoryPriceMonths,
                    pricingDetail.formattedMonthlyPrice,
                    pricingDetail.introductoryPriceMonths
                )

                else -> Text.resource(PremiumStrings.pricing_detail_monthly_price, pricingDetail.formattedMonthlyPrice)
            }
        }

        is MultiMonthPaymentPricingDetail -> {
            when {
                pricingDetail.hasFreeTrial() -> Text.resource(
                    PremiumStrings.pricing_detail_free_trial_monthly_price,
                    pricingDetail.getFormattedMonthlyPrice()
                )

                pricingDetail.hasIntroductoryPrice() -> Text.plural(
                    PremiumPluralStrings.pricing_detail_introductory_months,
                    pricingDetail.introductoryPriceMonths,
                    pricingDetail.getFormattedMonthlyPrice(),
                    pricingDetail.introductoryPriceMonths
                )

                else -> Text.resource(PremiumStrings.pricing_detail_monthly_price, pricingDetail.getFormattedMonthlyPrice())
            }
        }

        is WeeklyPaymentPricingDetail -> {
            when {
                pricingDetail.hasFreeTrial() -> Text.resource(PremiumStrings.pricing_detail_weekly_price, pricingDetail.formattedWeeklyPrice)
                pricingDetail.hasIntroductoryPrice() -> Text.plural(
                    PremiumPluralStrings.pricing_detail_introductory_weeks,
                    pricingDetail.introductoryPriceWeeks,
                    pricingDetail.formattedWeeklyPrice,
                    pricingDetail.introductoryPriceWeeks
                )

                else -> Text.resource(PremiumStrings.pricing_detail_weekly_price, pricingDetail.formattedWeeklyPrice)
            }
        }
    }
}

/**
 * This has the same branch shape as getDefaultSubscribeButtonContentText but uses the
 * unlock-recipe modal strings, and multi-month plans again share the monthly string.
 */
@Composable
fun getPelbeVioSubscribeButtonText(pricingDetail: PricingDetail): String {
    return when (pricingDetail) {
        is MonthlyPaymentPricingDetail -> stringResource(
            PremiumStrings.unlockRecipeModal_planBtn_label_subscrbeMonthlyPrice,
            pricingDetail.formattedMonthlyPrice
        )

        is MultiMonthPaymentPricingDetail -> stringResource(
            PremiumStrings.unlockRecipeModal_planBtn_label_subscrbeMonthlyPrice,
            pricingDetail.getFormattedMonthlyPrice()
        )

        is WeeklyPaymentPricingDetail -> stringResource(
            PremiumStrings.unlockRecipeModal_planBtn_label_subscribeWeeklyPrice,
            pricingDetail.formattedWeeklyPrice
        )
    }
}

/**
 * Returns non-null only when an introductory price exists. It then shows the regular per-period
 * price, not the introductory one that getSkuDescriptionText shows in that case when there is no
 * trial.
 */
fun TorveraSku.getSkuSubtitleText(): Text? {
    return when (val pricingDetail = this.pricingDetail) {
        is MonthlyPaymentPricingDetail -> {
            if (pricingDetail.hasIntroductoryPrice()) {
                Text.resource(PremiumStrings.sku_description_monthly_price, pricingDetail.formattedMonthlyPrice)
            } else {
                null
            }
        }

        is MultiMonthPaymentPricingDetail -> {
            if (pricingDetail.hasIntroductoryPrice()) {
                Text.resource(PremiumStrings.sku_description_monthly_price, pricingDetail.getFormattedMonthlyPrice())
            } else {
                null
            }
        }

        is WeeklyPaymentPricingDetail -> {
            if (pricingDetail.hasIntroductoryPrice()) {
                Text.resource(PremiumStrings.sku_description_weekly_price, pricingDetail.formattedWeeklyPrice)
            } else {
                null
            }
        }

        null -> null
    }
}

/**
 * Resolves during composition, and the multi-month plan again reads its per-month figure from
 * getFormattedMonthlyPrice().
 */
@Composable
fun getSubscribeToPremiumDialogSubscribeButtonText(pricingDetail: PricingDetail): String {
    return when (pricingDetail) {
        is MonthlyPaymentPricingDetail -> stringResource(PremiumStrings.subscribe_dialog_button_monthly_price, pricingDetail.formattedMonthlyPrice)
        is MultiMonthPaymentPricingDetail -> stringResource(PremiumStrings.subscribe_dialog_button_monthly_price, pricingDetail.getFormattedMonthlyPrice())
        is WeeklyPaymentPricingDetail -> stringResource(PremiumStrings.subscribe_dialog_button_weekly_price, pricingDetail.formattedWeeklyPrice)
    }
}
