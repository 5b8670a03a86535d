/*
 * Renders the default subscribe area as a centered column with 24dp spacing: a full-width purchase
 * button whose text is derived from the SKU's pricing detail, and below it an already-purchased
 * text button. Clicking the purchase button packs the pricing detail's skuId and offerId, together
 * with the caller's method and via, into a BillingRequestData and passes it to onBillingClick, so
 * the caller carries out the billing.
 */
package premium.standardpaywall.component

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.mise.compose.ButtonQuinary
import app.mise.compose.ButtonSpecial
import app.premium.pricing.getDefaultSubscribeButtonContentText
import billing2.BillingRequestData
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.premium.billing.TorveraSku
import premium.nav.PremiumStrings

@Composable
fun subscribeButtonContent(
    torveraSku: TorveraSku,
    via: LegacyVia?,
    method: LegacyFindMethod?,
    onBillingClick: (BillingRequestData) -> Unit,
    onAlreadyPurchasedButtonClicked: () -> Unit,
    modifier: Modifier = Modifier,
    horizontalPadding: Dp = 16.dp,
    context: Context = LocalContext.current
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // When pricingDetail is null, no purchase button is drawn and only the already-purchased
        // button remains. A null via or method is passed into the request unchanged.
        torveraSku.pricingDetail?.let { pricingDetail ->
            ButtonSpecial(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = horizontalPadding),
                text = getDefaultSubscribeButtonContentText(
                    pricingDetail = pricingDetail
                ),
                onClick = { onBillingClick(BillingRequestData(pricingDetail.skuId, pricingDetail.offerId, method, via)) },
            )
        }
        // This button is drawn whether or not pricing exists. It gets no horizontal padding and
        // keeps its own width inside the centered column.
        ButtonQuinary(
            text = stringResource(id = PremiumStrings.alreadyPurchased),
            onClick = onAlreadyPurchasedButtonClicked
        )
    }
}
