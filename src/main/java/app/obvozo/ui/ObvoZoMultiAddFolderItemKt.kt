/*
 * Renders one row of a folder list. Tapping the row reports the folder through a callback, a
 * premium icon appears when the caller flags it, and trailing controls show whether the folder is
 * added and open a per-row menu. ObvoZoMultiAddFolderItem lays out the row, passing the name and
 * count to TextItems and the whole folder to ButtonItems. ButtonItems holds the only local state,
 * whether the menu is open, and closes the menu after each entry hands the folder to its callback.
 * Selection is never changed here: the checked circle only follows item.isAdded as supplied by the
 * caller.
 */
package app.obvozo.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import app.obvozo.nav.ObvoZoMultiAddStrings
import app.obvozo.nav.ObvoZoMultiAddPlurals
import app.obvozo.nav.ObvoZoMultiAddDrawables
import app.mise.compose.AppTheme
import com.torvera.android.entity.organizestatuses.OrganizeStatusFolderItem

/**
 * Each user action leaves through one of the three callbacks, and each receives the same
 * organizeStatus instance, so the row only changes when the caller passes in new data.
 */
@Composable
fun ObvoZoMultiAddFolderItem(
    organizeStatus: OrganizeStatusFolderItem,
    isPremiumOnly: Boolean,
    onClickedBookmarkFolder: (OrganizeStatusFolderItem) -> Unit,
    onClickedUpdateName: (OrganizeStatusFolderItem) -> Unit,
    onClickedDelete: (OrganizeStatusFolderItem) -> Unit,
    modifier: Modifier = Modifier
) {
    // Because clickable comes before padding in the chain, the 16dp by 8dp padding is part of the
    // touch target.
    Row(
        modifier = modifier
            .testTag("folder_item_${organizeStatus.name}")
            .clickable {
                // Taps on the name, the count, the premium icon or the selection circle land here,
                // since none of those are clickable; the menu IconButton handles its own taps.
                onClickedBookmarkFolder(organizeStatus)
            }
            .padding(16.dp, 8.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1 gives the text column all the width left after the other children, so a long
        // name is shortened instead of pushing the buttons off the row.
        TextItems(
            modifier = Modifier.weight(1f),
            name = organizeStatus.name,
            recipeCount = organizeStatus.recipeCount
        )
        // The icon is only a marker: the row stays clickable either way.
        if (isPremiumOnly) {
            Icon(
                painter = painterResource(AppTheme.icons.premiumRegular),
                contentDescription = "Bookmark Folder is premium only",
                tint = AppTheme.colors.premium
            )
        }
        ButtonItems(
            item = organizeStatus,
            onClickedUpdateName = onClickedUpdateName,
            onClickedDelete = onClickedDelete
        )
    }
}

@Composable
private fun TextItems(
    name: String,
    recipeCount: Int,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Limited to one line with an ellipsis, so every row keeps the same height whatever the
        // name length.
        Text(
            text = name,
            style = AppTheme.typography.body1,
            color = AppTheme.colors.onSurface,
            modifier = Modifier.fillMaxWidth(),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        // recipeCount is passed twice, once to pick the plural form and once as the format
        // argument; with an English "one"/"other" resource, 1 picks the "one" form and 3 picks
        // "other" with 3 filled in.
        Text(
            text = pluralStringResource(
                ObvoZoMultiAddPlurals.recipeCount,
                recipeCount,
                recipeCount
            ),
            style = AppTheme.typography.caption,
            color = AppTheme.colors.onSurfaceVariant,
            modifier = Modifier.fillMaxWidth()
        )
    }
}

@Composable
private fun ButtonItems(
    item: OrganizeStatusFolderItem,
    onClickedUpdateName: (OrganizeStatusFolderItem) -> Unit,
    onClickedDelete: (OrganizeStatusFolderItem) -> Unit,
    modifier: Modifier = Modifier
) {
    // Plain remember keeps the open flag across recompositions but not when the composition is
    // recreated, and each row has its own flag.
    var menuExpanded by remember { mutableStateOf(false) }
    Box(modifier = modifier) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Cross-fades the selection circle over 100 ms whenever item.isAdded flips, and the
            // label includes the folder id.
            AnimatedContent(
                targetState = item.isAdded,
                transitionSpec = {
                    fadeIn(animationSpec = tween(100)) togetherWith fadeOut(
                        animationSpec = tween(100)
                    )
                },
                label = "BookmarkFolderButtonItems-${item.id}"
            ) {
                // it is the state this content slot renders, so during a fade both the old and new
                // circles are shown briefly.
                if (it) {
                    Box(
                        modifier = Modifier
                            .semantics(mergeDescendants = true) {
                                testTag = "selected_icon_button_${item.name}"
                            }
                            .size(24.dp)
                            .clip(CircleShape)
                            .background(AppTheme.colors.primary),
                    ) {
                        Icon(
                            imageVector = Icons.Default.Check,
                            contentDescription = null,
                            modifier = Modifier.padding(4.dp),
                            tint = AppTheme.colors.onPrimary,
                        )
                    }
                } else {
                    // Empty outlined circle while the folder is not selected
                    Box(
                        modifier = Modifier
                            .semantics(mergeDescendants = true) {
                                testTag = "unselected_icon_button_${item.name}"
                            }
                            .size(24.dp)
                            .clip(CircleShape)
                            .border(2.dp, AppTheme.colors.onSurfaceVariant, CircleShape)
                    )
                }
            }

            // Toggling means a second tap on the button closes a menu that is already open.
            IconButton(
                modifier = Modifier.semantics(mergeDescendants = true) {
                    testTag = "menu_icon_${item.name}"
                },
                onClick = {
                    menuExpanded = !menuExpanded
                }
            ) {
                // Reuses the rename drawable, the same one shown on the first menu entry.
                Icon(
                    painter = painterResource(ObvoZoMultiAddDrawables.updateFolderNameIcon),
                    contentDescription = null
                )
            }
        }
        // Dismissal from outside the menu, such as a tap elsewhere, only resets the flag and calls
        // no callback.
        DropdownMenu(
            expanded = menuExpanded,
            onDismissRequest = { menuExpanded = false },
            modifier = Modifier.background(AppTheme.colors.menuBackground)
        ) {
            // The callback runs before the menu closes, and both happen in the same click handler.
            MenuItem(
                text = stringResource(ObvoZoMultiAddStrings.updateFolderName),
                painter = painterResource(ObvoZoMultiAddDrawables.updateFolderNameIcon),
                onClick = {
                    onClickedUpdateName(item)
                    menuExpanded = false
                }
            )
            // isSelected set to true gives only the delete entry the selectedContent colour, and
            // only this entry carries a test tag.
            MenuItem(
                modifier = Modifier.semantics(mergeDescendants = true) {
                    testTag = "delete_folder_menu_${item.name}"
                },
                text = stringResource(ObvoZoMultiAddStrings.deleteFolder),
                painter = painterResource(ObvoZoMultiAddDrawables.deleteFolderIcon),
                isSelected = true,
                onClick = {
                    onClickedDelete(item)
                    menuExpanded = false
                }
            )
        }
    }
}

/**
 * Styles one dropdown entry: the text and the trailing icon share one colour choice,
 * selectedContent when isSelected is true and onSurface otherwise.
 */
@Composable
private fun MenuItem(
    text: String,
    painter: Painter,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    isSelected: Boolean = false
) {
    // The icon and the text each repeat the same isSelected check, so a new colour rule must be
    // added to both branches to keep them matching.
    DropdownMenuItem(
        modifier = modifier,
        onClick = onClick,
        trailingIcon = {
            Icon(
                painter = painter, contentDescription = null, tint = if (isSelected) {
                    AppTheme.colors.selectedContent
                } else {
                    AppTheme.colors.onSurface
                }
            )
        },
        text = {
            Text(
                text = text,
                color = if (isSelected) {
                    AppTheme.colors.selectedContent
                } else {
                    AppTheme.colors.onSurface
                },
                style = AppTheme.typography.body2
            )
        })
}
