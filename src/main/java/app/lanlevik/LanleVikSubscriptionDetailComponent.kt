/*
 * Stacks the premium icon, a fixed description string and a special button, all centred with 16dp
 * spacing between them. The button's label is the caller's preformatted price text, and its tap
 * calls the caller's callback directly. The column fills the available width.
 */
package app.lanlevik

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.mise.compose.AppTheme
import app.mise.compose.ButtonSpecial
import com.torvera.android.premium.R

/**
 * Subscription detail with the premium icon, a description and the start-premium button.
 */
@Composable
fun LanleVikSubscriptionDetailComponent(
    formattedPriceText: String,
    onStartPremiumButtonClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // spacedBy puts 16dp only between the children, not before the first or after the last one.
    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // The theme supplies both the icon resource and its premium tint, so a theme change
        // restyles the icon.
        Icon(
            modifier = Modifier.size(46.dp),
            painter = painterResource(id = AppTheme.icons.premiumRegular),
            contentDescription = "Premium icon",
            tint = AppTheme.colors
                .iconPremium,
        )
        Text(
            text = stringResource(id = R.string.premium_subscription_detail),
            textAlign = TextAlign.Center,
            style = AppTheme.typography
                .body,
        )
        // The extra 8dp top padding adds to the column's 16dp spacing, so the button sits 24dp
        // below the description.
        ButtonSpecial(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp),
            text = formattedPriceText,
            onClick = onStartPremiumButtonClicked,
        )
    }
}
