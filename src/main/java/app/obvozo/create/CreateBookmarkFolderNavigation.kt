/*
 * Registers the create-bookmark-folder screen under a fixed route string and navigates to that
 * same route while passing a callback for the folder result. The two route strings must match, or
 * navigation finds no destination.
 */
package app.obvozo.create

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.NavController
import navigation.navigateForResult
import com.torvera.android.entity.obvozo.BookmarkFolder

fun NavGraphBuilder.registerRoute(
    popBackStackWithResult: (BookmarkFolder?) -> Unit
) {
    // The screen is given the caller's callback and fills the available width.
    composable("createBookmarkFolderRoute") {
        CreateBookmarkFolderScreen(
            popBackStackWithResult = popBackStackWithResult,
            modifier = Modifier.fillMaxWidth()
        )
    }
}

fun NavController.registerNavGraphRoute(callback: (BookmarkFolder?) -> Unit) {
    navigateForResult("createBookmarkFolderRoute", callback)
}
