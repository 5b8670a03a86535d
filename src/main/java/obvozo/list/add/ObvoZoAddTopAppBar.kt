/*
 * Builds a centered top app bar for this screen. The title and back-icon content come from
 * ObvoZoAddTopAppBarSingletons, so each call supplies only the back-click handler and an optional
 * modifier.
 */
package obvozo.list.add

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.search5.MiseTopAppBar

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ObvoZoAddTopAppBar(
    onBackClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    MiseTopAppBar(
        title = ObvoZoAddTopAppBarSingletons.title,
        modifier = modifier,
        navigationIcon = { ObvoZoAddTopAppBarContent(onBackClicked) },
        centered = true
    )
}

/**
 * Passes clicks straight to onBackClicked without wrapping or debouncing.
 */
@Composable
private fun ObvoZoAddTopAppBarContent(onBackClicked: () -> Unit) {
    IconButton(
        onClick = onBackClicked,
        content = ObvoZoAddTopAppBarSingletons.backIcon,
    )
}
