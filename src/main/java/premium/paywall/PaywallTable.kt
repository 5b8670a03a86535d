/*
 * Renders a paywall screen with a premium icon, a fixed headline, a subscribe button and a rounded
 * table that compares free and premium values for up to seven features. Before any layout runs,
 * the composable measures the header text and cell text so that the free and premium columns have
 * fixed widths and every row lines up under its header. The subscribe area uses the free-trial
 * button only when the view state allows it and has pricing details; that path builds its billing
 * request through sendSubscribe. The standard button gets onSubscribeButtonClicked directly, and
 * both paths tag the purchase with RECIPE and SEARCH_RESULT.
 */
package premium.paywall

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LegacyVia
import paywall2.PremiumViewState
import billing2.BillingRequestData
import com.sellevik.android.recipe.search.restoftheworld.R
import premium.standardpaywall.component.jpFreeTrialSubscribeButtonContent
import premium.standardpaywall.component.subscribeButtonContent
import app.ui.extensions.resolve
import ui.compose.utils.measureTextWidth
import app.mise.compose.AppTheme

/**
 * Horizontal padding passed to every width measurement, so each column width includes room on both
 * sides of its widest text.
 */
private val CELL_PADDING = 6.dp

@Composable
internal fun PaywallTable(
    premiumViewState: PremiumViewState,
    onSubscribeButtonClicked: (BillingRequestData) -> Unit,
    onAlreadyPurchasedButtonClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Keeps at most the first seven features and recomputes only when the view state instance
    // changes. With an empty list the table shows only its headers, and lastIndex is -1, so no
    // divider and no rounded bottom corner appear.
    val premiumFeatures = remember(premiumViewState) { premiumViewState.premiumFeatures.take(7) }

    // Each column is as wide as its widest header or cell text.
    var premiumColumnWidth = measureTextWidth(
        stringResource(R.string.paywall_table_premium_header),
        AppTheme.typography.caption,
        PaddingValues(horizontal = CELL_PADDING)
    )
    // Only features with a premium value can widen the column, because icon-only cells add no
    // text. The header width is the floor: with a 60dp header and values measuring 40dp and 72dp,
    // the column ends at 72dp.
    premiumFeatures.forEach { item ->
        if (item.feature.premiumValue != null) {
            val textWidth = measureTextWidth(
                item.feature.premiumValue?.let { resolve(it) } ?: "",
                AppTheme.typography.caption,
                PaddingValues(horizontal = CELL_PADDING)
            )
            premiumColumnWidth = maxOf(textWidth, premiumColumnWidth)
        }
    }

    // Works the same way as the premium column, but it measures the free header and every non-null
    // free value.
    var freeColumnWidth = measureTextWidth(
        stringResource(R.string.paywall_table_free_header),
        AppTheme.typography.caption,
        PaddingValues(horizontal = CELL_PADDING)
    )
    premiumFeatures.forEach { item ->
        if (item.feature.freeValue != null) {
            val textWidth = measureTextWidth(
                item.feature.freeValue?.let { resolve(it) } ?: "",
                AppTheme.typography.caption,
                PaddingValues(horizontal = CELL_PADDING)
            )
            freeColumnWidth = maxOf(textWidth, freeColumnWidth)
        }
    }

    Column(modifier = modifier) {
        Icon(
            painter = painterResource(AppTheme.icons.premiumRegular),
            contentDescription = "Premium icon",
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(horizontal = 32.dp)
                .size(48.dp),
            tint = AppTheme.colors.primary
        )

        Spacer(Modifier.height(20.dp))
        Text(
            text = "\u30ec\u30b7\u30d4\u306e\u7d9a\u304d\u3092\u898b\u308b\u306b\u306f",
            modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth(),
            fontSize = 28.sp,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.headline
        )

        Spacer(modifier = Modifier.height(24.dp))
        // Read once here so that the null check and the free-trial button both use the same
        // pricing detail.
        val pricingDetail = premiumViewState.torveraSku.pricingDetail
        // The free-trial button needs both the flag and a pricing detail. If either is missing,
        // the standard button is shown.
        if (premiumViewState.isFreeTrialOfferedInJapan && pricingDetail != null) {
            // The click goes through sendSubscribe, which reads the pricing detail again from the
            // state and builds the billing request here.
            jpFreeTrialSubscribeButtonContent(
                pricingDetail = pricingDetail,
                onBillingClick = { sendSubscribe(premiumViewState, onSubscribeButtonClicked) },
                onAlreadyPurchasedButtonClicked = onAlreadyPurchasedButtonClicked,
                modifier = Modifier.fillMaxWidth(),
                horizontalPadding = 0.dp
            )
        } else {
            // The standard button gets the SKU and the callback as they are, so it builds its own
            // BillingRequestData from the via and method passed in.
            subscribeButtonContent(
                torveraSku = premiumViewState.torveraSku,
                via = LegacyVia.RECIPE,
                method = LegacyFindMethod.SEARCH_RESULT,
                onBillingClick = onSubscribeButtonClicked,
                onAlreadyPurchasedButtonClicked = onAlreadyPurchasedButtonClicked,
                modifier = Modifier.fillMaxWidth(),
                horizontalPadding = 0.dp
            )
        }

        Spacer(modifier = Modifier.height(24.dp))
        // The clip comes before the background, so the surface colour fills only the rounded card.
        Column(
            modifier = Modifier
                .clip(RoundedCornerShape(8.dp))
                .background(AppTheme.colors.surfaceContainer)
                .padding(4.dp)
        ) {
            Text(
                text = stringResource(R.string.paywall_table_title),
                modifier = Modifier.padding(16.dp).fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = AppTheme.typography.subhead
            )
            // The weighted empty Box takes the feature-name column's space. This pushes the two
            // headers over the value columns, and their widths match the measured cell widths.
            Row {
                Box(Modifier.weight(1f))
                Text(
                    text = stringResource(R.string.paywall_table_free_header),
                    modifier = Modifier.width(freeColumnWidth).padding(vertical = 4.dp),
                    color = AppTheme.colors.textSecondary,
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.caption
                )
                // Rounded only at the top. Together with the bottom rounding of the last premium
                // cell, the premium column reads as one highlighted rounded strip.
                Text(
                    text = stringResource(R.string.paywall_table_premium_header),
                    modifier = Modifier
                        .clip(RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp))
                        .background(AppTheme.colors.primaryContainer)
                        .width(premiumColumnWidth)
                        .padding(vertical = 4.dp),
                    color = AppTheme.colors.primary,
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.caption
                )
            }
            premiumFeatures.forEachIndexed { i, item ->
                // The last premium cell rounds off the bottom of the highlighted column.
                val cornerModifier = if (i == premiumFeatures.lastIndex) {
                    Modifier.clip(RoundedCornerShape(bottomStart = 8.dp, bottomEnd = 8.dp))
                } else {
                    Modifier
                }
                // IntrinsicSize.Max makes the row as tall as its tallest child. This lets the
                // premium cell's fillMaxHeight cover the whole row, so the highlight has no gaps
                // when a feature name wraps to more lines.
                Row(
                    modifier = Modifier.padding(start = 16.dp).height(IntrinsicSize.Max),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = resolve(item.feature.name),
                        modifier = Modifier
                            .weight(1f)
                            .padding(vertical = 12.dp)
                            .padding(end = 16.dp),
                        style = AppTheme.typography.body
                    )
                    // The free cell shows the free value as text if the feature is free and has
                    // one, and a check icon if it is free without a value. Otherwise it stays
                    // empty.
                    Box(
                        modifier = Modifier.width(freeColumnWidth).padding(vertical = 12.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        if (item.feature.isFreeFeature && item.feature.freeValue != null) {
                            Text(
                                text = item.feature.freeValue?.let { resolve(it) } ?: "",
                                color = AppTheme.colors.textSecondary,
                                style = AppTheme.typography.caption
                            )
                        } else if (item.feature.isFreeFeature) {
                            Icon(
                                painter = painterResource(R.drawable.ic_check),
                                contentDescription = "Feature is free",
                                modifier = Modifier.size(24.dp),
                                tint = AppTheme.colors.success
                            )
                        }
                    }
                    // The corner clip is applied before the background so the last row's fill gets
                    // rounded bottom corners. The clip sits before the width, and fillMaxHeight
                    // comes after the vertical padding.
                    Box(
                        modifier = Modifier
                            .then(cornerModifier)
                            .background(AppTheme.colors.primaryContainer)
                            .width(premiumColumnWidth)
                            .padding(vertical = 12.dp)
                            .fillMaxHeight(),
                        contentAlignment = Alignment.Center
                    ) {
                        // Text appears only for a premium feature that has a premium value. Every
                        // other case, including features not marked premium, shows the check icon.
                        if (item.feature.isPremiumFeature && item.feature.premiumValue != null) {
                            Text(
                                text = item.feature.premiumValue?.let { resolve(it) } ?: "",
                                color = AppTheme.colors.primary,
                                style = AppTheme.typography.caption
                            )
                        } else {
                            Icon(
                                painter = painterResource(R.drawable.ic_check),
                                contentDescription = "Feature is premium only",
                                modifier = Modifier.size(24.dp),
                                tint = AppTheme.colors.primary
                            )
                        }
                    }
                }
                // Dividers go only between rows, so the table does not end with a line under the
                // rounded bottom of the premium column.
                if (i != premiumFeatures.lastIndex) {
                    HorizontalDivider(modifier = Modifier, color = AppTheme.colors.outline)
                }
            }
        }
    }
}

/**
 * Builds the request from the current pricing detail's SKU and offer id with the same
 * RECIPE/SEARCH_RESULT tags as the standard button. If the pricing detail is null, no callback
 * fires.
 */
private fun sendSubscribe(
    premiumViewState: PremiumViewState,
    onSubscribeButtonClicked: (BillingRequestData) -> Unit
) {
    premiumViewState.torveraSku.pricingDetail?.let { pricingDetail ->
        onSubscribeButtonClicked(
            BillingRequestData(
                skuId = pricingDetail.skuId,
                applyingSubscriptionOfferId = pricingDetail.offerId,
                findMethod = LegacyFindMethod.SEARCH_RESULT,
                via = LegacyVia.RECIPE
            )
        )
    }
}
