package imageloading

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.painterResource
import app.mise.compose.AppTheme2
import coil.compose.AsyncImagePainter

/**
 * An AsyncImage transform that shows the theme's placeholder while the picture loads and when it
 * fails.
 */
@Composable
fun rememberImageStateTransform(): (AsyncImagePainter.State) -> AsyncImagePainter.State {
    val placeholder = painterResource(AppTheme2.drawables.placeholder)
    return remember(placeholder) {
        { state ->
            when (state) {
                is AsyncImagePainter.State.Loading -> state.copy(painter = placeholder)
                is AsyncImagePainter.State.Error -> state.copy(painter = placeholder)
                else -> state
            }
        }
    }
}
