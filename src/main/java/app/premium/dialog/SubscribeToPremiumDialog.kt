/*
 * Shows a modal dialog that invites the user to subscribe to premium from a recipe. It lightens
 * the scrim through the hosting dialog window, then stacks an icon, a title, a description and a
 * subscribe button inside a card. Dismissal goes back through onDismissRequest. The button's
 * BillingRequestData goes to onSubscribeButtonClicked, together with the recipe id, the given SKU
 * and fixed via and method values.
 */
package app.premium.dialog

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogWindowProvider
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.ids.RecipeId
import billing2.BillingRequestData
import com.torvera.android.entity.premium.billing.TorveraSku
import premium.R
import premium.standardpaywall.component.BelteVioSubscribeButtonContent
import app.mise.compose.AppTheme

@Composable
fun SubscribeToPremiumDialog(
    recipeId: RecipeId,
    torveraSku: TorveraSku,
    onDismissRequest: () -> Unit,
    onSubscribeButtonClicked: (BillingRequestData) -> Unit,
    modifier: Modifier = Modifier
) {
    // With default properties, Dialog calls onDismissRequest on back press or an outside tap, but
    // it stays visible until the caller stops composing this function.
    Dialog(
        onDismissRequest = onDismissRequest
    ) {
        // The dialog's host view is attached to the dialog window, which is used to lighten the scrim
        val dialogWindowProvider = LocalView.current.parent as DialogWindowProvider
        // The window comes from the cast above, which works only because this content runs inside
        // Dialog. setDimAmount(0.32f) sets the scrim behind the card to 32 percent dimming, and
        // this call runs again on every recomposition.
        dialogWindowProvider.window.setDimAmount(0.32f)
        // The caller's modifier applies only to the card; the inner column and its children use
        // their own fresh modifiers.
        Card(
            modifier = modifier,
            colors = CardDefaults.cardColors(
                containerColor = AppTheme.colors.surface
            )
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(modifier = Modifier.height(20.dp))
                // A null contentDescription makes screen readers skip the icon, so the title text
                // below carries the meaning.
                Icon(
                    painter = painterResource(AppTheme.icons.premiumRegular),
                    contentDescription = null,
                    modifier = Modifier.size(40.dp),
                    tint = AppTheme.colors.iconPremium
                )
                Spacer(modifier = Modifier.height(16.dp))
                Text(
                    stringResource(R.string.premium_recipe_dialog_title),
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.heading
                )
                Spacer(modifier = Modifier.height(32.dp))
                Text(
                    stringResource(R.string.premium_recipe_dialog_description),
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.body
                )
                Spacer(modifier = Modifier.height(12.dp))
                // The via and method values are fixed here whatever the caller does.
                // onBillingClick is passed on unchanged, so the dialog neither starts billing nor
                // dismisses itself. heightIn(min = 48.dp) keeps the touch target at least 48 dp
                // tall.
                BelteVioSubscribeButtonContent(
                    torveraSku = torveraSku,
                    via = LegacyVia.PREMIUM_RECIPE,
                    method = LegacyFindMethod.RECIPE_SEARCH,
                    recipeId = recipeId,
                    onBillingClick = onSubscribeButtonClicked,
                    modifier = Modifier.fillMaxWidth().heightIn(min = 48.dp)
                )
            }
        }
    }
}
