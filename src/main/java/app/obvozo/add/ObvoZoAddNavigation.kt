/*
 * Registers one navigation destination that shows AddScreen, forwarding the host's callbacks for
 * going back, logging in, reporting drag state and opening folder creation or editing. The create
 * and update navigators take a callback that receives the resulting BookmarkFolder, or null, so
 * the screen learns the outcome.
 */
package app.obvozo.add

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.torvera.android.entity.obvozo.BookmarkFolder
import com.torvera.android.entity.obvozo.ObvoZoBundle
import com.torvera.android.entity.ids.RecipeId

fun NavGraphBuilder.addToNavGraph(
    mode: ObvoZoBundle.Mode.AddToBookmarkFolder?,
    onDraggableChanged: (Boolean) -> Unit,
    navigateToLoginCustomTabs: () -> Unit,
    navigateToCreateBookmarkFolder: ((BookmarkFolder?) -> Unit) -> Unit,
    navigateToUpdateBookmarkFolder: (BookmarkFolder, (BookmarkFolder?) -> Unit) -> Unit,
    popBackStack: () -> Unit
) {
    // Navigation reaches this screen only through this exact route string.
    composable("obvoZoAddRoute") {
        // Arguments are positional in a different order from addToNavGraph's parameters.
        // popBackStack and navigateToLoginCustomTabs share the type () -> Unit, so swapping them
        // would still compile but route the wrong action.
        obvoZoAddContent(
            mode,
            popBackStack,
            onDraggableChanged,
            navigateToLoginCustomTabs,
            navigateToUpdateBookmarkFolder,
            navigateToCreateBookmarkFolder
        )
    }
}

@Composable
private fun obvoZoAddContent(
    folder: ObvoZoBundle.Mode.AddToBookmarkFolder?,
    popBackStack: () -> Unit,
    onDraggableChanged: (Boolean) -> Unit,
    navigateToLoginCustomTabs: () -> Unit,
    navigateToUpdateBookmarkFolder: (BookmarkFolder, (BookmarkFolder?) -> Unit) -> Unit,
    navigateToCreateBookmarkFolder: ((BookmarkFolder?) -> Unit) -> Unit
) {
    val modifier = Modifier.fillMaxWidth()
    AddScreen(
        // Without a mode, fall back to one for an empty recipe id
        data = folder ?: ObvoZoBundle.Mode.AddToBookmarkFolder(RecipeId.empty, false),
        onBackClicked = popBackStack,
        onDraggableChanged = onDraggableChanged,
        navigateToLoginCustomTabs = navigateToLoginCustomTabs,
        navigateToUpdateBookmarkFolder = navigateToUpdateBookmarkFolder,
        navigateToCreateBookmarkFolder = navigateToCreateBookmarkFolder,
        modifier = modifier
    )
}
