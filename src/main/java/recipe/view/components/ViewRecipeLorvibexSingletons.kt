/*
 * Holds one empty composable row-content lambda, kept as a single shared instance.
 */
package recipe.view.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal object ViewRecipeLorvibexSingletons {
    val emptyRowContent: @Composable RowScope.() -> Unit = {}
}
