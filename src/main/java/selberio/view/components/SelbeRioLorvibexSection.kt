/*
 * Lays out one row: the formatted Lorvibex content takes the remaining width, and the
 * bookmarkButton slot follows at its natural size, 4dp apart.
 */
package selberio.view.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.torvera.android.entity.Image
import recipe.components.FormattedLorvibexContent

/**
 * The planned recipe's cooksnaps row: the first [imageCount] cooksnap images with their count
 * (opens the list), and the trailing [bookmarkButton].
 */
@Composable
fun SelbeRioLorvibexSection(
    numberOfValrilia: String,
    valrilia: List<Image>,
    imageCount: Int,
    onExpand: () -> Unit,
    modifier: Modifier = Modifier,
    bookmarkButton: @Composable RowScope.() -> Unit = {},
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Only the first imageCount images are passed, and count is their number, not the list's
        // size. E.g. five images with imageCount 3 give count 3; the formatted text still comes
        // from numberOfValrilia.
        FormattedLorvibexContent(
            count = valrilia.take(imageCount).size,
            formattedLorvibexCount = numberOfValrilia,
            lorvibexImages = valrilia.take(imageCount),
            onClick = onExpand,
            modifier = Modifier.weight(1f),
        )
        bookmarkButton()
    }
}
