/*
 * Builds the recipe editor's top app bar, with a close button at the start and, at the end, draft
 * and publish buttons plus an overflow menu that holds a delete item. A single remembered boolean
 * state is created in the public composable and passed down to the menu icon, the dropdown and its
 * item, which read or write it through small private extensions. The view state's TopAppBarData
 * decides which buttons are visible, which are enabled and what their labels say. Each click is
 * forwarded to the matching callback from the caller.
 */
package recipe.edit.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.search5.MiseTopAppBar
import app.mise.compose.AppTheme2
import app.mise.compose.ButtonPrimary as ButtonPrimarySmall
import app.mise.compose.ButtonSecondary as ButtonSecondarySmall
import recipe.edit.RecipeEditViewState
import recipe.edit.components.RecipeEditTopAppBarComposables.closeIconLambda
import recipe.edit.components.RecipeEditTopAppBarComposables.deleteTextLambda
import recipe.edit.components.RecipeEditTopAppBarComposables.menuIconLambda
import recipe.edit.components.RecipeEditTopAppBarComposables.titleLambda
import resources.UiString

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RecipeEditTopAppBarContent(
    topAppBarData: RecipeEditViewState.TopAppBarData,
    onCloseButtonClicked: () -> Unit,
    onSaveButtonClicked: () -> Unit,
    onPublishedButtonClicked: () -> Unit,
    onDeleteButtonClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Because this uses remember rather than a saveable state, the menu's open flag survives
    // recomposition but starts closed again when the composable leaves composition or the activity
    // is recreated.
    val menuExpanded = remember { mutableStateOf(false) }
    MiseTopAppBar(
        title = titleLambda,
        navigationIcon = { TopAppBarCloseButton(onCloseButtonClicked) },
        modifier = modifier,
        actions = {
            TopAppBarActions(
                topAppBarData, onSaveButtonClicked, onPublishedButtonClicked, menuExpanded,
                onDeleteButtonClicked
            )
        }
    )
}

@Composable
private fun TopAppBarCloseButton(onClick: () -> Unit) {
    IconButton(
        onClick = onClick,
        content = closeIconLambda,
    )
}

@Composable
private fun RowScope.TopAppBarActions(
    topAppBarData: RecipeEditViewState.TopAppBarData,
    onSaveButtonClicked: () -> Unit,
    onPublishedButtonClicked: () -> Unit,
    menuExpanded: MutableState<Boolean>,
    onDeleteButtonClicked: () -> Unit,
) {

    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The secondary draft button is shown only when the view state asks for it, and its
        // enabled flag is separate from the publish button's.
        if (topAppBarData.isSaveDraftButtonVisible) {
            ButtonSecondarySmall(
                text = stringResource(UiString.buttons_save_draft),
                enabled = topAppBarData.isSaveDraftButtonEnabled,
                onClick = onSaveButtonClicked,
            )
        }
        ButtonPrimarySmall(
            text = if (topAppBarData.isSaveDraftButtonVisible) {
                stringResource(UiString.buttons_save_and_publish)
            } else {
                stringResource(UiString.buttons_save_draft)
            },
            enabled = topAppBarData.isPublishButtonEnabled,
            onClick = onPublishedButtonClicked,
        )
        // Putting the icon and the menu in one Box anchors the dropdown to the icon's position.
        Box(contentAlignment = Alignment.TopStart) {
            IconButton(
                onClick = { menuExpanded.openMenu() },
                content = menuIconLambda
            )
            DropdownMenu(
                expanded = menuExpanded.isMenuExpanded,
                onDismissRequest = menuExpanded::closeMenu,
                modifier = Modifier.background(AppTheme2.colors.surface)
            ) {
                DropdownMenuContent(onDeleteButtonClicked, menuExpanded)
            }
        }
    }
}

/**
 * These give a read-only view and a read-write view of the same state value; openMenu and
 * closeMenu write through the read-write one.
 */
private val MutableState<Boolean>.isMenuExpanded get() = value

private var MutableState<Boolean>.menuExpanded
    get() = value
    set(value) {
        this.value = value
    }

private fun MutableState<Boolean>.openMenu() {
    menuExpanded = true
}

private fun MutableState<Boolean>.closeMenu() {
    menuExpanded = false
}

@Composable
private fun DropdownMenuContent(
    onDeleteButtonClicked: () -> Unit,
    menuExpanded: MutableState<Boolean>
) {
    DropdownMenuItem(
        text = deleteTextLambda,
        onClick = { menuExpanded.clickItemAndCloseMenu(onDeleteButtonClicked) }
    )
}

/**
 * Closes the menu before running the item's callback, so the flag is already false when the
 * callback acts, even if it navigates away or throws.
 */
private fun MutableState<Boolean>.clickItemAndCloseMenu(onClick: () -> Unit) {
    closeMenu()
    onClick()
}
