/*
 * Draws one selectable list row: a 16 dp icon slot beside a single-line name, with a plural count
 * line below it. The public composable adds the test tag, click handling and padding. It then
 * hands name, count and icon to the private TextItems, which lays out the column.
 */
package obvozo.select.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.obvozo.nav.ObvoZoMultiAddPlurals
import app.mise.compose.AppTheme2

@Composable
fun ObvoZoSelectNotFolderItem(
    name: String,
    count: Int,
    onClickItem: () -> Unit,
    modifier: Modifier = Modifier,
    icon: @Composable () -> Unit,
) {
    // The test tag includes name, so UI tests can find a row by its name, and two rows with the
    // same name get the same tag. Because clickable comes before padding, the padding is part of
    // the tap area.
    Row(verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        modifier = modifier
            .testTag("folder_item_$name")
            .clickable(onClick = onClickItem)
            .padding(horizontal = 16.dp, vertical = 8.dp)) {
        TextItems(
            name = name,
            count = count,
            modifier = Modifier.weight(1f),
            icon = icon,
        )
    }
}

@Composable
private fun TextItems(
    name: String,
    count: Int,
    modifier: Modifier = Modifier,
    icon: @Composable () -> Unit,
) {
    Column(modifier,
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start) {
        Row(verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            modifier = Modifier.fillMaxWidth()
        ) {
           // The box is fixed at 16 dp, so names line up across rows whatever icon is passed; the
           // icon sits in its top-start corner.
           Box(modifier = Modifier
               .size(16.dp),
               contentAlignment = Alignment.TopStart) {
               icon()
           }
            // With one line, no soft wrap and ellipsis overflow, a long name is cut off with an
            // ellipsis instead of making the row taller.
            Text(
                name,
                modifier = Modifier.fillMaxWidth(),
                color = AppTheme2.colors.textPrimary,
                style = AppTheme2.typography.titleSmall,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1,
            )
        }

        Text(
            pluralStringResource(ObvoZoMultiAddPlurals.recipeCount, count, count),
            modifier = Modifier.fillMaxWidth(),
            color = AppTheme2.colors.textSecondary,
            style = AppTheme2.typography.bodySmall,
        )
    }
}
