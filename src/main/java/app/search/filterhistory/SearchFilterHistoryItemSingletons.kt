/*
 * Holds shared composable lambdas for search history items: a 24 dp history icon in the theme's
 * onSurfaceVariant color, and a private preview of an item.
 */
package app.search.filterhistory

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.mise.compose.AppTheme
import com.sellevik.android.recipe.search.restoftheworld.R

object SearchFilterHistoryItemSingletons {

    /**
     * A null contentDescription means accessibility services do not announce this icon.
     */
    val historyIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_history),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = AppTheme.colors.onSurfaceVariant
        )
    }

    /**
     * Renders one item for the query br with the keyword bread, using callbacks that do nothing.
     */
    private val itemPreview: @Composable () -> Unit = {
        SearchFilterHistoryItem(
            searchQuery = "br",
            keyword = "bread",
            onClicked = { },
            onDeleteClicked = { }
        )
    }
}
