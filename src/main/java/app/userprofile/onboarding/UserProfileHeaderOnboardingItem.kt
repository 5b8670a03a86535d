package app.userprofile.onboarding

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.mise.compose.AppTheme
import app.mise.compose.ButtonPrimary
import app.mise.compose.ButtonSecondary
import userprofile.R
import userprofile.components.UserState.CurrentUser.OnboardingStep

/**
 * Icon inside a circular border, with a badge on top once [done].
 */
@Composable
private fun BorderedIcon(
    iconRes: Int,
    done: Boolean,
    modifier: Modifier = Modifier,
) {
    // Border and icon tint follow one rule: completed colour once done, pending otherwise.
    val color = if (done) AppTheme.colors.success else AppTheme.colors.textTertiary
    Box(modifier = modifier) {
        // Bordered circle holding the step icon
        Box(modifier = Modifier.fillMaxSize().border(1.5.dp, color, CircleShape)) {
            Icon(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier.size(24.dp).align(Alignment.Center),
                tint = color,
            )
        }
        // Placed in the outer box, at its top end, not inside the circle.
        if (done) {
            Icon(
                painter = painterResource(R.drawable.ic_onboarding_completed_badge),
                contentDescription = null,
                modifier = Modifier.size(20.dp).align(Alignment.TopEnd),
                tint = AppTheme.colors.success,
            )
        }
    }
}

/**
 * One step's card: its icon, title, message and action, in the completed texts once the step is done.
 */
@Composable
fun UserProfileHeaderOnboardingItem(
    onboardingType: OnboardingStep,
    completed: Boolean,
    onActionClicked: (OnboardingStep) -> Unit,
    modifier: Modifier = Modifier,
) {
    // One onboardingType supplies both text sets; completed picks the completedTitle,
    // completedMessage and completedAction resources.
    val title = if (completed) onboardingType.completedTitle else onboardingType.title
    val message = if (completed) onboardingType.completedMessage else onboardingType.message
    val action = if (completed) onboardingType.completedAction else onboardingType.action
    val smallSpacing = 8.dp
    // smallSpacing serves as the corner radius for both clip and border, and as the gap before the
    // button. Changing it moves all three.
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(smallSpacing))
            .border(1.dp, AppTheme.colors.border, RoundedCornerShape(smallSpacing))
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
    ) {
        BorderedIcon(onboardingType.icon, completed, Modifier.size(48.dp))
        Text(
            text = stringResource(title),
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.heading,
        )
        Text(
            text = stringResource(message),
            color = AppTheme.colors.textSecondary,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            minLines = 2,
            maxLines = 2,
            style = AppTheme.typography.caption,
        )
        Spacer(modifier = Modifier.height(smallSpacing))
        // An open step shows the primary button, a completed one the secondary button.
        if (completed) {
            ButtonSecondary(Modifier.fillMaxWidth(), stringResource(action), onClick = { onActionClicked(onboardingType) })
        } else {
            ButtonPrimary(Modifier.fillMaxWidth(), stringResource(action), onClick = { onActionClicked(onboardingType) })
        }
    }
}
