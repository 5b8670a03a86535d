package app.obvozo.create

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.navigation.observeNavigationResult
import com.torvera.android.entity.obvozo.BookmarkFolder
import x8.n0_2

fun NavGraphBuilder.registerRoute(
    popBackStackWithResult: (BookmarkFolder?) -> Unit
) {
    // This route string is also used in registerNavGraphRoute, so change both together.
    composable("createBookmarkFolderRoute") {
        CreateBookmarkFolderScreen(
            popBackStackWithResult = popBackStackWithResult,
            modifier = Modifier.fillMaxWidth()
        )
    }
}

fun n0_2.registerNavGraphRoute(callback: (BookmarkFolder?) -> Unit) {
    observeNavigationResult("createBookmarkFolderRoute", callback)
}
