/*
 * Builds reusable composable lambdas once, as object properties, so callers share the same
 * function instances: a centred full-width title, a close icon and body text, each styled from
 * AppTheme and reading its string or drawable from R.
 */
package obvozo.update

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import resources.R
import app.mise.compose.AppTheme

internal object ComposableSingletons {
    /**
     * Full width lets TextAlign.Center centre the title across the whole parent rather than only
     * within the text's own measured bounds.
     */
    val titleTextLambda: @Composable () -> Unit =
        @Composable {
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.title_text),
                textAlign = TextAlign.Center,
                style = AppTheme.typography.titleStyle,
            )
        }

    /**
     * The icon's tint comes from the theme, while its content description is a fixed literal
     * rather than a string resource.
     */
    val closeIconLambda: @Composable () -> Unit =
        @Composable {
            Icon(
                painter = painterResource(R.drawable.ic_close),
                contentDescription = "Close",
                tint = AppTheme.colors.iconColor,
            )
        }

    /**
     * The body colour is set apart from the style, so it comes from the theme colours whatever
     * colour the typography style carries.
     */
    val bodyTextLambda: @Composable () -> Unit =
        @Composable {
            Text(
                text = stringResource(R.string.body_text),
                style = AppTheme.typography.bodyStyle,
                color = AppTheme.colors.bodyTextColor,
            )
        }

    private val folderPickerLambda: @Composable () -> Unit =
        @Composable { UpdateBookmarkFolderContent("folder", {}, {}) }
}
