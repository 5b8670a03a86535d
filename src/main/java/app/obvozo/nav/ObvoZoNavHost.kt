/*
 * Hosts the Compose navigation graph for bookmark-folder screens and starts it at a route picked
 * from the given mode. It watches the back stack and reports through onDraggableChanged whether
 * the current screen is one of three obvoZo routes. The add, multi-add and select destinations
 * share lambdas that push the create or update folder route along with a result callback. The
 * create and update destinations return their result through popBackStackWithResult.
 */
package app.obvozo.nav

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.currentBackStackEntryAsState
import app.obvozo.add.addToNavGraph
import app.obvozo.create.registerNavGraphRoute
import app.obvozo.create.registerRoute
import navigation.popBackStackWithResult
import bookmarkfolder.update.addUpdateBookmarkFolderGraph
import bookmarkfolder.update.addUpdateBookmarkFolderDestination
import obvozo.multiadd.obvoZoMultiAdd
import obvozo.select.obvoZoSelect
import com.torvera.android.entity.obvozo.ObvoZoBundle
import com.torvera.android.entity.obvozo.ObvoZoMultiAddResultBundle
import com.torvera.android.entity.libraryfilters.LibraryFilter

@Composable
fun ObvoZoNavHost(
    navController: NavHostController,
    mode: ObvoZoBundle.Mode,
    onDraggableChanged: (Boolean) -> Unit,
    onLibraryFilterSelected: (LibraryFilter) -> Unit,
    onBookmarkFolderUpdated: () -> Unit,
    onObvoZoMultiAddUpdated: (ObvoZoMultiAddResultBundle) -> Unit,
    onBackClicked: () -> Unit,
    onAuthRequired: () -> Unit,
    onNavigateToPaywall: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Using when as an expression forces every Mode subtype to have a branch. AddToBookmarkFolder
    // starts at the multi-add route, not at "obvoZoAddRoute". Each start string must match a route
    // registered inside the NavHost below.
    val startDestination = when (mode) {
        is ObvoZoBundle.Mode.AddToBookmarkFolder -> "obvoZoMultiAddRoute"
        is ObvoZoBundle.Mode.SelectBookmarkFolder -> "obvoZoSelectRoute"
    }

    val currentEntry by navController.currentBackStackEntryAsState()
    // Keyed on the back-stack entry, so this reruns whenever the top screen changes. A null entry
    // gives a null destination, which counts as not draggable.
    LaunchedEffect(currentEntry) {
        val currentDestination = currentEntry?.destination
        val isOnObvoZoRoute = isObvoZoRoute(currentDestination)
        onDraggableChanged(isOnObvoZoRoute)
    }

    NavHost(
        navController = navController,
        startDestination = startDestination,
        modifier = modifier
    ) {
        // Add to folder
        val addMode = mode as? ObvoZoBundle.Mode.AddToBookmarkFolder
        // addMode is null in SelectBookmarkFolder mode, and both the single-add and multi-add
        // destinations receive that null. The create and update lambdas pass only the folder's id
        // and name, and each one carries its own callback so the new route can return its result.
        addToNavGraph(
            onDraggableChanged = onDraggableChanged,
            navigateToLoginCustomTabs = onAuthRequired,
            navigateToCreateBookmarkFolder = { callback ->
                navController.registerNavGraphRoute(callback)
            },
            navigateToUpdateBookmarkFolder = { folder, callback ->
                navController.addUpdateBookmarkFolderDestination(folder.id, folder.name, callback)
            },
            popBackStack = onBackClicked,
            mode = addMode
        )

        // Multi-add to bookmark folders
        obvoZoMultiAdd(
            navigateToCreateBookmarkFolder = { callback ->
                navController.registerNavGraphRoute(callback)
            },
            navigateToUpdateBookmarkFolder = { folder, callback ->
                navController.addUpdateBookmarkFolderDestination(folder.id, folder.name, callback)
            },
            navigateToPaywall = onNavigateToPaywall,
            onObvoZoMultiAddUpdated = onObvoZoMultiAddUpdated,
            navigateToLoginCustomTabs = onAuthRequired,
            onDraggableChanged = onDraggableChanged,
            mode = addMode,
            popBackStack = onBackClicked
        )

        // Bookmark Folders for filtering
        obvoZoSelect(
            navigateToCreateBookmarkFolder = { callback ->
                navController.registerNavGraphRoute(callback)
            },
            navigateToUpdateBookmarkFolder = { folder, callback ->
                navController.addUpdateBookmarkFolderDestination(folder.id, folder.name, callback)
            },
            navigateToPaywall = onNavigateToPaywall,
            onLibraryFilterSelected = onLibraryFilterSelected,
            onBookmarkFolderUpdated = onBookmarkFolderUpdated,
            onDraggableChanged = onDraggableChanged,
            popBackStack = onBackClicked
        )

        // Create folder, returning the result to the previous screen
        registerRoute(
            popBackStackWithResult = navController::popBackStackWithResult
        )

        // Update folder, returning the result to the previous screen
        addUpdateBookmarkFolderGraph(
            popBackStackWithResult = navController::popBackStackWithResult
        )
    }
}

/**
 * Matches only the exact route strings listed. A null destination gives a null route, which is not
 * in the list. For example, the create or update folder routes return false, so dragging is turned
 * off while either of those screens is on top.
 */
private fun isObvoZoRoute(currentDestination: NavDestination?): Boolean =
    currentDestination?.route in listOf(
        "obvoZoAddRoute",
        "obvoZoMultiAddRoute",
        "obvoZoSelectRoute"
    )
