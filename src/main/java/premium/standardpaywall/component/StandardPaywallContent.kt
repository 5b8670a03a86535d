/*
 * Lays out a paywall screen with three parts: a top bar whose close icon calls onCloseClicked, a
 * scrollable feature table, and a purchase area pinned below it. The purchase area is chosen on
 * each composition. It shows a free-trial button when showFreeTrialButton is set and the SKU has
 * pricing details, and the standard subscribe button otherwise. Both buttons receive
 * onBillingClick and onAlreadyPurchasedButtonClicked, so the caller starts billing. The only state
 * held here is the table's scroll position.
 */
package premium.standardpaywall.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.premium.billing.TorveraSku
import com.torvera.android.billing.BillingUtils
import billing2.BillingRequestData
import ui.compose.utils.adaptiveScaffoldWindowInset
import app.mise.compose.AppTheme
import app.search5.MiseTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun StandardPaywallContent(
    torveraSku: TorveraSku,
    via: LegacyVia?,
    method: LegacyFindMethod?,
    premiumFeatures: List<PremiumFeature>,
    showFreeTrialButton: Boolean,
    onCloseClicked: () -> Unit,
    onBillingClick: (data: BillingRequestData) -> Unit,
    onAlreadyPurchasedButtonClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The scroll state is remembered, so the feature table keeps its offset across recompositions,
    // such as when showFreeTrialButton changes.
    val scrollState = rememberScrollState()
    // The modifier parameter is applied to the top app bar, not to the Scaffold. A caller's sizing
    // or padding therefore affects only the bar.
    Scaffold(
        topBar = {
            MiseTopAppBar(
                title = {},
                modifier = modifier,
                navigationIcon = {
                    IconButton(
                        onClick = onCloseClicked
                    ) {
                        Icon(
                            imageVector = Icons.Default.Close,
                            contentDescription = null
                        )
                    }
                }
            )
        },
        containerColor = AppTheme.colors.background,
        contentWindowInsets = adaptiveScaffoldWindowInset(),
    ) { contentPadding ->
        // Keep the paywall layout independent of the user's font scale
        CompositionLocalProvider(
            LocalDensity provides Density(LocalDensity.current.density, 1f)
        ) {
            // The Scaffold's contentPadding keeps the column clear of the top bar and the adaptive
            // window insets.
            Column(
                modifier = Modifier.fillMaxSize().padding(contentPadding),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // weight(1f) gives the table all the height the button area leaves, so only the
                // table scrolls while the buttons stay in place. Padding comes before
                // verticalScroll, so the 24dp top gap stays fixed and does not scroll with the
                // table.
                PaywallPremiumFeatureTableContent(
                    premiumFeatures = premiumFeatures,
                    modifier = Modifier
                        .weight(1f)
                        .padding(top = 24.dp)
                        .verticalScroll(scrollState)
                )
                // The value is read once into a local so the null check below smart-casts it for
                // the free-trial call.
                val pricingDetail = torveraSku.pricingDetail
                // For example, if showFreeTrialButton is true but pricingDetail is null, the else
                // branch runs and the standard button shows.
                if (showFreeTrialButton && pricingDetail != null) {
                    // heightIn(min = 170.dp) lets this button grow past 170dp. In the click
                    // lambda, pricingDetail is read from the SKU again, and if it is null at tap
                    // time nothing is sent. The metadata flag is true only for a nonzero
                    // freeTrialDays: 7 gives true and 0 gives false.
                    jpFreeTrialSubscribeButtonContent(
                        modifier = Modifier.fillMaxWidth().heightIn(min = 170.dp),
                        pricingDetail = pricingDetail,
                        onBillingClick = {
                            torveraSku.pricingDetail?.let { pd ->
                                onBillingClick.invoke(
                                    BillingRequestData(
                                        skuId = pd.skuId,
                                        applyingSubscriptionOfferId = pd.offerId,
                                        metadata = BillingUtils.isFreeTrial(pd.freeTrialDays != 0),
                                        findMethod = method,
                                        via = via
                                    )
                                )
                            }
                        },
                        onAlreadyPurchasedButtonClicked = onAlreadyPurchasedButtonClicked
                    )
                } else {
                    // This button has a fixed 170dp height. It receives the SKU, via and method
                    // directly and passes onBillingClick through unchanged.
                    subscribeButtonContent(
                        modifier = Modifier.fillMaxWidth().height(170.dp),
                        torveraSku = torveraSku,
                        via = via,
                        method = method,
                        onBillingClick = onBillingClick,
                        onAlreadyPurchasedButtonClicked = onAlreadyPurchasedButtonClicked
                    )
                }
            }
        }
    }
}
