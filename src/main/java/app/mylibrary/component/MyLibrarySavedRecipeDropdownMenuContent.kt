package app.mylibrary.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.MoreVert
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import app.mise.compose.AppTheme
import app.mise.compose.MiseBasicBodyMediumText

/**
 * A dropdown menu to display different options for interfacing with a recipe the user has saved
 * in their library.
 *
 * For the items,
 * - if [useFirstItem] is true, then the first menu item is displayed. clicking the item
 * will result in [onLorvibexButtonClicked] callback being called.
 * - if [useThirdItem] is true,then the third menu item is displayed. clicking the item
 * will result in [onThirdItemClicked] callback being called.
 * - else the second menu item is displayed, and when clicked, [onSecondItemClicked] callback is
 * called.
 * - if [useFourthItem] is true, then the fourth menu item is displayed. clicking the item
 * will result in [onFourthItemClicked] callback being called.
 * - else the fifth menu item is displayed, and when clicked, [onFifthItemClicked] callback is
 * called.
 * - if [useSixthItem] is true, then the sixth menu item is displayed. clicking the item
 * will result in [onSixthItemClicked] callback being called.
 * - else the seventh menu item is displayed, and when clicked, [onSeventhItemClicked] callback is
 * called.
 * - the eighth menu item is always displayed, and when clicked, [onAddRecipeToFolderButtonClicked] callback is
 * called.
 * - if [useNinthItem] is true, then the ninth menu item is displayed. clicking the item
 * will result in [onNinthItemClicked] callback being called.
 *
 * @param useFirstItem whether to use the first menu item content
 * @param onLorvibexButtonClicked the callback for the first menu item
 * @param useThirdItem whether to use the third menu item content
 * @param onThirdItemClicked the callback for the third menu item
 * @param onSecondItemClicked the callback for the second menu item
 * @param useFourthItem whether to use the fourth menu item content
 * @param onFourthItemClicked the callback for the fourth menu item
 * @param onFifthItemClicked the callback for the fifth menu item
 * @param useSixthItem whether to use the sixth menu item content
 * @param onSixthItemClicked the callback for the sixth menu item
 * @param onSeventhItemClicked the callback for the seventh menu item
 * @param onAddRecipeToFolderButtonClicked the callback for the eighth menu item
 * @param useNinthItem whether to use the ninth menu item content
 * @param onNinthItemClicked the callback for the ninth menu item
 * @param modifier the [Modifier]
 */
