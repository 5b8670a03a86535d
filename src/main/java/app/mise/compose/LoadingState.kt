package app.mise.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag

@Composable
fun LoadingStateContent(
    modifier: Modifier = Modifier,
    text: String? = null,
    color: Color = MiseTheme.colors.progressIndicator
) {
    Row(
        modifier = modifier.testTag("loading_state"),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Only the indicator uses the color parameter, and the label always uses textSecondary.
        CircularProgressIndicator(color = color)
        text?.let {
            Text(
                text = it,
                modifier = Modifier.padding(start = MiseTheme.spacing.medium),
                style = MiseTheme.typography.body.copy(color = MiseTheme.colors.textSecondary)
            )
        }
    }
}

/** A whole area waiting for its content: the loading indicator (with [text] if given) in its centre. */
@Composable
fun LoadingState(modifier: Modifier = Modifier, text: String? = null) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        LoadingStateContent(text = text)
    }
}
