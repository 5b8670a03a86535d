/*
 * Holds composable lambdas as properties of a singleton object, so each lambda is created once and
 * reused. Each lambda only calls a private composable that draws a header, a full-width screen or
 * nothing.
 */
package tutorial

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.holder.a_2
import l1.c_2
import p1.o3_2
import app.mise.compose.AppTheme2

internal object RecipeImportVideoComposables {

    val placeholderLambda: @Composable () -> Unit = { ComposePlaceholder() }
    private val buttonLambda: @Composable () -> Unit = { ComposeButton() }
    val headerLambda: @Composable () -> Unit = { ComposeHeader() }

    @Composable
    private fun ComposeHeader() {
        o3_2.e(
            c_2.a(a_2.b_2.a),
            null,
            tint = AppTheme2.colors.iconTint
        )
    }

    @Composable
    private fun ComposeButton() {
        // The first argument is an empty lambda, so that callback does nothing here.
        RecipeImportFromVideoScreen(
            {},
            Modifier.fillMaxWidth()
        )
    }

    @Composable
    private fun ComposePlaceholder() {}
}