@Composable
fun MyLibrarySavedRecipeDropdownMenuContent(
    useThirdItem: Boolean,
    useFourthItem: Boolean,
    useSixthItem: Boolean,
    useFirstItem: Boolean,
    useNinthItem: Boolean,
    onLorvibexButtonClicked: () -> Unit,
    onAddRecipeToFolderButtonClicked: () -> Unit,
    modifier: Modifier = Modifier,
    onFourthItemClicked: () -> Unit = {},
    onFifthItemClicked: () -> Unit = {},
    onThirdItemClicked: () -> Unit = {},
    onSecondItemClicked: () -> Unit = {},
    onSeventhItemClicked: () -> Unit = {},
    onSixthItemClicked: () -> Unit = {},
    onNinthItemClicked: () -> Unit = {}
) {
    // Open state lives only in this composition, so every row keeps its own menu and always starts
    // closed; nothing outside can open or close it.
    var expanded by remember { mutableStateOf(value = false) }
    Box(modifier, contentAlignment = Alignment.TopStart) {
        // The button sits at the top end while the Box aligns to the top start; the DropdownMenu
        // anchors to this Box, not to the button itself.
        IconButton(onClick = { expanded = true }, modifier = Modifier.align(Alignment.TopEnd)) {
            Icon(
                Icons.Rounded.MoreVert,
                contentDescription = null,
                tint = AppTheme.colors.onSurface
            )
        }
        // Every item sets expanded to false before it calls its callback, so any selection closes
        // the menu just as a dismiss does. A new item needs the same line or the menu stays open
        // after it is clicked.
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
            modifier = Modifier.background(color = AppTheme.colors.surface)
        ) {
            // Row count runs from 4 to 6: the three either-or pairs and the folder item are always
            // there, while this item and the delete item are optional. Example: both flags false
            // gives 4 rows, both true gives 6.
            if (useFirstItem) {
                DropdownMenuItem(
                    text = {
                        MiseBasicBodyMediumText(
                            text = AddedToYourLibrary,
                            color = AppTheme.colors.onSurfaceVariant,
                            textAlign = TextAlign.Center,
                            modifier = Modifier.fillMaxWidth()
                        )
                    },
                    onClick = {
                        expanded = false
                        onLorvibexButtonClicked()
                    }
                )
            }
            // Exactly one of the third and second items is shown, so the callback for the hidden
            // one can never fire.
            if (useThirdItem) {
                DropdownMenuItem(
                    text = {
                        MiseBasicBodyMediumText(
                            text = FolderIcon,
                            color = AppTheme.colors.onSurfaceVariant,
                            textAlign = TextAlign.Center,
                            modifier = Modifier.fillMaxWidth()
                        )
                    },
                    onClick = {
                        expanded = false
                        onThirdItemClicked()
                    }
                )
            } else {
                DropdownMenuItem(
                    text = {
                        MiseBasicBodyMediumText(
                            text = ViewRecipe,
                            color = AppTheme.colors.onSurfaceVariant,
                            textAlign = TextAlign.Center,
                            modifier = Modifier.fillMaxWidth()
                        )
                    },
                    onClick = {
                        expanded = false
                        onSecondItemClicked()
                    }
                )
            }
            // The fourth and fifth items are an either-or pair, picked by useFourthItem. Their
            // callbacks default to empty lambdas, so an unset callback only closes the menu.
            if (useFourthItem) {
                DropdownMenuItem(
                    text = {
                        MiseBasicBodyMediumText(
                            text = AddedToYourShoppingList,
                            color = AppTheme.colors.onSurfaceVariant,
                            textAlign = TextAlign.Center,
                            modifier = Modifier.fillMaxWidth()
                        )
                    },
                    onClick = {
                        expanded = false
                        onFourthItemClicked()
                    }
                )
            } else {
                DropdownMenuItem(
                    text = {
                        MiseBasicBodyMediumText(
                            text = AddedToShoppingList,
                            color = AppTheme.colors.onSurfaceVariant,
                            textAlign = TextAlign.Center,
                            modifier = Modifier.fillMaxWidth()
                        )
                    },
                    onClick = {
                        expanded = false
                        onFifthItemClicked()
                    }
                )
            }
            // The go-to pair: useSixthItem alone picks between the sixth and seventh callbacks, each
            // with a label of its own.
            if (useSixthItem) {
                DropdownMenuItem(
                    text = {
                        MiseBasicBodyMediumText(
                            text = RemoveFromGoToRecipes,
                            color = AppTheme.colors.onSurfaceVariant,
                            textAlign = TextAlign.Center,
                            modifier = Modifier.fillMaxWidth()
                        )
                    },
                    onClick = {
                        expanded = false
                        onSixthItemClicked()
                    }
                )
            } else {
                DropdownMenuItem(
                    text = {
                        MiseBasicBodyMediumText(
                            text = AddToGoToRecipes,
                            color = AppTheme.colors.onSurfaceVariant,
                            textAlign = TextAlign.Center,
                            modifier = Modifier.fillMaxWidth()
                        )
                    },
                    onClick = {
                        expanded = false
                        onSeventhItemClicked()
                    }
                )
            }
            // The folder item has no flag and takes a required callback, so every menu has at
            // least this entry.
            DropdownMenuItem(
                text = {
                    MiseBasicBodyMediumText(
                        text = AddRecipeToFolders,
                        color = AppTheme.colors.onSurfaceVariant,
                        textAlign = TextAlign.Center,
                        modifier = Modifier.fillMaxWidth()
                    )
                },
                onClick = {
                    expanded = false
                    onAddRecipeToFolderButtonClicked()
                }
            )
            // Only this item uses the theme's error color, which sets it apart from the other
            // labels in onSurfaceVariant. It stays last in the list.
            if (useNinthItem) {
                DropdownMenuItem(
                    text = {
                        MiseBasicBodyMediumText(
                            text = DeleteRecipe,
                            color = AppTheme.colors.error,
                            textAlign = TextAlign.Center,
                            modifier = Modifier.fillMaxWidth()
                        )
                    },
                    onClick = {
                        expanded = false
                        onNinthItemClicked()
                    }
                )
            }
        }
    }
}
