package obvozo.select.component

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.search5.MiseTopAppBar

@Composable
fun ObvoZoSelectTopAppBar(
    onBackClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Title and icon content come from a shared object, so every recomposition passes the same
    // instances.
    MiseTopAppBar(
        title = ObvoZoSelectTopAppBarSingletons.title,
        modifier = modifier,
        navigationIcon = {
            IconButton(
                onClick = onBackClicked,
                content = ObvoZoSelectTopAppBarSingletons.navigationIcon,
            )
        },
        showDivider = true,
    )
}
