/*
 * Keeps the loading and error slot lambdas for SubcomposeAsyncImage in one object, so each
 * composition passes the same instances instead of new lambdas.
 */
package components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.mise.compose.AppTheme2
import app.mise.compose.ErrorStateContent
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope
import com.torvera.android.ui.views.R

internal object ImageViewerSingletons {
    val progressIndicatorContent: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit =
        @Composable { it: AsyncImagePainter.State.Loading ->
            Box {
                // The Box is there so the indicator can be aligned to the center of the box.
                CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.Center)
                )
            }
        }

    val errorContent: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Error) -> Unit =
        @Composable { it: AsyncImagePainter.State.Error ->
            ErrorStateContent(
                modifier = Modifier.padding(24.dp),
                icon = AppTheme2.icons.error,
                title = stringResource(id = R.string.error_title),
                message = stringResource(id = R.string.error_message),
                showPrimaryButton = false
            )
        }
}
