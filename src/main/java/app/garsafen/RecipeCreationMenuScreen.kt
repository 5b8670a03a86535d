/*
 * Renders a scrollable screen with a create menu (chat, write, optional video) and an import menu
 * (URL, image, text) that is dropped when no import source is enabled. Two builder functions turn
 * feature flags and callbacks into CreationMenu data, and two private composables draw each menu
 * as a titled card of clickable rows. The screen wraps the image and video callbacks so that,
 * while the caller's flag asks for it, the first tap shows an explanatory dialog instead of the
 * system picker. Picked videos are held in local state behind a Wi-Fi warning dialog when the
 * device is not on Wi-Fi.
 */
package app.garsafen

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.automirrored.filled.Chat
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Image
import androidx.compose.material.icons.filled.Link
import androidx.compose.material.icons.filled.TextFields
import androidx.compose.material.icons.filled.VideoLibrary
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.mise.compose.AppTheme
import app.recipe.R
import imports.dialogs.FirstTimeImagePickerDialog
import imports.dialogs.FirstTimeVideoPickerDialog
import imports.dialogs.WifiNotConnectedDialog
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Chat and Write are always added, in that order. The video entry is appended third only when
 * enabled, and it is the only item in this file with a tutorial callback, which gives its row an
 * info button.
 */
private fun buildCreationMenu(
    videoToRecipeEnabled: Boolean,
    onChatClicked: () -> Unit,
    onWriteClicked: () -> Unit,
    onVideoToRecipeClicked: () -> Unit,
    onVideoToRecipeTutorialRequested: () -> Unit,
): CreationMenu =
    CreationMenu(
        titleResId = R.string.recipe_creation_menu_create_title,
        items =
            buildList {
                add(
                    CreationMenu.CreationMenuItem(
                        titleResId = R.string.recipe_creation_menu_chat,
                        icon = Icons.AutoMirrored.Filled.Chat,
                        onClick = onChatClicked,
                    ),
                )
                add(
                    CreationMenu.CreationMenuItem(
                        titleResId = R.string.recipe_creation_menu_write,
                        icon = Icons.Default.Edit,
                        onClick = onWriteClicked,
                    ),
                )
                if (videoToRecipeEnabled) {
                    add(
                        CreationMenu.CreationMenuItem(
                            titleResId = R.string.recipe_creation_menu_video,
                            icon = Icons.Default.VideoLibrary,
                            onTutorialClicked = onVideoToRecipeTutorialRequested,
                            onClick = onVideoToRecipeClicked,
                        ),
                    )
                }
            },
    )

/**
 * Items are added in the fixed order URL, image, text, whatever the argument order. The function
 * returns null rather than an empty menu so the screen can skip the whole section.
 */
private fun buildImportSourceMenu(
    imageToRecipeEnabled: Boolean,
    textToRecipeEnabled: Boolean,
    urlToRecipeEnabled: Boolean,
    onImageToRecipeClicked: () -> Unit,
    onTextToRecipeClicked: () -> Unit,
    onUrlToRecipeClicked: () -> Unit,
): CreationMenu? {
    val menu =
        CreationMenu(
            titleResId = R.string.recipe_creation_menu_import_title,
            items =
                buildList {
                    if (urlToRecipeEnabled) {
                        add(
                            CreationMenu.CreationMenuItem(
                                titleResId = R.string.recipe_creation_menu_url,
                                icon = Icons.Default.Link,
                                onClick = onUrlToRecipeClicked,
                            ),
                        )
                    }
                    if (imageToRecipeEnabled) {
                        add(
                            CreationMenu.CreationMenuItem(
                                titleResId = R.string.recipe_creation_menu_image,
                                icon = Icons.Default.Image,
                                onClick = onImageToRecipeClicked,
                            ),
                        )
                    }
                    if (textToRecipeEnabled) {
                        add(
                            CreationMenu.CreationMenuItem(
                                titleResId = R.string.recipe_creation_menu_text,
                                icon = Icons.Default.TextFields,
                                onClick = onTextToRecipeClicked,
                            ),
                        )
                    }
                },
        )
    // For example, with all three flags false the list is empty and null is returned. With only
    // text enabled, a one-item menu is returned.
    return menu.takeIf { it.items.isNotEmpty() }
}

/**
 * The whole row is clickable and calls the item's onClick. The icon sits in a rounded, tinted box,
 * and the title's weight(1f) takes the remaining width, which pushes the optional info button to
 * the end.
 */
