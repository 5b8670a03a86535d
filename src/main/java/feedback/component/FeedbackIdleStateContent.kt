/*
 * Renders the idle state of the feedback form as a stateless composable. It shows a description,
 * three radio rows that pick a feedback category, a text field whose placeholder follows the
 * chosen category, and an optional support-request link. The caller owns inputText and
 * selectedOption, and changes come back only through the callbacks, so the caller must pass the
 * new values in again for the UI to change. On first composition it moves focus to the text field.
 */
package feedback.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.mise.compose.AppTheme2
import feedback.res.FeedbackStrings
import feedback.state.FeedbackEvent.SendClicked

@Composable
fun FeedbackIdleStateContent(
    inputText: String,
    selectedOption: SendClicked.FeedbackItem,
    showSupportRequestLink: Boolean,
    onInputTextChange: (String) -> Unit,
    onSelectedOptionChange: (SendClicked.FeedbackItem) -> Unit,
    onClickSupportRequestLink: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // focus the text field when the content is first shown
    val focusRequester = remember { FocusRequester() }
    // Keyed on Unit, so it runs once each time this content enters composition and is not
    // relaunched on recomposition. The effect runs after the TextField below has attached
    // focusRequester through its modifier; without that modifier requestFocus would throw
    // IllegalStateException.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }

    // The caller's modifier comes first and scrolling is added on top, so the whole form scrolls
    // when it is taller than the space it gets.
    Column(
        modifier = modifier.verticalScroll(rememberScrollState()),
    ) {
        Text(
            text = stringResource(FeedbackStrings.send_feedback_description),
            modifier = Modifier.padding(16.dp),
            style = AppTheme2.typography.bodyLarge,
        )

        // radio button options
        Column(Modifier.padding(end = 16.dp)) {
            // The whole row is clickable, so tapping the label selects the item as well as tapping
            // the radio button. Both report the same item, and a row shows as selected only once
            // the caller passes that item back as selectedOption.
            Row(
                Modifier
                    .fillMaxWidth()
                    .clickable {
                        // Each row has a lambda that reports a fixed item, so a row never reports
                        // another row's value.
                        onSelectedOptionChange(SendClicked.FeedbackItem.FEEDBACK_ON_SERVICE)
                    },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                RadioButton(
                    selected = selectedOption == SendClicked.FeedbackItem.FEEDBACK_ON_SERVICE,
                    onClick = {
                        onSelectedOptionChange(SendClicked.FeedbackItem.FEEDBACK_ON_SERVICE)
                    },
                    colors = RadioButtonDefaults.colors(selectedColor = AppTheme2.colors.primary),
                )
                Text(
                    stringResource(FeedbackStrings.send_feedback_option_service),
                    style = AppTheme2.typography.bodyMedium,
                )
            }

            // Same pattern as the row above, for BUG_REPORT; the three rows differ only in the
            // item and the label string.
            Row(
                Modifier
                    .fillMaxWidth()
                    .clickable {
                        onSelectedOptionChange(SendClicked.FeedbackItem.BUG_REPORT)
                    },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                RadioButton(
                    selected = selectedOption == SendClicked.FeedbackItem.BUG_REPORT,
                    onClick = {
                        onSelectedOptionChange(SendClicked.FeedbackItem.BUG_REPORT)
                    },
                    colors = RadioButtonDefaults.colors(selectedColor = AppTheme2.colors.primary),
                )
                Text(
                    stringResource(FeedbackStrings.send_feedback_option_bug),
                    style = AppTheme2.typography.bodyMedium,
                )
            }

            // Same pattern again for FEEDBACK_ON_CONTENT. Rows appear in this order (service, bug,
            // content), which is not the order of the placeholder branches below.
            Row(
                Modifier
                    .fillMaxWidth()
                    .clickable {
                        onSelectedOptionChange(SendClicked.FeedbackItem.FEEDBACK_ON_CONTENT)
                    },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                RadioButton(
                    selected = selectedOption == SendClicked.FeedbackItem.FEEDBACK_ON_CONTENT,
                    onClick = {
                        onSelectedOptionChange(SendClicked.FeedbackItem.FEEDBACK_ON_CONTENT)
                    },
                    colors = RadioButtonDefaults.colors(selectedColor = AppTheme2.colors.primary),
                )
                Text(
                    stringResource(FeedbackStrings.send_feedback_option_content),
                    style = AppTheme2.typography.bodyMedium,
                )
            }
        }

        // free-form input
        TextField(
            value = inputText,
            onValueChange = onInputTextChange,
            modifier = Modifier
                .testTag("feedback_text_field")
                .focusRequester(focusRequester)
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 0.dp)
                .background(Color.Transparent),
            placeholder = {
                Text(
                    stringResource(
                        when (selectedOption) {
                            // This when is used as an expression and has no else branch, so it
                            // must cover every FeedbackItem. A new item would stop this from
                            // compiling until it gets its own placeholder string.
                            SendClicked.FeedbackItem.FEEDBACK_ON_SERVICE -> FeedbackStrings.send_feedback_option_service_input
                            SendClicked.FeedbackItem.FEEDBACK_ON_CONTENT -> FeedbackStrings.send_feedback_option_content_input
                            SendClicked.FeedbackItem.BUG_REPORT -> FeedbackStrings.send_feedback_option_bug_input
                        }
                    ),
                    color = AppTheme2.colors.textSecondary,
                    style = AppTheme2.typography.bodyLarge,
                )
            },
            colors = TextFieldDefaults.colors(
                focusedTextColor = AppTheme2.colors.textPrimary,
                unfocusedTextColor = AppTheme2.colors.textPrimary,
                focusedContainerColor = Color.Transparent,
                unfocusedContainerColor = Color.Transparent,
                cursorColor = AppTheme2.colors.accent,
                focusedIndicatorColor = AppTheme2.colors.accent,
                unfocusedIndicatorColor = AppTheme2.colors.accent,
                unfocusedPlaceholderColor = AppTheme2.colors.textTertiary,
            ),
        )

        // The link is composed only when the flag is true; when it is false nothing takes its
        // place and the column ends at the text field.
        if (showSupportRequestLink) {
            // The two padding modifiers add up: 8dp on every side plus 16dp more on top gives 24dp
            // above the button and 8dp on the other sides.
            TextButton(
                onClick = onClickSupportRequestLink,
                modifier = Modifier
                    .padding(8.dp)
                    .padding(top = 16.dp),
            ) {
                Text(
                    stringResource(FeedbackStrings.send_feedback_support_request_link),
                )
            }
        }
    }
}
