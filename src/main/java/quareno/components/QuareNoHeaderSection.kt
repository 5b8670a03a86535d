/*
 * Draws a top app bar for adding a free-text dish, with a centered title, a close icon on the
 * leading side and an add button on the trailing side. The bar keeps no state of its own: the add
 * button's enabled flag and both click handlers come from the caller. The file-level opt-in
 * permits experimental Material 3 APIs in this file.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package quareno.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.mise.compose.MiseTheme
import app.mise.compose.ButtonSpecial
import app.search5.MiseTopAppBar
import plan.R

/**
 * The enabled flag reaches only the visible add button. The invisible placeholder is always
 * disabled, so it takes up space but never reacts to clicks.
 */
@Composable
fun QuareNoHeaderSection(
    enabled: Boolean,
    onCloseButtonClicked: () -> Unit,
    onAddButtonClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Only horizontal window insets are applied, so the bar adds no top padding of its own for the
    // status bar. The trailing 12 dp spacer keeps the add button off the right edge.
    MiseTopAppBar(
        windowInsets = TopAppBarDefaults.windowInsets.only(WindowInsetsSides.Horizontal),
        modifier = modifier,
        title = {
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(id = R.string.memo_edit_free_text_header),
                textAlign = TextAlign.Center,
                style = MiseTheme.typography.titleMedium,
            )
        },
        navigationIcon = {
            Box(contentAlignment = Alignment.Center) {
                // Invisible copy of the add button, so the title stays centered between both sides
                ButtonSpecial(
                    modifier = Modifier.alpha(0f),
                    text = stringResource(R.string.label_add_free_text_dish),
                    enabled = false,
                    onClick = {}
                )
                // The close button is stacked over the invisible placeholder inside the centered
                // Box. The navigation slot therefore takes the placeholder's width while the icon
                // sits in its middle.
                IconButton(
                    onClick = onCloseButtonClicked
                ) {
                    // The tint comes from the theme's primary icon color, so it follows the
                    // current theme rather than the drawable's own color.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_close),
                        contentDescription = "Close",
                        tint = MiseTheme.colors.iconPrimary,
                    )
                }
            }
        },
        actions = {
            ButtonSpecial(
                modifier = Modifier.padding(vertical = 10.dp),
                text = stringResource(R.string.label_add_free_text_dish),
                enabled = enabled,
                onClick = onAddButtonClicked
            )
            Spacer(
                modifier = Modifier.width(12.dp)
            )
        }
    )
}
