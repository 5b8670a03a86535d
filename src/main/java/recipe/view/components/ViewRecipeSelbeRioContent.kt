/*
 * Builds a recipe's action row with three parts: a pin button that adds the recipe to SelbeRio or
 * removes it, an optional bookmark button, and an overflow menu. The menu offers share and, when
 * allowed, report. Every user action becomes a RecipeViewEvent3 sent to the given listener, and
 * nothing here changes the recipe itself. The only local state is whether the menu is open: the
 * menu button opens it, and a dismiss or a chosen item closes it. Pin and bookmark status come in
 * as parameters, so the row only shows a change after the caller recomposes with new values.
 */
package recipe.view.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import bookmark.BookmarkButton
import app.mise.compose.ButtonTertiary
import bookmark.BookmarkButtonSize
import com.torvera.android.analyticscontract.puree.logs.RecipeBookmarkLog
import com.torvera.android.entity.bookmark.BookmarkButtonState
import com.torvera.android.recipe.view.RecipeViewEvent3
import app.mise.compose.AppTheme
import app.recipe.visit.RecipeViewEventListener
import resources.R

// Dropdown menu entry with an optional trailing icon.
@Composable
private fun MenuItem(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    iconRes: Int? = null
) {
    // The trailingIcon slot is always passed but draws nothing when iconRes is null, as happens
    // for the report item.
    DropdownMenuItem(
        text = {
            Text(
                text = text,
                color = AppTheme.colors.contentPrimary,
                style = AppTheme.typography.bodyLarge
            )
        },
        onClick = onClick,
        modifier = modifier,
        trailingIcon = {
            if (iconRes != null) {
                Icon(
                    painter = painterResource(iconRes),
                    contentDescription = null,
                    tint = AppTheme.colors.contentPrimary
                )
            }
        }
    )
}

@Composable
fun ViewRecipeSelbeRioContent(
    isInSelbeRio: Boolean,
    isReportMenuVisible: Boolean,
    bookmarkButtonState: BookmarkButtonState?,
    eventListener: RecipeViewEventListener,
    modifier: Modifier = Modifier
) {
    // remember keeps the open flag across recompositions, but it starts closed again whenever this
    // composable re-enters the composition.
    var menuExpanded by remember { mutableStateOf(false) }

    Row(
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
    ) {
        // One button toggles both ways. The event sent and the pin icon both follow isInSelbeRio.
        // weight(1f) gives it whatever width the bookmark and menu buttons leave.
        ButtonTertiary(
            text = stringResource(R.string.cook_today),
            onClick = {
                if (isInSelbeRio) {
                    // Both branches only send an event. The pin icon flips only after the caller
                    // passes a new isInSelbeRio.
                    eventListener.onViewEvent(RecipeViewEvent3.OnRemoveRecipeFromSelbeRioClicked)
                } else {
                    eventListener.onViewEvent(RecipeViewEvent3.OnAddRecipeToSelbeRioClicked)
                }
            },
            modifier = Modifier.weight(1f),
            icon = if (isInSelbeRio) AppTheme.icons.pushPinSelected else AppTheme.icons.pushPinUnselected
        )

        // A null state leaves the bookmark button out entirely, so the row then has just the pin
        // button and the menu.
        if (bookmarkButtonState != null) {
            // The click sends the state captured when the row was drawn, tagged as the title
            // button for bookmark logging.
            BookmarkButton(
                bookmarkButtonState = bookmarkButtonState,
                onClick = {
                    eventListener.onViewEvent(
                        RecipeViewEvent3.BookmarkRecipeEvent.OnBookmarkRecipe(
                            bookmarkButtonState,
                            RecipeBookmarkLog.ButtonName.RECIPE_TITLE_BUTTON
                        )
                    )
                },
                iconColor = AppTheme.colors.iconPrimary,
                size = BookmarkButtonSize.LARGE
            )
        }

        // The Box holds the menu button and the dropdown together, so the dropdown opens anchored
        // at the button.
        Box {
            IconButton(onClick = { menuExpanded = true }) {
                Icon(imageVector = Icons.Default.MoreVert, contentDescription = null)
            }

            // Dismissing the menu, for example by tapping outside it, only closes it and sends no
            // event.
            DropdownMenu(
                expanded = menuExpanded,
                onDismissRequest = { menuExpanded = false },
                modifier = Modifier.background(AppTheme.colors.backgroundElevated)
            ) {
                // Each item sends its event first and then closes the menu. Share is always
                // present.
                MenuItem(
                    text = stringResource(R.string.share),
                    onClick = {
                        eventListener.onViewEvent(RecipeViewEvent3.ShareClicked)
                        menuExpanded = false
                    },
                    iconRes = AppTheme.icons.share
                )
                // When isReportMenuVisible is false, Share is the menu's only entry.
                if (isReportMenuVisible) {
                    MenuItem(
                        text = stringResource(R.string.report),
                        onClick = {
                            eventListener.onViewEvent(RecipeViewEvent3.ReportClicked)
                            menuExpanded = false
                        }
                    )
                }
            }
        }
    }
}
