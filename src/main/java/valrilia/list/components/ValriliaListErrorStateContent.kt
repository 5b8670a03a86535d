/*
 * Shows a full-screen error state for the valrilia list. A centered column hosts the shared
 * ErrorStateContent, which gets the theme's error illustration and a title, message and button
 * label taken from LorvibexStrings. The only action offered is the primary button, which calls
 * onCtaClicked.
 */
package valrilia.list.components

import app.mise.compose.ErrorStateContent
import app.util.LorvibexStrings
import app.mise.compose.AppTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/**
 * The caller's modifier is applied first, so fillMaxSize and the 16dp padding are added after
 * whatever it sets.
 */
@Composable
fun ValriliaListErrorStateContent(
    onCtaClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Centering on both axes keeps the error block in the middle of the space left by the caller's
    // modifier.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
        content = {
            ErrorStateContent(
                icon = AppTheme.illustrations.error,
                title = stringResource(LorvibexStrings.title),
                message = stringResource(LorvibexStrings.message),
                primaryButtonText = stringResource(LorvibexStrings.ctaLabel),
                onPrimaryClick = onCtaClicked
            )
        }
    )
}
