package app.mise.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment

/**
 * The view of a Compose screen in a fragment: [content] in the app's theme ([MiseTheme]), disposed
 * with the fragment's view ([owner], the fragment itself unless given).
 */
fun Fragment.createComposeView(owner: Fragment = this, content: @Composable () -> Unit): ComposeView =
    ComposeView(owner.requireContext()).apply {
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent { MiseTheme(content = content) }
    }