@Composable
private fun CreationMenuItem(item: CreationMenu.CreationMenuItem, modifier: Modifier = Modifier) =
    Row(
        modifier =
            modifier
                .clickable { item.onClick() }
                .padding(8.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier =
                Modifier
                    .clip(RoundedCornerShape(8.dp))
                    .background(AppTheme.colors.surfaceVariant)
                    .padding(8.dp),
            contentAlignment = Alignment.Center,
        ) {
            // The description is null because the title text next to it already labels the row.
            Icon(
                imageVector = item.icon,
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = AppTheme.colors.primary,
            )
        }
        Text(
            stringResource(item.titleResId),
            modifier = Modifier.weight(1.0f),
            style = AppTheme.typography.bodyLarge,
        )
        // The info button appears only when onTutorialClicked is non-null, and it calls that
        // callback, not the row's onClick.
        item.onTutorialClicked?.let { tutorialClicked ->
            IconButton(tutorialClicked) {
                Icon(imageVector = Icons.Default.Info, contentDescription = null)
            }
        }
    }

/**
 * This overload takes the CreationMenu data type and draws its title above a rounded surface card
 * holding the rows.
 */
@Composable
private fun CreationMenu(menu: CreationMenu, modifier: Modifier = Modifier) =
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Text(stringResource(menu.titleResId), style = AppTheme.typography.titleMedium)
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(12.dp))
                    .background(AppTheme.colors.surface),
        ) {
            menu.items.forEachIndexed { index, creationMenuItem ->
                CreationMenuItem(creationMenuItem, Modifier.fillMaxWidth())
                // Dividers go only between rows. With three items, rows 0 and 1 are followed by a
                // divider and row 2 is not. A single item gets none.
                if (index != menu.items.lastIndex) {
                    HorizontalDivider(
                        modifier = Modifier.padding(horizontal = 8.dp),
                        thickness = 1.dp,
                        color = AppTheme.colors.surfaceVariant,
                    )
                }
            }
        }
    }

/**
 * The caller supplies feature flags, the first-time dialog flags and a Wi-Fi check. This
 * composable decides, per tap, whether to show a dialog, open a picker or forward straight to the
 * caller.
 */
