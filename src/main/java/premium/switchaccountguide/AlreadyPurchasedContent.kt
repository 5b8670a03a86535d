/*
 * Renders the screen shown when a purchase already exists: a top bar with a back button, then a
 * column with an image, a title, a description and a log-out button. The composables hold no
 * state. AlreadyPurchasedContent passes onClickBack through TopBarSection to the IconButton in
 * ScrollContent, and passes onLogoutButtonClicked and the Scaffold's content padding to
 * MessageColumn. Strings, images and colours come from PremiumStrings, PremiumImages and
 * AppTheme2.
 */
package premium.switchaccountguide

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.mise.compose.AppTheme2
import app.mise.compose.ButtonSpecial
import app.search5.MiseTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import premium.nav.PremiumImages
import premium.nav.PremiumStrings
import ui.compose.utils.adaptiveScaffoldWindowInset

@Composable
fun AlreadyPurchasedContent(
    onClickBack: () -> Unit,
    onLogoutButtonClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The insets come from adaptiveScaffoldWindowInset with a zero base padding. The padding that
    // results reaches MessageColumn as contentPadding.
    Scaffold(
        modifier = modifier,
        topBar = { TopBarSection(onClickBack) },
        containerColor = AppTheme2.colors.background,
        contentWindowInsets = adaptiveScaffoldWindowInset(PaddingValues(0.dp))
    ) { contentPadding ->
        MessageColumn(
            onLogoutButtonClicked,
            contentPadding,
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun TopBarSection(onClickBack: () -> Unit) {
    // The title slot gets EmptyPreviewLambda, which draws nothing, so the bar shows only the back
    // icon.
    MiseTopAppBar(
        title = EmptyPreviewLambda,
        navigationIcon = { ScrollContent(onClickBack) },
    )
}

@Composable
private fun ScrollContent(onClickBack: () -> Unit) {
    IconButton(onClick = onClickBack) {
        BackIconLambda()
    }
}

@Composable
private fun MessageColumn(
    onLogoutButtonClicked: () -> Unit,
    contentPadding: PaddingValues
) {
    // The Scaffold padding is applied first, so the extra 16dp sits inside the insets rather than
    // replacing them.
    Column(
        modifier = Modifier
            .padding(contentPadding)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // weight(1f) gives this inner column the height left over after the 170dp button box. Its
        // children are centred vertically within that space.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(24.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(
                painter = painterResource(PremiumImages.alreadyPurchased),
                contentDescription = "Already purchased image",
                modifier = Modifier.size(160.dp),
                contentScale = ContentScale.Fit
            )
            // The spacer adds to the spacing rule, which puts 24dp on each side of it. The gap
            // between the image and the title is therefore 24 + 24 + 24 = 72dp, while the title
            // and description are 24dp apart.
            Spacer(Modifier.height(24.dp))
            Text(
                text = stringResource(PremiumStrings.alreadyPurchasedTitle),
                textAlign = TextAlign.Center,
                style = AppTheme2.typography.headline
            )
            Text(
                text = stringResource(PremiumStrings.alreadyPurchasedDescription),
                textAlign = TextAlign.Center,
                style = AppTheme2.typography.body
            )
        }
        // The fixed 170dp height keeps the button area the same size whatever the text above it
        // needs. The button is centred within it.
        Box(
            modifier = Modifier
                .height(170.dp),
            contentAlignment = Alignment.Center
        ) {
            // The 16dp top padding and the 48dp minimum height both count inside the 170dp box.
            ButtonSpecial(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp)
                    .heightIn(min = 48.dp),
                text = stringResource(PremiumStrings.logOutButton),
                onClick = onLogoutButtonClicked,
            )
        }
    }
}
