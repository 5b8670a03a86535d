/*
 * Builds a stateless full-screen sign-in prompt made of two stacked blocks: an upper block with a
 * logo image, a title and a description read from string resources, and a lower block with a
 * full-width primary button and a centered tertiary button. The caller supplies the region label
 * and both click callbacks, and the buttons pass taps straight to those callbacks. The upper
 * block's weight pushes the buttons to the bottom of the screen.
 */
package app.solsania

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.sellevik.android.recipe.search.restoftheworld.R
import app.mise.compose.AppTheme
import app.mise.compose.ButtonTertiary
import app.mise.compose.ButtonPrimary

/**
 * The modifier parameter reaches only the outer column, ahead of fillMaxSize, so a caller can pad
 * or decorate the whole screen but cannot style the inner blocks.
 */
@Composable
fun SolsaNiaScreenForOtherUsers(
    selectedRegion: String,
    onLoginClick: () -> Unit,
    onRegionSelectClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.SpaceEvenly,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // weight(1f) gives this block all the height left once the button block has its natural
        // size, so Center places the logo and texts in the middle of the space above the buttons,
        // and the parent's SpaceEvenly has no spare height to spread.
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp)
                .weight(1f)
        ) {
            Image(
                painter = painterResource(R.drawable.img_torvera_logo_horizontal),
                contentDescription = "yumbook logo",
                contentScale = ContentScale.FillWidth,
                modifier = Modifier.width(200.dp))
            Text(
                text = stringResource(R.string.solsaNia_title),
                modifier = Modifier.padding(top = 48.dp),
                style = AppTheme.typography.h1
            )

            Text(
                text = stringResource(R.string.solsaNia_description),
                modifier = Modifier.padding(top = 24.dp),
                style = AppTheme.typography.body
            )
        }

        // The two padding calls stack: 16dp on each side plus 46dp below, which keeps both buttons
        // off the bottom edge.
        Column(
            verticalArrangement = Arrangement.spacedBy(24.dp),
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .padding(bottom = 46.dp)
        ) {
            ButtonPrimary(
                text = stringResource(R.string.solsaNia_signup_or_signin_button_title),
                onClick = onLoginClick,
                modifier = Modifier.fillMaxWidth()
            )
            // selectedRegion is shown as the label exactly as given, and align overrides the
            // column's Start alignment to center only this button.
            ButtonTertiary(
                text = selectedRegion,
                onClick = onRegionSelectClick,
                modifier = Modifier.align(Alignment.CenterHorizontally)
            )
        }
    }
}
