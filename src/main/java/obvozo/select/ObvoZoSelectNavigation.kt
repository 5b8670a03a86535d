/*
 * Adds the select destination to a Compose navigation graph and passes every caller-supplied
 * callback straight to the screen, so whoever builds the graph decides what back, drag, filter
 * selection, folder creation, folder update and paywall navigation do.
 */
package obvozo.select

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.torvera.android.entity.obvozo.BookmarkFolder
import com.torvera.android.entity.libraryfilters.LibraryFilter

/**
 * Registers the select screen under the fixed route "obvoZoSelectRoute". The create and
 * update navigators each take a callback that receives the resulting folder.
 */
internal fun NavGraphBuilder.obvoZoSelect(
    onDraggableChanged: (Boolean) -> Unit,
    onLibraryFilterSelected: (LibraryFilter) -> Unit,
    onBookmarkFolderUpdated: () -> Unit,
    navigateToCreateBookmarkFolder: (newFolderCallback: (BookmarkFolder?) -> Unit) -> Unit,
    navigateToUpdateBookmarkFolder: (BookmarkFolder, (updatedFolder: BookmarkFolder?) -> Unit) -> Unit,
    navigateToPaywall: () -> Unit,
    popBackStack: () -> Unit
) {
    // The route is a bare string with no arguments, so every navigate call aimed at this screen
    // must use exactly this text.
    composable("obvoZoSelectRoute") {
        // popBackStack becomes the back handler, and the screen gets the full available width.
        ObvoZoSelectScreen(
            onBackClicked = popBackStack,
            onDraggableChanged = onDraggableChanged,
            onLibraryFilterSelected = onLibraryFilterSelected,
            onBookmarkFolderUpdated = onBookmarkFolderUpdated,
            navigateToCreateBookmarkFolder = navigateToCreateBookmarkFolder,
            navigateToUpdateBookmarkFolder = navigateToUpdateBookmarkFolder,
            navigateToPaywall = navigateToPaywall,
            modifier = Modifier.fillMaxWidth()
        )
    }
}
