/*
 * Builds a stateless full-screen sign-in prompt with the same two-block layout and the same button
 * block as the other-users screen, but with a different upper block. Here the title is English
 * text written inline at a fixed 28sp, and the description is replaced by three rows, each pairing
 * a check icon with a feature line. The weighted upper block packs its content toward the bottom
 * so it sits just above the buttons. The caller again supplies the region label and both click
 * callbacks, which are passed to the buttons unchanged.
 */
package app.solsania

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sellevik.android.recipe.search.restoftheworld.R
import app.mise.compose.AppTheme
import app.mise.compose.ButtonTertiary
import app.mise.compose.ButtonPrimary

/**
 * The parameters match the other-users screen, so a caller can switch between the two screens
 * without changing its arguments.
 */
@Composable
fun SolsaNiaScreenForUsUsers(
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
        // spacedBy(24.dp, Alignment.Bottom) puts 24dp gaps between the logo, title and feature
        // list and packs the group against the bottom of the weighted area, so any spare height
        // ends up above the logo rather than around it.
        Column(
            verticalArrangement = Arrangement.spacedBy(24.dp, Alignment.Bottom),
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
                modifier = Modifier.width(200.dp)
            )
            // The explicit fontSize of 28sp takes precedence over the size in the h1 style, and
            // the newline always splits the title across two lines.
            Text("Start Your Personal\nRecipe Collection",
                style = AppTheme.typography.h1,
                fontSize = 28.sp
            )
            // This nested column spaces the feature rows 8dp apart, tighter than the 24dp between
            // the outer items, so the three rows read as one group.
            Column(
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // contentDescription is null, so screen readers skip the check icon and read
                    // only the text beside it. The icon is tinted with the theme's success color.
                    Icon(
                        painter = painterResource(R.drawable.ic_premium_check),
                        contentDescription = null,
                        tint = AppTheme.colors.success,
                    )
                    Text(
                        text = "Scan your handwritten recipe",
                        style = AppTheme.typography.body
                    )
                }

                // Each feature row repeats the same icon, tint and spacing, so a style change has
                // to be made in all three rows.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_premium_check),
                        contentDescription = null,
                        tint = AppTheme.colors.success,
                    )
                    Text(
                        text = "Auto translate to English",
                        style = AppTheme.typography.body
                    )
                }

                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_premium_check),
                        contentDescription = null,
                        tint = AppTheme.colors.success,
                    )
                    Text(
                        text = "Easy to share with family and friends",
                        style = AppTheme.typography.body
                    )
                }
            }
        }

        // This button block has no weight and takes only its natural height, which leaves the rest
        // of the screen to the weighted block above.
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
            // The region label is shown exactly as given, centered by an alignment that overrides
            // the column's Start.
            ButtonTertiary(
                text = selectedRegion,
                onClick = onRegionSelectClick,
                modifier = Modifier.align(Alignment.CenterHorizontally)
            )
        }

    }
}
