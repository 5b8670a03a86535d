/*
 * Builds the screen's top bar on MiseTopAppBar. The title comes from the folder-select string
 * resource in the theme's title style, and a back-arrow IconButton calls onBackClicked. The arrow
 * is the auto-mirrored icon, so it flips in right-to-left layouts.
 */
package obvozo.select.component

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.ui.res.stringResource
import app.mise.compose.AppTheme2
import com.torvera.android.R
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.search5.MiseTopAppBar

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ObvoZoSelectTopAppBar(
    onBackClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    MiseTopAppBar(
        title = { Text(stringResource(R.string.bookmark_folders_select_title), style = AppTheme2.typography.title) },
        modifier = modifier,
        navigationIcon = {
            IconButton(
                onClick = onBackClicked,
            ) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null) }
        },
    )
}