@Composable
fun RecipeCreationMenuScreen(
    showImagePickerFirstTimeDialog: Boolean,
    showVideoPickerFirstTimeDialog: Boolean,
    imageToRecipeEnabled: Boolean,
    videoToRecipeEnabled: Boolean,
    textToRecipeEnabled: Boolean,
    urlToRecipeEnabled: Boolean,
    onChatClicked: () -> Unit,
    onWriteClicked: () -> Unit,
    onVideoToRecipeTutorialRequested: () -> Unit,
    onVideoToRecipeClicked: (List<Uri>) -> Unit,
    onImageToRecipeClicked: (List<Uri>) -> Unit,
    onTextToRecipeClicked: () -> Unit,
    onUrlToRecipeClicked: () -> Unit,
    onImagePickerFirstTimeDialogShown: () -> Unit,
    onVideoPickerFirstTimeDialogShown: () -> Unit,
    isConnectedToWifi: () -> Boolean,
    modifier: Modifier = Modifier,
) {
    // This scope is used only by the video first-time flow, which needs to suspend for its short
    // delay.
    val scope = rememberCoroutineScope()

    // This flag controls whether the image dialog is visible.
    var isImageDialogShown by remember { mutableStateOf(false) }
    // This flag records that the dialog was already offered in this composition. A later tap then
    // opens the picker even if showImagePickerFirstTimeDialog is still true.
    var isFirstTimeDialogShown by remember { mutableStateOf(false) }

    // An empty result, as when the user cancels, is ignored, so the caller only ever receives a
    // non-empty list.
    val imagePickerLauncher =
        rememberLauncherForActivityResult(ImagePickerContract()) { uris ->
            if (uris.isNotEmpty()) {
                onImageToRecipeClicked(uris)
            }
        }
    // This picker is restricted to images. The same lambda serves both the direct tap and the
    // dialog's positive button.
    val launchImagePicker = {
        imagePickerLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
    }

    // These mirror the image flags for the video dialog.
    var isVideoDialogShown by remember { mutableStateOf(false) }
    var isFirstTimeVideoDialogShown by remember { mutableStateOf(false) }
    // This holds a non-empty video selection waiting for Wi-Fi confirmation. While it is non-null,
    // the warning dialog is composed.
    var selectedUris by remember { mutableStateOf<List<Uri>?>(null) }

    // The contract caps the selection at 10 items. A cancelled pick returns an empty list and
    // nothing happens.
    val videoPickerLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.PickMultipleVisualMedia(10)) { uris ->
            if (uris.isNotEmpty()) {
                // Without Wi-Fi the selection is kept until the user confirms the dialog
                if (!isConnectedToWifi()) {
                    // The held list is forwarded later, only from the warning dialog's positive
                    // button.
                    selectedUris = uris
                } else {
                    onVideoToRecipeClicked(uris)
                }
            }
        }
    val launchVideoPicker = {
        videoPickerLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.VideoOnly))
    }

    // The video callback passed here is a wrapper. It either runs the first-time flow or opens the
    // picker, and the picker's result handler then makes the Wi-Fi check.
    val creationMenu =
        buildCreationMenu(
            videoToRecipeEnabled = videoToRecipeEnabled,
            onChatClicked,
            onWriteClicked,
            onVideoToRecipeClicked = {
                if (!isFirstTimeVideoDialogShown && showVideoPickerFirstTimeDialog) {
                    // Both flags are set before the delay. A second tap within those 100 ms
                    // therefore sees isFirstTimeVideoDialogShown as true and goes straight to the
                    // picker.
                    scope.launch {
                        isFirstTimeVideoDialogShown = true
                        isVideoDialogShown = true
                        // Shows the dialog, then requests the tutorial after a short delay
                        delay(100)
                        onVideoToRecipeTutorialRequested()
                    }
                } else {
                    // This branch runs on every tap after the first-time flow, or on every tap
                    // when the caller's flag is false.
                    launchVideoPicker()
                }
            },
            onVideoToRecipeTutorialRequested,
        )

    // The image wrapper follows the video logic but has no delay or tutorial request. Text and URL
    // are passed through unchanged, since their run blocks just return the caller's lambdas.
    val importMenu =
        buildImportSourceMenu(
            imageToRecipeEnabled = imageToRecipeEnabled,
            textToRecipeEnabled = textToRecipeEnabled,
            urlToRecipeEnabled = urlToRecipeEnabled,
            onImageToRecipeClicked = {
                if (!isFirstTimeDialogShown && showImagePickerFirstTimeDialog) {
                    // Both flags are set together. Dismissing the dialog clears only
                    // isImageDialogShown, so the dialog is not offered again in this composition.
                    isFirstTimeDialogShown = true
                    isImageDialogShown = true
                } else {
                    launchImagePicker()
                }
            },
            onTextToRecipeClicked =
                run {
                    onTextToRecipeClicked
                },
            onUrlToRecipeClicked =
                run {
                    onUrlToRecipeClicked
                },
        )

    // Scrolling wraps the background, which wraps the navigation bar and content padding. The
    // padded content therefore scrolls over a full-height background, with 24 dp between the two
    // menus.
    Column(
        modifier =
            modifier
                .verticalScroll(rememberScrollState())
                .background(AppTheme.colors.surfaceVariant)
                .navigationBarsPadding()
                .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(24.dp),
    ) {
        CreationMenu(creationMenu, Modifier.fillMaxWidth())

        // The import section is omitted entirely when buildImportSourceMenu returned null.
        importMenu?.let { CreationMenu(it, Modifier.fillMaxWidth()) }
    }

    // First time image picker dialog
    if (isImageDialogShown) {
        // The Unit key makes the report run once each time the dialog enters composition, not on
        // every recomposition while it stays visible.
        LaunchedEffect(Unit) {
            onImagePickerFirstTimeDialogShown()
        }
        // The positive button opens the image picker. Hiding the dialog is handled only through
        // onDismissRequest.
        FirstTimeImagePickerDialog(
            onPositiveClicked = { launchImagePicker() },
            onDismissRequest = { isImageDialogShown = false },
        )
    }

    // First time video picker dialog
    if (isVideoDialogShown) {
        // The Unit key reports the video dialog as shown once each time it enters composition.
        LaunchedEffect(Unit) {
            onVideoPickerFirstTimeDialogShown()
        }
        // The positive button opens the video picker, which applies the same Wi-Fi check as a
        // direct pick.
        FirstTimeVideoPickerDialog(
            onPositiveClicked = { launchVideoPicker() },
            onDismissRequest = { isVideoDialogShown = false },
        )
    }

    // Confirming forwards the held URIs and then clears them. Dismissing only clears them. Either
    // way, selectedUris becomes null and the dialog leaves composition.
    selectedUris?.let { uris ->
        WifiNotConnectedDialog(
            onPositiveClicked = {
                onVideoToRecipeClicked(uris)
                selectedUris = null
            },
            onDismissRequest = { selectedUris = null },
        )
    }
}
