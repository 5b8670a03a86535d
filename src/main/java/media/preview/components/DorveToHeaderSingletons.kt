/*
 * Provides composable lambdas for a header as properties of one object, so each is built once and
 * reused. Two of them draw a Material3 Icon from a drawable resource, with a string resource as
 * its accessibility label and the theme's icon color as tint. Another draws nothing. The private
 * headerSection calls renderHeaderSection at full width with empty click handlers.
 */
package media.preview.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.mise.compose.AppTheme2
import views.R

internal object DorveToHeaderSingletons {
    val emptyContent =
        @Composable {
            headerEmptyContent()
        }

    val backIcon =
        @Composable {
            backIconContent()
        }

    val cropIcon =
        @Composable {
            cropIconContent()
        }

    private val headerSection =
        @Composable {
            headerScaffoldContent()
        }

    @Composable
    private fun backIconContent() {
        Icon(
            painterResource(R.drawable.arrow_left),
            contentDescription = stringResource(R.string.close),
            tint = AppTheme2.colors.iconColor,
        )
    }

    @Composable
    private fun cropIconContent() {
        Icon(
            painterResource(R.drawable.image_crop),
            contentDescription = stringResource(R.string.close_crop),
            tint = AppTheme2.colors.iconColor,
        )
    }

    @Composable
    private fun headerEmptyContent() {
        // No content
    }

    @Composable
    private fun headerScaffoldContent() {
        // Both click handlers are empty lambdas, so taps on edit or back do nothing when the
        // header is rendered from here.
        renderHeaderSection(
            onClickEdit = {},
            onClickBack = {},
            modifier = Modifier.fillMaxWidth(),
        )
    }
}
