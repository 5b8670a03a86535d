/*
 * Builds the first premium onboarding page inside a top app bar with an empty title. A weighted
 * column holds an icon, a headline and three bullet rows. Below it, a fixed-height box holds a
 * primary button that calls onNextClick. The page keeps no state; moving forward is left entirely
 * to the caller's callback.
 */
package app.premium.onboarding

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.mise.compose.AppTheme2
import app.mise.compose.ButtonPrimary
import app.search5.MiseTopAppBar
import premium.nav.PremiumImages
import premium.nav.PremiumStrings

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PremiumOnboardingIdlePage1(
    onNextClick: () -> Unit,
    modifier: Modifier = Modifier,
) = MiseTopAppBar(
    title = {},
    modifier = modifier,
    content = {
        Column(
            modifier =
                Modifier
                    .fillMaxSize(),
            verticalArrangement =
                Arrangement.spacedBy(
                    16.dp,
                ),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // weight(1f) gives this column all the height left after the 170dp button box and the
            // 16dp spacing. That keeps the button near the bottom whatever the screen height. The
            // 32dp padding is applied inside that weighted area.
            Column(
                modifier = Modifier.weight(1f).padding(32.dp),
                verticalArrangement = Arrangement.spacedBy(24.dp),
            ) {
                // The width is fixed at 48dp, and FillBounds stretches the painter to whatever
                // bounds result rather than keeping its aspect ratio. A null contentDescription
                // leaves the image unannounced by accessibility services.
                Image(
                    painter = painterResource(PremiumImages.onboardingIcon),
                    contentDescription = null,
                    modifier = Modifier.width(48.dp),
                    contentScale = ContentScale.FillBounds,
                )
                // copy keeps every property of the theme's headline style and overrides only
                // fontSize, here 30sp.
                Text(
                    stringResource(PremiumStrings.onboardingTitle),
                    style = AppTheme2.typography.headline.copy(fontSize = 30.sp),
                )
                // This inner column has no spacing arrangement, so gaps between rows come only
                // from each row's own top padding.
                Column {
                    // Each row pairs a bullet image, tinted with textPrimary so it matches the
                    // text color, with a label padded 8dp from it. This first row has no top
                    // padding, so the column starts flush with the headline spacing above.
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Image(
                            painter = painterResource(PremiumImages.featureBullet),
                            contentDescription = "",
                            colorFilter = ColorFilter.tint(AppTheme2.colors.textPrimary),
                        )
                        Text(
                            stringResource(PremiumStrings.onboardingFeature1),
                            modifier = Modifier.padding(start = 8.dp),
                            style = AppTheme2.typography.body,
                        )
                    }
                    // Rows two and three each add 8dp of top padding, which gives the 8dp gap
                    // between bullets.
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        modifier = Modifier.padding(top = 8.dp),
                    ) {
                        Image(
                            painter = painterResource(PremiumImages.featureBullet),
                            contentDescription = "",
                            colorFilter = ColorFilter.tint(AppTheme2.colors.textPrimary),
                        )
                        Text(
                            stringResource(PremiumStrings.onboardingFeature2),
                            modifier = Modifier.padding(start = 8.dp),
                            style = AppTheme2.typography.body,
                        )
                    }
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        modifier = Modifier.padding(top = 8.dp),
                    ) {
                        Image(
                            painter = painterResource(PremiumImages.featureBullet),
                            contentDescription = "",
                            colorFilter = ColorFilter.tint(AppTheme2.colors.textPrimary),
                        )
                        Text(
                            stringResource(PremiumStrings.onboardingFeature3),
                            modifier = Modifier.padding(start = 8.dp),
                            style = AppTheme2.typography.body,
                        )
                    }
                }
            }
            // The box height is fixed at 170dp. Box aligns its content to the top start by
            // default, so the button sits at the top of this area and the rest stays empty.
            Box(
                modifier = Modifier.height(170.dp),
            ) {
                // fillMaxWidth comes before padding, so the button takes the full width and is
                // then inset 16dp on each side. heightIn keeps it at least 48dp tall. onNextClick
                // is passed straight through; in the pager it reports the click and scrolls to the
                // purchase page.
                ButtonPrimary(
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .heightIn(min = 48.dp),
                    stringResource(PremiumStrings.onboardingNext),
                    onClick = onNextClick,
                )
            }
        }
    },
)
