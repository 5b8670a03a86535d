/*
 * Connects the bookmark folder update screen to Compose navigation. One extension navigates to a
 * route that carries the folder id and the URL-encoded name, and registers a callback for the
 * result. The other registers that route, reads both arguments back and hands them to the screen
 * together with the result callback.
 */
package bookmarkfolder.update

import android.net.Uri
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.torvera.android.entity.obvozo.BookmarkFolder
import com.torvera.android.entity.obvozo.UpdateBookmarkFolderBundle
import com.torvera.android.entity.ids.BookmarkFolderId
import navigation.navigateForResult

/**
 * The placeholder names must match the navArgument names below exactly, including the capital U in
 * UpdateBookmarkFolderName, and the id must come first to match the path built in
 * addUpdateBookmarkFolderDestination.
 */
private const val ROUTE = "updateBookmarkFolderRoute/{updateBookmarkFolderId}/{UpdateBookmarkFolderName}"

fun NavController.addUpdateBookmarkFolderDestination(
    folderId: BookmarkFolderId,
    folderName: String,
    callback: (BookmarkFolder?) -> Unit) {
    // Uri.encode keeps the name a single path segment, so a name such as "A/B" travels as "A%2FB"
    // and does not break the route match.
    navigateForResult("updateBookmarkFolderRoute/${folderId.value}/${Uri.encode(folderName)}", callback)
}

fun NavGraphBuilder.addUpdateBookmarkFolderGraph(popBackStackWithResult: (BookmarkFolder?) -> Unit) = composable(route = ROUTE,
            arguments = listOf(
                navArgument("updateBookmarkFolderId") { type = NavType.LongType },
                navArgument("UpdateBookmarkFolderName") { type = NavType.StringType }
            )
        ) {
            // Falls back to id 0 when the entry has no arguments bundle.
            val updateBookmarkFolderId = it.arguments?.getLong("updateBookmarkFolderId")?.let { BookmarkFolderId(it) }
                ?: BookmarkFolderId(0)
            // A missing name becomes an empty string rather than null.
            val bookmarkName = it.arguments
                ?.getString("UpdateBookmarkFolderName")
                .orEmpty()

            UpdateBookmarkFolderScreen(
                bundle = UpdateBookmarkFolderBundle(
                    bookmarkFolderId = updateBookmarkFolderId,
                    bookmarkFolderName = bookmarkName
                ),
                modifier = Modifier.fillMaxSize(),
                popBackStackWithResult = popBackStackWithResult
            )
        }
