/*
 * Builds a crop-mode top bar that reads and changes the cropping state held by a
 * NotificationFactory. The navigation slot turns cropping off, and the action row either resets
 * the state or turns cropping on. The title slot stays empty.
 */
package media.preview.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.mise.compose.AppTheme2
import core.NotificationFactory

@Composable
fun renderCropHeader(state: NotificationFactory, modifier: Modifier = Modifier) {
    TopAppBar(
        title = {},
        navigationIcon = { renderCropHeaderContent(state) },
        actions = { renderCropTopBar(state, this) },
        modifier = modifier,
        colors = TopAppBarDefaults.topAppBarColors(containerColor = AppTheme2.colors.surface)
    )
}

@Composable
private fun renderCropHeaderContent(state: NotificationFactory) {
    IconButton(onClick = { state.setCroppingEnabled(false) }) {
        renderCropIcon()
    }
}

@Composable
private fun renderCropTopBar(state: NotificationFactory, rowScope: RowScope) {
    with(rowScope) {
        IconButton(onClick = { state.reset() }) {
            renderResetIcon()
        }

        // This button is disabled while isCropping() is true, so turning cropping on is offered
        // only when cropping is off.
        IconButton(onClick = { state.setCroppingEnabled(true) }, enabled = !state.isCropping()) {
            renderCheckIcon()
        }
    }
}
