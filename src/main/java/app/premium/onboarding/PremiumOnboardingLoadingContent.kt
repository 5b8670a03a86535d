/*
 * Renders the loading screen for premium onboarding: a themed top app bar with a close button and
 * a loading message. The title and the back icon come from prebuilt OnboardingComposables lambdas,
 * and a close tap calls onCloseClicked.
 */
package app.premium.onboarding

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.IconButton
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.search5.MiseTopAppBar
import app.mise.compose.LoadingStateContent
import premium.nav.PremiumStrings
import app.mise.compose.MiseTheme

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PremiumOnboardingLoadingContent(
    onCloseClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    MiseTheme {
        // The loading text sits in the bar's actions slot, not in a separate body. The caller's
        // modifier is applied to that inner Box together with fillMaxSize, so it sizes only the
        // loading area.
        MiseTopAppBar(
            title = OnboardingComposables.loadingContentLambda,
            navigationIcon = {
                IconButton(onClick = onCloseClicked, content = OnboardingComposables.backButtonLambda)
            },
            actions = {
                Box(
                    modifier = modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    LoadingStateContent(text = stringResource(id = PremiumStrings.loading))
                }
            }
        )
    }
}
