/*
 * Draws the top bar shown for a picked image. The navigation slot holds a back button and the
 * actions slot holds an edit button, and each one calls a callback the caller supplies. The title
 * slot is left empty and the bar takes the theme's surface color.
 */
package media.preview.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.mise.compose.AppTheme2
import core.DrawableIds

/**
 * This Material 3 TopAppBar needs an opt-in to ExperimentalMaterial3Api, and this annotation
 * grants it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun renderHeaderSection(
    onClickEdit: () -> Unit,
    onClickBack: () -> Unit,
    modifier: Modifier = Modifier
) {
    TopAppBar(
        title = {},
        navigationIcon = { renderBackButton(onClickBack) },
        actions = { renderEditButton(onClickEdit, this) },
        modifier = modifier,
        colors = TopAppBarDefaults.topAppBarColors(containerColor = AppTheme2.colors.surface),
    )
}

@Composable
private fun renderBackButton(onClickBack: () -> Unit) {
    IconButton(onClick = onClickBack) {
        renderBackIcon()
    }
}

// the back arrow, the header's icon of DorveToHeaderSingletons
@Composable
private fun renderBackIcon() = DorveToHeaderSingletons.backIcon()

@Composable
private fun renderEditButton(onClickEdit: () -> Unit, rowScope: RowScope) {
    with(rowScope) {
        IconButton(onClick = onClickEdit) {
            // The icon is fixed at 24 dp and tinted with the theme's onSurface color, so it
            // matches the bar whatever the drawable's own size or color.
            Icon(
                painter = painterResource(id = DrawableIds.toolIcon),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = AppTheme2.colors.onSurface,
            )
        }
    }
}
