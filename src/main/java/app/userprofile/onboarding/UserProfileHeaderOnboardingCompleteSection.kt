package app.userprofile.onboarding

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.mise.compose.AppTheme
import app.mise.compose.ButtonPrimary
import userprofile.R

/**
 * Shown once every onboarding step is done: a title, the step count and a button that closes the section, with a
 * dismiss button in the top end corner doing the same.
 */
@Composable
fun CompleteSection(
    count: Int,
    onCompleteClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // 16dp is both the outer horizontal padding and the column padding, so content lines up with
    // the border inset; 8dp is the corner radius.
    val horizontalPadding = 16.dp
    val cornerRadius = 8.dp
    Box(
        modifier = modifier
            .padding(horizontal = horizontalPadding)
            .clip(RoundedCornerShape(cornerRadius))
            .border(1.dp, AppTheme.colors.border, RoundedCornerShape(cornerRadius)),
    ) {
        IconButton(
            onClick = onCompleteClicked,
            modifier = Modifier.align(Alignment.TopEnd),
            content = OnboardingCompleteSectionSingletons.iconContent,
        )
        // Content column with title, message and the complete button
        Column(
            modifier = Modifier.fillMaxWidth().padding(horizontalPadding),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(R.string.onboarding_complete_section_title),
                modifier = Modifier.fillMaxWidth(),
                style = AppTheme.typography.body,
            )
            // Message with the styled step count followed by the plain text; the same count fills
            // both format arguments.
            Text(
                text = buildAnnotatedString {
                    withStyle(AppTheme.typography.body.toSpanStyle()) {
                        append(stringResource(R.string.onboarding_completed_steps_count, count, count))
                    }
                    append(" ")
                    append(stringResource(R.string.onboarding_complete_section_message))
                },
                modifier = Modifier.fillMaxWidth(),
                color = AppTheme.colors.textSecondary,
                style = AppTheme.typography.body,
            )
            ButtonPrimary(
                Modifier.padding(top = cornerRadius).fillMaxWidth(),
                stringResource(R.string.onboarding_complete_section_button),
                onClick = onCompleteClicked,
            )
        }
    }
}
