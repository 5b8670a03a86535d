/*
 * Shows a full-width screen with an illustration, three centred lines of text and two actions,
 * built from a main composable and two private section composables.
 * RecipePublishedNotifyDeniedContent lays the parts out vertically and passes its two callbacks
 * unchanged to ButtonSection, so the caller decides what each tap does. No state is held here;
 * every string and image comes from resources. Two private lambdas build the screen over the theme
 * background with no-op callbacks.
 */
package recipe.publish.success

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import res.R
import app.mise.compose.AppTheme
import app.mise.compose.ButtonSpecial as buttonSpecial

@Composable
fun RecipePublishedNotifyDeniedContent(
    onRequestPermissionClicked: () -> Unit,
    onCloseClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Padding follows the caller's modifier, so a background the caller sets also covers the 16dp
    // padding. The 40dp gaps separate the image, text and buttons, and CenterVertically centres
    // the group when the column is taller than its content.
    Column(
        modifier = modifier
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(40.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The image takes 80% of the width left after padding, e.g. a 360dp screen leaves 328dp,
        // giving about 262dp. A null contentDescription makes accessibility services skip it as
        // decorative.
        Image(
            modifier = Modifier.fillMaxWidth(fraction = 0.8f),
            painter = painterResource(id = R.drawable.notify_denied_illustration),
            contentDescription = null,
        )
        TextSection(modifier = Modifier.fillMaxWidth())
        ButtonSection(
            onRequestPermissionClicked = onRequestPermissionClicked,
            onCloseClicked = onCloseClicked,
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

@Composable
private fun ButtonSection(
    onRequestPermissionClicked: () -> Unit,
    onCloseClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // heightIn sets only a minimum, so the button is at least 48dp tall but can grow with
        // larger text.
        buttonSpecial(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 48.dp),
            text = stringResource(R.string.notify_denied_request_permission),
            onClick = onRequestPermissionClicked
        )
        // The close action is a lighter, underlined text button placed 8dp below the primary
        // button.
        TextButton(
            onClick = onCloseClicked,
            content = {
                Text(
                    text = stringResource(R.string.notify_denied_close),
                    textDecoration = TextDecoration.Underline,
                    style = AppTheme.typography.button
                )
            }
        )
    }
}

@Composable
private fun TextSection(
    modifier: Modifier = Modifier,
) {
    // No vertical arrangement is set, so the spacing between lines comes only from each Text's top
    // padding: 6dp before the message and 16dp before the hint.
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(R.string.notify_denied_title),
            textAlign = TextAlign.Center,
            style = AppTheme.typography.body
        )
        Text(
            text = stringResource(R.string.notify_denied_message),
            textAlign = TextAlign.Center,
            style = AppTheme.typography.body,
            modifier = Modifier.padding(top = 6.dp)
        )
        // The caption style sets the hint apart from the body-styled title and message above it.
        Text(
            text = stringResource(R.string.notify_denied_hint),
            textAlign = TextAlign.Center,
            style = AppTheme.typography.caption,
            modifier = Modifier.padding(top = 16.dp)
        )
    }
}

// Preview content
private val previewLambda: @Composable () -> Unit = {
    RecipePublishedNotifyDeniedContent(
        onRequestPermissionClicked = {},
        onCloseClicked = {},
        modifier = Modifier
            .background(AppTheme.colors.background)
            .fillMaxWidth(),
    )
}

/**
 * Builds the same screen with the same no-op callbacks and background modifier as previewLambda.
 */
private val previewAltLambda: @Composable () -> Unit = {
    RecipePublishedNotifyDeniedContent(
        onRequestPermissionClicked = {},
        onCloseClicked = {},
        modifier = Modifier
            .background(AppTheme.colors.background)
            .fillMaxWidth(),
    )
}
