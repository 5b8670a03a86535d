/*
 * Asks the user to confirm publishing an imported recipe in a Material AlertDialog that shows a
 * title, an intro, three numbered rules, a clickable guideline link, an acknowledgement checkbox
 * and two buttons. The top-level composable owns one remembered Boolean and hands the same
 * MutableState to the text block, where the checkbox writes it, and to the button block, where it
 * enables publishing. The guideline URL is resolved from resources and reported to the caller
 * through onLinkClicked instead of being opened here.
 */
package app.recipe.dialogs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withLink
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import resources.R
import app.mise.compose.AppTheme2
import app.mise.compose.ButtonPrimary
import app.mise.compose.ButtonQuinary

/**
 * initiallyChecked only seeds the state on first composition, because remember has no key, so
 * later changes to this argument are ignored while the dialog stays composed.
 */
@Composable
fun PublishImportedRecipeConfirmationDialogContent(
    onPositiveButtonClicked: () -> Unit,
    onNegativeButtonClicked: () -> Unit,
    onLinkClicked: (String) -> Unit,
    onDismissRequest: () -> Unit,
    initiallyChecked: Boolean = false
) {
    val checked = remember { mutableStateOf(initiallyChecked) }
    // Resolved here in composable scope because the link's click listener is not composable and
    // cannot call stringResource itself.
    val linkUrl = stringResource(R.string.publish_imported_recipe_guideline_link)
    // This is the material AlertDialog with a buttons slot, so ConfirmationBody supplies the whole
    // button layout and padding.
    AlertDialog(
        onDismissRequest = onDismissRequest,
        buttons = {
            ConfirmationBody(
                onPositiveButtonClicked, onNegativeButtonClicked, onDismissRequest, checked
            )
        },
        title = {
            Text(text = stringResource(id = R.string.publish_imported_recipe_title))
        },
        text = {
            ImportedRecipeConfirmationText(
                onLinkClicked, linkUrl, checked
            )
        },
        shape = RoundedCornerShape(8.dp),
        backgroundColor = AppTheme2.colors.background
    )
}

@Composable
private fun ConfirmationBody(
    onPositiveButtonClicked: () -> Unit,
    onNegativeButtonClicked: () -> Unit,
    onDismissRequest: () -> Unit,
    checked: MutableState<Boolean>,
) {
    Column(
        modifier = Modifier.padding(start = 24.dp, end = 24.dp, bottom = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Stays disabled while checked is false. On click it sends the dismiss request first and
        // then the publish callback.
        ButtonPrimary(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(id = R.string.publish_imported_recipe_positive_button),
            onClick = {
                onDismissRequest()
                onPositiveButtonClicked()
            },
            enabled = checked.value
        )
        // Calls only onNegativeButtonClicked and never onDismissRequest, so closing the dialog on
        // this path is left to the caller.
        ButtonQuinary(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(id = R.string.publish_imported_recipe_negative_button),
            onClick = onNegativeButtonClicked
        )
    }
}

/**
 * Builds the dialog body and owns the only writer of the shared checked state.
 */
@Composable
private fun ImportedRecipeConfirmationText(
    onLinkClicked: (String) -> Unit,
    linkUrl: String,
    checked: MutableState<Boolean>
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(id = R.string.publish_imported_recipe_message),
            style = AppTheme2.typography.bodyMedium
        )
        // The numeral sits in its own Text, so a rule that wraps keeps its lines aligned after the
        // numeral instead of under it.
        Row {
            Text(
                text = "1. ",
                style = AppTheme2.typography.bodyMedium
            )
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(id = R.string.publish_imported_recipe_rule_1),
                style = AppTheme2.typography.bodyMedium
            )
        }
        Row {
            Text(
                text = "2. ",
                style = AppTheme2.typography.bodyMedium
            )
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(id = R.string.publish_imported_recipe_rule_2),
                style = AppTheme2.typography.bodyMedium
            )
        }
        Row {
            Text(
                text = "3. ",
                style = AppTheme2.typography.bodyMedium
            )
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(id = R.string.publish_imported_recipe_rule_3),
                style = AppTheme2.typography.bodyMedium
            )
        }
        val linkStyle = TextLinkStyles(
            style = SpanStyle(
                textDecoration = TextDecoration.Underline
            )
        )
        // The whole label is one clickable span. A click passes linkUrl to onLinkClicked, and no
        // code shown here reads the tag.
        val annotatedUrl = buildAnnotatedString {
            withLink(
                link = LinkAnnotation.Clickable(
                    tag = "GUIDELINE_LINK_TAG",
                    styles = linkStyle,
                    linkInteractionListener = { onLinkClicked(linkUrl) }
                )
            ) {
                append(stringResource(id = R.string.publish_imported_recipe_guideline_link_text))
            }
        }
        Text(text = annotatedUrl, color = AppTheme2.colors.link, style = AppTheme2.typography.bodyMedium)
        Row(
            modifier = Modifier.padding(top = 8.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Writes the same MutableState that ConfirmationBody reads, so ticking the box
            // recomposes and enables the publish button.
            Checkbox(
                checked = checked.value,
                onCheckedChange = { checked.value = it },
                colors = CheckboxDefaults.colors(
                    checkedColor = AppTheme2.colors.primary,
                    uncheckedColor = AppTheme2.colors.onSurface
                )
            )
            Text(
                text = stringResource(id = R.string.publish_imported_recipe_checkbox_label),
                style = AppTheme2.typography.bodyMedium
            )
        }
    }
}
