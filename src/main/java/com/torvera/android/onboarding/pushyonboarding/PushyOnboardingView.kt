/*
 * Draws the push onboarding page in the app's theme: a centred title and message over two
 * full-width buttons in one column. It keeps no state of its own. Each button only hands one click
 * event to the view model, which decides where the screen goes next.
 */
package com.torvera.android.onboarding.pushyonboarding

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.mise.compose.ButtonPrimary
import app.mise.compose.ButtonSecondary
import app.mise.compose.MiseTheme
import com.sellevik.android.recipe.search.restoftheworld.R

/** The push onboarding's page: why notifications help, "allow notifications" and "not now". */
@Composable
internal fun PushyOnboardingView(viewModel: PushyOnboardingViewModel, modifier: Modifier = Modifier) = MiseTheme {
    // The caller's modifier comes first, so its own size or placement still applies before the 24
    // dp padding; children are 16 dp apart.
    Column(modifier = modifier.padding(24.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
        Text(
            text = stringResource(R.string.pushy_onboarding_title),
            style = MiseTheme.typography.titleLarge,
            color = MiseTheme.colors.primaryText,
            textAlign = TextAlign.Center,
            modifier = Modifier.fillMaxWidth(),
        )
        Text(
            text = stringResource(R.string.pushy_onboarding_message),
            color = MiseTheme.colors.primaryText,
            textAlign = TextAlign.Center,
            modifier = Modifier.fillMaxWidth(),
        )
        // The view model answers this click with the permission prompt screen, passing on the
        // onboarding type and logging context from its args.
        ButtonPrimary(modifier = Modifier.fillMaxWidth(), text = stringResource(R.string.pushy_onboarding_allow)) {
            viewModel.onViewEvent(PushyOnboardingViewEvent.AllowNotificationsClicked)
        }
        // "Not now" leads on without logging anything: to the chat list for a chat onboarding,
        // home otherwise.
        ButtonSecondary(modifier = Modifier.fillMaxWidth(), text = stringResource(R.string.pushy_onboarding_skip)) {
            viewModel.onViewEvent(PushyOnboardingViewEvent.SkipClicked)
        }
    }
}
