/*
 * Lays out a recipe-creation menu under a top bar that holds only a back button.
 * USRecipeCreationMenuScreen owns the image picker launcher and gives UsCreationMenu an upload
 * callback that starts it, while the chat and write callbacks pass straight through.
 * UsCreationMenu builds up to three USCreationMenuItem rows, each a bordered clickable card with
 * an optional icon and partly bold text. The upload row exists only when isImageToRecipeEnabled is
 * true, so with the flag off the picker is never launched from this screen. Picked images come
 * back through the launcher's result lambda to onImageToRecipeClicked.
 */
package app.garsafen

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.PhotoCamera
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.mise.compose.AppTheme

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun USRecipeCreationMenuScreen(
    isImageToRecipeEnabled: Boolean,
    onChatClicked: () -> Unit,
    onWriteClicked: () -> Unit,
    onImageToRecipeClicked: (List<Uri>) -> Unit,
    onBackClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The app bar state is remembered, so the scroll behavior keeps its state across
    // recompositions instead of being rebuilt each time.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(rememberTopAppBarState())
    // The launcher is registered during composition through rememberLauncherForActivityResult, not
    // inside the click handler, so the upload callback below only calls launch on an existing
    // launcher; its result lambda receives the picked list of Uris.
    val imagePickerLauncher = rememberLauncherForActivityResult(
        contract = ImagePickerContract()
    ) {
        // An empty result skips the callback, so onImageToRecipeClicked is only ever called with
        // at least one Uri.
        if (it.isNotEmpty()) {
            onImageToRecipeClicked(it)
        }
    }

    // The TopAppBar sits inside this scrolling Column, so it scrolls away with the menu rather
    // than staying above it.
    Column(
        modifier = modifier
            .verticalScroll(rememberScrollState())
            .background(AppTheme.colors.background)
    ) {
        // The title is left empty, and the insets are limited to the top side, so the bar pads
        // only for the status bar and adds no side insets.
        TopAppBar(
            title = {},
            navigationIcon = {
                IconButton(onClick = onBackClicked) {
                    Icon(
                        imageVector = Icons.Default.ArrowBack,
                        contentDescription = null
                    )
                }
            },
            windowInsets = TopAppBarDefaults.windowInsets.only(WindowInsetsSides.Top),
            colors = TopAppBarDefaults.topAppBarColors(containerColor = AppTheme.colors.background),
            scrollBehavior = scrollBehavior
        )
        // The padding is applied before fillMaxWidth, so the menu fills the width that is left
        // inside the 16dp side margins.
        UsCreationMenu(
            isImageToRecipeEnabled = isImageToRecipeEnabled,
            onUploadClicked = {
                imagePickerLauncher.launch(
                    PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
                )
            },
            onChatClicked = onChatClicked,
            onWriteClicked = onWriteClicked,
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(bottom = 16.dp)
                .fillMaxWidth()
        )
    }
}

@Composable
private fun UsCreationMenu(
    isImageToRecipeEnabled: Boolean,
    onUploadClicked: () -> Unit,
    onChatClicked: () -> Unit,
    onWriteClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    // spacedBy puts its 8dp gaps only between children that are actually composed, so hiding the
    // upload row leaves no empty gap at the top.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        if (isImageToRecipeEnabled) {
            USCreationMenuItem(
                text = buildAnnotatedString {
                    // Only the leading verb is bold; the text appended after the style block uses
                    // the default weight.
                    withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                        append("Upload")
                    }
                    append(" handwritten recipe \u2728")
                },
                onClick = onUploadClicked,
                modifier = Modifier.fillMaxWidth(),
                icon = Icons.Default.PhotoCamera
            )
        }

        // This row passes a drawable resource id from the theme, so USCreationMenuItem draws it
        // with painterResource rather than as a vector.
        USCreationMenuItem(
            text = buildAnnotatedString {
                withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                    append("Draft")
                }
                append(" recipe with AI chat")
            },
            onClick = onChatClicked,
            modifier = Modifier.fillMaxWidth(),
            iconResId = AppTheme.icons.ai
        )
        USCreationMenuItem(
            text = buildAnnotatedString {
                withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                    append("Type")
                }
                append(" in a recipe")
            },
            onClick = onWriteClicked,
            modifier = Modifier.fillMaxWidth(),
            icon = Icons.Default.Edit
        )
    }
}

/**
 * Draws one menu card; both icon parameters are optional, and if both are given the resource id
 * wins because of the else-if below.
 */
@Composable
private fun USCreationMenuItem(
    text: AnnotatedString,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    iconResId: Int? = null,
    icon: ImageVector? = null
) {
    // clip comes before background and clickable, so the fill and the touch ripple stay inside the
    // rounded 12dp shape, and padding comes after clickable, so the padded edge is clickable too.
    // fillMaxWidth is applied here again whatever modifier the caller passes.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(AppTheme.colors.surfaceSecondary)
            .border(1.dp, AppTheme.colors.outline, RoundedCornerShape(12.dp))
            .clickable { onClick() }
            .padding(8.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon box is shown only when a drawable resource or a vector is given
        if (iconResId != null || icon != null) {
            // The 8dp padding around a 24dp icon makes a 40dp tile on the theme background, which
            // stands out from the card's secondary surface.
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(8.dp))
                    .background(AppTheme.colors.background)
                    .padding(8.dp),
                contentAlignment = Alignment.Center
            ) {
                if (iconResId != null) {
                    Icon(
                        painter = painterResource(iconResId),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                        tint = AppTheme.colors.iconPrimary
                    )
                } else if (icon != null) {
                    Icon(
                        imageVector = icon,
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                        tint = AppTheme.colors.iconPrimary
                    )
                }
            }
        }

        // The text follows the icon tile after the 16dp row spacing, or starts at the card's
        // padded edge when no icon is given.
        Text(
            text = text,
            style = AppTheme.typography.bodyLarge
        )
    }
}
