package designsystem

import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * A chip with a label that reports each tap (the free-text dish sheet's history); it holds no
 * selection of its own. The icons the flags ask for are not drawn: no caller passes one.
 */
@Composable
fun ChipFilter(
    label: String,
    hasLeadingIcon: Boolean,
    hasTrailingIcon: Boolean,
    onSelectionToggled: () -> Unit,
    modifier: Modifier = Modifier,
) {
    FilterChip(
        selected = false,
        onClick = onSelectionToggled,
        label = { Text(label) },
        modifier = modifier,
    )
}
