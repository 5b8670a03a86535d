package app.mise.compose

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy

/**
 * Keeps a list item's composition until its view tree's lifecycle is destroyed, rather than
 * disposing it each time the item view is detached.
 */
fun ComposeView.disposeWithLifecycle() =
    setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
