/*
 * Renders one entry of the organize list by branching on the OrganizeStatus subtype: bookmark and
 * go-to entries use ObvoZoMultiAddNotFolderItem with a fixed title and icon, while folder entries
 * are delegated to ObvoZoMultiAddFolderItem. Clicks are turned into the caller's callbacks, where
 * an added entry asks for removal and an unadded one asks to be added, with the go-to entry
 * checking its upper limit first. The composable keeps no state; index and isEnabled are used only
 * by the folder branch.
 */
package app.obvozo.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.obvozo.nav.ObvoZoMultiAddStrings
import com.torvera.android.R
import com.torvera.android.entity.organizestatuses.OrganizeStatus
import com.torvera.android.entity.organizestatuses.OrganizeStatusBookmarkItem
import com.torvera.android.entity.organizestatuses.OrganizeStatusFolderItem
import com.torvera.android.entity.organizestatuses.OrganizeStatusGoToItem

@Composable
fun RenderOrganizeStatus(
    organizeStatus: OrganizeStatus,
    index: Int,
    isEnabled: Boolean,
    onClickedBookmark: () -> Unit,
    onClickedUnBookmark: () -> Unit,
    onClickedGoTo: (Boolean) -> Unit,
    onClickedBookmarkFolder: (OrganizeStatusFolderItem, Int) -> Unit,
    onClickedUpdateName: (OrganizeStatusFolderItem) -> Unit,
    onClickedDelete: (OrganizeStatusFolderItem) -> Unit,
    onGotoReachingUpperLimit: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    // A subtype not matched by these three branches renders nothing, since this when is used as a
    // statement.
    when (organizeStatus) {
        is OrganizeStatusBookmarkItem -> {
            val title = stringResource(ObvoZoMultiAddStrings.bookmarkItemTitle)
            ObvoZoMultiAddNotFolderItem(
                name = title,
                count = organizeStatus.recipeCount,
                selected = organizeStatus.isAdded,
                onClickItem = {
                    when {
                        // isAdded sets the direction of the toggle: an already added bookmark asks
                        // to be removed, otherwise it asks to be added, and the row's selected
                        // state shows the same flag.
                        organizeStatus.isAdded -> {
                            onClickedUnBookmark()
                        }

                        else -> {
                            onClickedBookmark()
                        }
                    }
                },
                modifier = modifier,
                icon = {
                    Icon(
                        painter = painterResource(R.drawable.ic_organize_drawer_back),
                        contentDescription = null
                    )
                }
            )
        }

        is OrganizeStatusGoToItem -> {
            val title = stringResource(ObvoZoMultiAddStrings.goToItemTitle)
            val limit = organizeStatus.upperLimit
            ObvoZoMultiAddNotFolderItem(
                name = title,
                count = organizeStatus.recipeCount,
                selected = organizeStatus.isAdded,
                onClickItem = {
                    when {
                        // Removal is checked first, so an added entry can still be removed when
                        // its count is at or over the limit.
                        organizeStatus.isAdded -> {
                            onClickedGoTo(false)
                        }

                        // A null upperLimit means no cap, so adding goes ahead without a count
                        // check.
                        limit == null -> {
                            onClickedGoTo(true)
                        }

                        // With limit 10, a recipeCount of 10 calls onGotoReachingUpperLimit(10)
                        // instead of adding, while a count of 9 falls through to
                        // onClickedGoTo(true).
                        organizeStatus.recipeCount >= limit -> {
                            onGotoReachingUpperLimit(limit)
                        }

                        else -> {
                            onClickedGoTo(true)
                        }
                    }
                },
                modifier = modifier,
                icon = {
                    Icon(
                        painter = painterResource(R.drawable.ic_organize_drawer_goto_folder),
                        contentDescription = null
                    )
                }
            )
        }

        is OrganizeStatusFolderItem -> {
            // Folder rows pass isEnabled as isPremiumOnly and wrap the bookmark callback so the
            // caller also gets this row's index; the rename and delete callbacks pass through
            // unchanged.
            ObvoZoMultiAddFolderItem(
                organizeStatus = organizeStatus,
                isPremiumOnly = isEnabled,
                onClickedBookmarkFolder = {
                    onClickedBookmarkFolder(it, index)
                },
                onClickedUpdateName = onClickedUpdateName,
                onClickedDelete = onClickedDelete,
                modifier = modifier,
            )
        }
    }
}
