/*
 * Holds shared composable lambdas for the idle paywall content: a centred title, a close icon and
 * a preview. Each is built once as a field of a single object, so callers reuse the same lambda
 * instance instead of creating one on each recomposition. The preview supplies a hand-built
 * PaywallIdle state with a sample monthly SKU and unknown origin values to FensaVoIdleContent.
 */
package com.torvera.android.premium.fensavo

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.premium.billing.TorveraSku
import com.torvera.android.entity.premium.billing.MonthlyPaymentPricingDetail
import com.torvera.android.entity.premium.billing.SkuId
import app.mise.compose.AppTheme2
import resources.R

internal object FensaVoIdleContentSingletons {
    /**
     * The text is fixed in code rather than read from resources, so it does not change with the
     * device language.
     */
    val titleText: @Composable () -> Unit = {
        Text(
            text = "お誕生月限定クーポン",
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = AppTheme2.typography.titleMedium
        )
    }

    /**
     * The tint comes from the theme's onSurface colour, so the icon follows light and dark themes.
     */
    val closeIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_close),
            contentDescription = "Close",
            tint = AppTheme2.colors.onSurface
        )
    }

    /**
     * Both callbacks do nothing, so clicks in the preview have no effect.
     */
    val idleContentPreview: @Composable () -> Unit = {
        FensaVoIdleContent(
            state = PaywallState.PaywallIdle(
                sku = TorveraSku(
                    skuId = SkuId(id = "skuId"),
                    highlightTitle = "highlight",
                    entitlements = emptyList(),
                    pricingDetail = MonthlyPaymentPricingDetail(
                        skuId = SkuId(id = "skuId"),
                        introductoryPrice = null,
                        introductoryPriceCurrencyCode = "currency",
                        introductoryPriceAmountMicros = 370.0,
                        formattedPrice = "¥370",
                        amountMicros = 0.0,
                        currencyCode = "",
                        billingPeriodMonthly = 0,
                        cycleCount = 0,
                    ),
                    isRepeating = false,
                ),
                via = LegacyVia.UNKNOWN,
                findMethod = LegacyFindMethod.UNKNOWN,
            ),
            onCloseClick = {},
            onPurchaseResultReceived = {}
        )
    }

}
