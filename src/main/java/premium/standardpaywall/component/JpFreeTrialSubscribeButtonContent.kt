/*
 * Renders a Japanese free-trial subscribe area as a centered column with 8dp spacing and 16dp
 * bottom padding. From top to bottom it shows a headline with the trial day count, a full-width
 * trial button, a caption with the price charged after the trial, and an already-purchased button.
 * Unlike the default content, the purchase callback takes no arguments, so the caller must already
 * know which plan to bill. Both derived texts are remembered with pricingDetail as the key, so
 * they are recomputed only when a different pricing detail is passed in.
 */
package premium.standardpaywall.component

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.mise.compose.AppTheme2
import app.mise.compose.ButtonQuinary
import app.mise.compose.ButtonSpecial
import com.torvera.android.entity.premium.billing.MonthlyPaymentPricingDetail
import com.torvera.android.entity.premium.billing.MultiMonthPaymentPricingDetail
import com.torvera.android.entity.premium.billing.PricingDetail
import com.torvera.android.entity.premium.billing.WeeklyPaymentPricingDetail
import premium.nav.PremiumStrings

@Composable
fun jpFreeTrialSubscribeButtonContent(
    pricingDetail: PricingDetail,
    onBillingClick: () -> Unit,
    onAlreadyPurchasedButtonClicked: () -> Unit,
    modifier: Modifier = Modifier,
    iconResId: Int? = null,
    horizontalPadding: Dp = 16.dp,
    context: Context = LocalContext.current
) {
    Column(
        modifier = modifier.padding(bottom = 16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The day count is put into a fixed headline. For example, freeTrialDays 14 yields
        // "＼いまだけ14日無料／". A value of 0 is shown as is, because nothing here hides the headline.
        val freeTrialDayCount = remember(pricingDetail) { pricingDetail.freeTrialDays }
        val textStyle = AppTheme2.typography.title
        Text(
            text = "＼いまだけ${freeTrialDayCount}日無料／",
            style = textStyle
        )
        // onBillingClick is passed straight through, so a click carries no pricing data; iconResId
        // is forwarded unchanged.
        ButtonSpecial(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = horizontalPadding),
            text = "プレミアムをおためしする",
            icon = iconResId,
            onClick = onBillingClick
        )
        val followUpText = remember(pricingDetail) { buildFollowUpPriceText(pricingDetail) }
        Text(
            text = followUpText,
            style = AppTheme2.typography.caption,
            color = AppTheme2.colors.secondary
        )
        ButtonQuinary(
            text = stringResource(id = PremiumStrings.alreadyPurchased),
            onClick = onAlreadyPurchasedButtonClicked
        )
    }
}

/**
 * This when expression has no else branch, so it compiles only while these three types cover every
 * PricingDetail subtype. A new subtype will not compile until a branch is added here. The monthly
 * and multi-month branches both show a per-month price, but the multi-month one computes it with
 * getFormattedMonthlyPrice() instead of reading a stored field. The weekly branch uses the
 * per-week prefix.
 */
private fun buildFollowUpPriceText(pricingDetail: PricingDetail): String = when (pricingDetail) {
    is MonthlyPaymentPricingDetail -> "その後は月額" + pricingDetail.formattedMonthlyPrice
    is MultiMonthPaymentPricingDetail -> "その後は月額" + pricingDetail.getFormattedMonthlyPrice()
    is WeeklyPaymentPricingDetail -> "その後は週額" + pricingDetail.formattedWeeklyPrice
}
