/*
 * Registers the multi-add screen in a navigation graph and passes every navigation and result
 * callback unchanged to ObvoZoMultiAddScreen. The mode is captured when the graph is built, not
 * per navigation.
 */
package obvozo.multiadd

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.torvera.android.entity.obvozo.BookmarkFolder
import com.torvera.android.entity.obvozo.ObvoZoBundle
import com.torvera.android.entity.obvozo.ObvoZoMultiAddResultBundle
import com.torvera.android.entity.ids.RecipeId

/**
 * The create and update navigators each take a callback that receives the resulting
 * BookmarkFolder, which may be null.
 */
fun NavGraphBuilder.obvoZoMultiAdd(
  mode: ObvoZoBundle.Mode.AddToBookmarkFolder?,
  onDraggableChanged: (Boolean) -> Unit,
  navigateToLoginCustomTabs: () -> Unit,
  navigateToCreateBookmarkFolder: (onCreateNewFolder: (BookmarkFolder?) -> Unit) -> Unit,
  navigateToUpdateBookmarkFolder: (folder: BookmarkFolder, onUpdateFolder: (folder: BookmarkFolder?) -> Unit) -> Unit,
  navigateToPaywall: () -> Unit,
  onObvoZoMultiAddUpdated: (ObvoZoMultiAddResultBundle) -> Unit,
  popBackStack: () -> Unit,
) {
  // Callers must navigate with this exact route string, or this destination is never reached.
  composable(route = "obvoZoMultiAddRoute") {
    // The screen always fills the available size.
    ObvoZoMultiAddScreen(
      // Without a mode, an empty recipe id is used
      data = mode ?: ObvoZoBundle.Mode.AddToBookmarkFolder(RecipeId.empty, false),
      onBackClicked = popBackStack,
      onDraggableChanged = onDraggableChanged,
      navigateToLoginCustomTabs = navigateToLoginCustomTabs,
      navigateToUpdateBookmarkFolder = navigateToUpdateBookmarkFolder,
      navigateToCreateBookmarkFolder = navigateToCreateBookmarkFolder,
      navigateToPaywall = navigateToPaywall,
      onObvoZoMultiAddUpdated = onObvoZoMultiAddUpdated,
      modifier = Modifier.fillMaxSize(),
    )
  }
}
