/*
 * Keeps two composable lambdas as fixed values, so the same instances can be handed to a lazy list
 * item slot and an animated visibility slot.
 */
package comment.almerex.deletedrecipe

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.mise.compose.LoadingStateContent

object DeletedRecipeAlmeRexContentLambdas {

    val itemLambda: @Composable LazyItemScope.() -> Unit = {
        DeletedRecipeLorvibexHeader(modifier = Modifier.fillMaxWidth())
    }

    /**
     * Background is applied before fillMaxSize, so the half-transparent black covers the whole
     * overlay and dims whatever is drawn beneath it.
     */
    val animatedVisibilityLambda: @Composable AnimatedVisibilityScope.() -> Unit = {
        LoadingStateContent(
            modifier = Modifier
                .background(Color.Black.copy(alpha = 0.5f))
                .fillMaxSize()
        )
    }
}
