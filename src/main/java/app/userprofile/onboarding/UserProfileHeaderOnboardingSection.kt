/*
 * Renders the onboarding block of the profile header: a title, a progress line and a horizontally
 * scrolling strip with one card per onboarding entry. The caller supplies the entries, with their
 * completion flags, and four callbacks. Beyond the row's scroll position, the composable keeps no
 * state. The progress counts and the cards come from the same list, so they always agree. A card's
 * action is sent back to the callback that matches its step type.
 */
package app.userprofile.onboarding

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import userprofile.R
import userprofile.components.UserState.CurrentUser
import userprofile.components.UserState.CurrentUser.OnboardingStep
import app.mise.compose.AppTheme

/**
 * Cards follow the list order, because nothing here sorts or filters the list. An empty list shows
 * a progress of zero of zero and a strip with only the two spacers.
 */
@Composable
internal fun UserProfileHeaderOnboardingSection(
    onboardingState: List<CurrentUser.OnboardingState>,
    onEditNameClicked: () -> Unit,
    onEditPhotoClicked: () -> Unit,
    onEditBioClicked: () -> Unit,
    onFollowClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(R.string.onboarding_title),
            style = AppTheme.typography.titleMedium,
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth(),
        )

        Text(
            text = buildAnnotatedString {
                // the progress part keeps the style's own color, the rest uses the secondary color
                withStyle(
                    style = AppTheme.typography.titleMedium.toSpanStyle(),
                ) {
                    // With two of four entries completed, the resource is formatted with 2 and 4.
                    // Both numbers come from the same list, so the first never exceeds the second.
                    append(
                        stringResource(
                            R.string.onboarding_progress,
                            onboardingState.count { it.isCompleted },
                            onboardingState.size,
                        ),
                    )
                }
                append(" ")
                append(stringResource(R.string.onboarding_description))
            },
            style = AppTheme.typography.titleMedium,
            color = AppTheme.colors.textSecondary,
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth(),
        )

        // IntrinsicSize.Max makes the row as tall as its tallest card. Each card's fillMaxHeight
        // then stretches to that height, so all cards match.
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .padding(top = 8.dp)
                .fillMaxWidth()
                .height(IntrinsicSize.Max)
                .horizontalScroll(rememberScrollState()),
        ) {
            // This spacer plus the row's 8dp spacing puts 16dp before the first card, which
            // matches the 16dp padding of the texts. The trailing spacer does the same after the
            // last card.
            Spacer(modifier = Modifier.width(8.dp))
            onboardingState.forEach {
                UserProfileHeaderOnboardingItem(
                    onboardingType = it.type,
                    completed = it.isCompleted,
                    onActionClicked = { type ->
                        when (type) {
                            OnboardingStep.Name -> onEditNameClicked()
                            OnboardingStep.Photo -> onEditPhotoClicked()
                            OnboardingStep.Bio -> onEditBioClicked()
                            OnboardingStep.Follow -> onFollowClicked()
                        }
                    },
                    modifier = Modifier
                        .fillMaxHeight()
                        .width(200.dp),
                )
            }

            Spacer(modifier = Modifier.width(8.dp))
        }
    }
}
