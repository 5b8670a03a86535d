/*
 * Draws the Japan premium onboarding from the view model's state. Below the title it shows a
 * spinner, an error text or one button per plan, and a close button always comes last. Back
 * presses and the close button go to the caller's callbacks. A plan's button builds a billing
 * request and hands it to onPurchase, so the purchase itself is left to the caller.
 */
package onboarding

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.extensions.resolveText
import billing2.BillingRequestData
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LegacyVia
import pricing.formatSubscribeButton

/** The Japan premium onboarding: a title, one subscribe button per plan (its offer applied), and close. */
@Composable
fun PremiumJpOnboardingScreen(
    viewModel: PremiumJpOnboardingViewModel,
    onClose: () -> Unit,
    onPurchase: (BillingRequestData) -> Unit,
    onBack: () -> Unit,
) {
    // Collection pauses while the lifecycle is below started, so state changes only recompose a
    // visible screen.
    val state by viewModel.state.collectAsStateWithLifecycle()
    // Takes system back for as long as this screen is composed, so back reaches onBack instead of
    // the default handling.
    BackHandler(onBack = onBack)
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Text(stringResource(R.string.premium_jp_onboarding_title))
        when (val current = state) {
            PremiumJpOnboardingViewModel.State.Loading -> CircularProgressIndicator()
            PremiumJpOnboardingViewModel.State.Error -> Text(stringResource(R.string.an_error_occurred))
            is PremiumJpOnboardingViewModel.State.Offers -> current.plans.forEach { plan ->
                val label = plan.pricingDetail?.let { LocalContext.current.resolveText(it.formatSubscribeButton()) }
                    ?: stringResource(R.string.premium_jp_onboarding_subscribe)
                // The label uses the plan's formatted price when it has a pricing detail,
                // otherwise the generic subscribe text. The request applies the first eligible
                // offer, or no offer when that list is empty.
                Button(
                    onClick = {
                        onPurchase(
                            BillingRequestData(
                                skuId = plan.skuId,
                                applyingSubscriptionOfferId = plan.eligibleOfferIds.firstOrNull(),
                                findMethod = LegacyFindMethod.PREMIUM_ONBOARDING,
                                via = LegacyVia.PREMIUM_ONBOARDING,
                            )
                        )
                    },
                    modifier = Modifier.fillMaxWidth(),
                ) { Text(label) }
            }
        }
        // Shown in every state, so the user can leave while loading or after an error.
        TextButton(onClick = onClose) { Text(stringResource(R.string.premium_jp_onboarding_close)) }
    }
}
