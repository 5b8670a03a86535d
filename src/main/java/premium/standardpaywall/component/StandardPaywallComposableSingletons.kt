/*
 * Holds composable lambdas for the standard paywall as properties of a single object, so every
 * caller reuses the same lambda instance instead of creating a new one on each composition. Two
 * public lambdas are meant for callers: a back-arrow icon and a slot that renders nothing. Two
 * private lambdas call standardPaywallContent with fixed sample monthly SKUs priced at ¥370,
 * together with every PaywallPlanItem entry and no-op callbacks. These samples differ only in
 * free-trial days, the best-value flag and the boolean argument passed in.
 */
package premium.standardpaywall.component

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.mise.compose.AppTheme2
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.premium.billing.TorveraSku
import com.torvera.android.entity.premium.billing.MonthlyPaymentPricingDetail
import com.torvera.android.entity.premium.billing.SkuId
import com.torvera.android.premium.nav.NavIcons

// Shared composable lambdas of the standard paywall content, plus its preview content.
internal object StandardPaywallComposableSingletons {
    val backButtonLambda: @Composable () -> Unit = { backButtonContent() }
    val emptyContentLambda: @Composable () -> Unit = { emptyContent() }

    /**
     * Sample with no free trial: freeTrialDays is 0, isBestValueDeal is false and the boolean
     * argument is false. via and method are UNKNOWN, and all three callbacks do nothing.
     */
    private val nonHighlightedSkuLambda: @Composable () -> Unit = {
        standardPaywallContent(
            TorveraSku(
                skuId = SkuId("skuId"),
                type = "highlight",
                benefits = emptyList(),
                pricingDetail = MonthlyPaymentPricingDetail(
                    skuId = SkuId("skuId"),
                    offerId = null,
                    currencyCode = "currency",
                    monthlyPrice = 370.0,
                    formattedMonthlyPrice = "¥370",
                    discountRate = 0.0,
                    priceDifference = "",
                    introductoryPriceCycles = 0,
                    freeTrialDays = 0
                ),
                isBestValueDeal = false
            ),
            LegacyVia.UNKNOWN,
            LegacyFindMethod.UNKNOWN,
            PaywallPlanItem.entries,
            false,
            {},
            {},
            {}
        )
    }

    /**
     * Same sample as above, except freeTrialDays is 14, isBestValueDeal is true and the boolean
     * argument is true. This lets the trial and highlighted rendering be compared with the plain
     * case.
     */
    private val highlightedSkuLambda: @Composable () -> Unit = {
        standardPaywallContent(
            TorveraSku(
                skuId = SkuId("skuId"),
                type = "highlight",
                benefits = emptyList(),
                pricingDetail = MonthlyPaymentPricingDetail(
                    skuId = SkuId("skuId"),
                    offerId = null,
                    currencyCode = "currency",
                    monthlyPrice = 370.0,
                    formattedMonthlyPrice = "¥370",
                    discountRate = 0.0,
                    priceDifference = "",
                    introductoryPriceCycles = 0,
                    freeTrialDays = 14
                ),
                isBestValueDeal = true
            ),
            LegacyVia.UNKNOWN,
            LegacyFindMethod.UNKNOWN,
            PaywallPlanItem.entries,
            true,
            {},
            {},
            {}
        )
    }

    /**
     * Draws the back icon tinted with the theme's onSurface color. It sets "Back" as the content
     * description so accessibility services can announce it.
     */
    @Composable
    private fun backButtonContent() {
        Icon(
            painter = painterResource(id = NavIcons.back),
            contentDescription = "Back",
            tint = AppTheme2.colors.onSurface
        )
    }

    /**
     * Emits nothing, so slots filled with emptyContentLambda take up no space.
     */
    @Composable
    private fun emptyContent() = Unit
}
