/*
 * Supplies ready-made composable lambdas kept as properties of one object, so callers reuse the
 * same instances instead of building new ones. lambda1 draws a 24dp selection marker that switches
 * between a filled circle with an icon and an outlined empty circle. lambda3 and lambda4 render
 * ObvoZoAddItem with a fixed sample folder and empty callbacks, one unselected and one selected.
 */
package obvozo.list.add

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.torvera.android.entity.obvozo.BookmarkFolder
import com.torvera.android.entity.ids.BookmarkFolderId
import app.mise.compose.AppTheme
import l1.e_2
import l1.i_2

@Suppress("TooManyFunctions")
internal object ObvoZoAddItemSingletons {
    /**
     * The receiver and Boolean parameter match the content signature of AnimatedContent, so this
     * can be passed directly as its content, with the Boolean as the target state.
     */
    val lambda1: @Composable AnimatedContentScope.(Boolean) -> Unit = { isSelected ->
        AnimatedAddItemContent(isSelected)
    }

    val lambda2: @Composable () -> Unit = {
        AddIcon()
    }

    val lambda3: @Composable () -> Unit = {
        UnselectedFolderItem()
    }

    val lambda4: @Composable () -> Unit = {
        SelectedFolderItem()
    }

    @Composable
    private fun AddIcon() {
        // A null contentDescription leaves the icon without a spoken label, so it reads as
        // decorative.
        Icon(
            imageVector = i_2.a(Icons.Default),
            contentDescription = null,
            tint = AppTheme.colors.iconPrimary,
        )
    }

    // Filled circle with an icon when selected, bordered empty circle otherwise
    @Composable
    private fun AnimatedAddItemContent(
        isSelected: Boolean
    ) {
        // Both branches are 24dp circles, so toggling the state changes only the look and never
        // the size the marker takes up.
        if (isSelected) {
            Box(
                modifier = Modifier
                    .size(24.dp)
                    .clip(CircleShape)
                    .background(AppTheme.colors.primary),
                contentAlignment = Alignment.Center
            ) {
                // The 4dp padding keeps the icon inset from the edge of the filled circle, and
                // onPrimary keeps it readable against the primary fill.
                Icon(
                    imageVector = e_2.a(Icons.Default),
                    contentDescription = null,
                    modifier = Modifier.padding(4.dp),
                    tint = AppTheme.colors.onPrimary
                )
            }
        } else {
            // With no background, only the 2dp outline ring is drawn and the surface behind shows
            // through.
            Box(
                modifier = Modifier
                    .size(24.dp)
                    .clip(CircleShape)
                    .border(2.dp, AppTheme.colors.outline, CircleShape)
            )
        }
    }

    @Composable
    private fun SelectedFolderItem() {
        // Uses the same id, name and recipe count as UnselectedFolderItem, so the two differ only
        // in isSelected and showPadding; the empty callbacks make every interaction a no-op.
        ObvoZoAddItem(
            folder = BookmarkFolder(
                bookmarkFolderId = BookmarkFolderId(1),
                name = "夏のレシピ",
                recipeCount = 10,
                isSelected = true
            ),
            showPadding = true,
            onFolderSelected = {},
            onFolderEdit = {},
            onFolderDelete = {},
            modifier = Modifier
                .background(AppTheme.colors.surface)
                .fillMaxWidth()
        )
    }

    @Composable
    private fun UnselectedFolderItem() {
        // Shows the unselected state with showPadding off, on a full-width surface background.
        ObvoZoAddItem(
            folder = BookmarkFolder(
                bookmarkFolderId = BookmarkFolderId(1),
                name = "夏のレシピ",
                recipeCount = 10,
                isSelected = false
            ),
            showPadding = false,
            onFolderSelected = {},
            onFolderEdit = {},
            onFolderDelete = {},
            modifier = Modifier
                .background(AppTheme.colors.surface)
                .fillMaxWidth()
        )
    }
}
