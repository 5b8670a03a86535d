package components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.mise.compose.ButtonSpecial
import app.premium.pricing.getDefaultSubscribeButtonContentText
import billing2.BillingRequestData
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.premium.billing.TorveraSku

/**
 * A paywall's subscribe button for one SKU: priced as the standard paywall's, a click hands the SKU's plan (its
 * offer, the paywall's find method and via) to [onBillingClick]. A SKU without pricing draws no button.
 */
@Composable
fun BillingButtonComponent(
    torveraSku: TorveraSku,
    onBillingClick: (BillingRequestData) -> Unit,
    via: LegacyVia?,
    findMethod: LegacyFindMethod?,
    modifier: Modifier = Modifier,
) {
    val pricingDetail = torveraSku.pricingDetail ?: return
    ButtonSpecial(
        modifier = modifier,
        text = getDefaultSubscribeButtonContentText(pricingDetail = pricingDetail),
        onClick = { onBillingClick(BillingRequestData(pricingDetail.skuId, pricingDetail.offerId, findMethod, via)) },
    )
}
