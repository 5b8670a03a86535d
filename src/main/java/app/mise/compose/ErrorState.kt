/*
 * Lays out an error screen as a centred column of optional parts, always in this order from top to
 * bottom: an image, a title, a message, a filled primary button and an underlined text button.
 * Each part appears only when its argument is non-null or its show flag is true. Gaps come from
 * MiseTheme, so the spacing shifts with which parts are present.
 */
package app.mise.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.TextButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.foundation.Image
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration

/**
 * The show flags default to whether the matching button text is non-empty, so passing only the
 * text shows that button. An explicit flag overrides this either way.
 */
@Composable
fun ErrorStateContent(
    modifier: Modifier = Modifier,
    icon: Int? = null,
    title: String? = null,
    message: String? = null,
    primaryButtonText: String = "",
    primaryButtonIcon: Int? = null,
    secondaryButtonText: String = "",
    showPrimaryButton: Boolean = primaryButtonText.isNotEmpty(),
    showSecondaryButton: Boolean = secondaryButtonText.isNotEmpty(),
    onPrimaryClick: () -> Unit = {},
    onSecondaryClick: () -> Unit = {}
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        // The icon is a drawable resource id. A null content description leaves the image out of
        // accessibility announcements.
        icon?.let {
            Image(
                painter = painterResource(it),
                contentDescription = null,
                modifier = Modifier.padding(bottom = MiseTheme.spacing.medium)
            )
        }

        title?.let {
            Text(
                text = it,
                // Tighter gap when a message follows the title
                modifier = Modifier.padding(
                    bottom = if (message != null) MiseTheme.spacing.small else MiseTheme.spacing.large
                ),
                textAlign = TextAlign.Center,
                style = MiseTheme.typography.title
            )
        }

        // The message always ends with a large gap. A title followed by a message gets a small gap
        // and then a large one, while a title alone gets a single large gap.
        message?.let {
            Text(
                text = it,
                modifier = Modifier.padding(bottom = MiseTheme.spacing.large),
                textAlign = TextAlign.Center,
                style = MiseTheme.typography.body.copy(color = MiseTheme.colors.textSecondary)
            )
        }

        if (showPrimaryButton) {
            ButtonPrimary(
                text = primaryButtonText,
                icon = primaryButtonIcon,
                onClick = onPrimaryClick
            )
        }

        // The medium top padding separates this button from the primary one. When the primary
        // button is hidden, the padding still applies below whatever part comes last.
        if (showSecondaryButton) {
            TextButton(
                onClick = onSecondaryClick,
                modifier = Modifier.padding(top = MiseTheme.spacing.medium)
            ) {
                Text(
                    text = secondaryButtonText,
                    textDecoration = TextDecoration.Underline,
                    textAlign = TextAlign.Center,
                    style = MiseTheme.typography.label
                )
            }
        }
    }
}
