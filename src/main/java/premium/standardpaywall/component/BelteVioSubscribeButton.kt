/*
 * Shows a full-width subscribe button for one SKU, but only when that SKU has pricing detail;
 * without it nothing is drawn. Tapping the button packs the pricing's SKU id and offer id,
 * together with the caller's find method, via and recipe id, into a BillingRequestData. That data
 * goes to onBillingClick, so the caller starts the purchase.
 */
package premium.standardpaywall.component

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.premium.billing.TorveraSku
import com.torvera.android.entity.premium.billing.PricingDetail
import app.premium.pricing.getDefaultSubscribeButtonContentText
import billing2.BillingRequestData
import app.mise.compose.ButtonSpecial

@Composable
fun BelteVioSubscribeButtonContent(
    torveraSku: TorveraSku,
    via: LegacyVia?,
    method: LegacyFindMethod?,
    recipeId: RecipeId,
    onBillingClick: (BillingRequestData) -> Unit,
    modifier: Modifier = Modifier,
    context: Context = LocalContext.current
) {
    val pricing: PricingDetail? = torveraSku.pricingDetail
    // A null pricingDetail leaves this composable empty, so no button and no billing request can
    // come from that SKU.
    pricing?.let {
        val subscribeButtonText = getDefaultSubscribeButtonContentText(pricing)

        // The caller's modifier comes first, then full width and a 48 dp minimum height are added.
        ButtonSpecial(
            modifier = modifier
                .fillMaxWidth()
                .heightIn(min = 48.dp),
            text = subscribeButtonText,
            onClick = {
                onBillingClick(
                    BillingRequestData(
                        skuId = pricing.skuId,
                        applyingSubscriptionOfferId = pricing.offerId,
                        findMethod = method,
                        via = via,
                        recipeId = recipeId
                    )
                )
            },
        )
    }
}
