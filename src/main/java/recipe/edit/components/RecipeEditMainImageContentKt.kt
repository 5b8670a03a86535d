/*
 * Shows the main recipe image slot on an edit screen with Compose. The public entry shows either a
 * clickable empty placeholder or the loaded image with change, edit and delete buttons. Images are
 * loaded with Coil: a local image with a focus option is loaded from its uri with a focus
 * transformation sized to the layout box, and any other image uses a request built for recipe
 * image size. Delete first opens a confirmation dialog, shown from remembered local state, and the
 * caller's delete callback runs only from its confirm button.
 */
package recipe.edit.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.transformations
import com.torvera.android.entity.Image
import app.mise.compose.AppTheme2
import app.mise.compose.ButtonTertiary
import app.mise.compose.miseAlertDialog
import recipe.editimage.EditDeleteImageButtonComponent
import app.coil.createFocusTransformation
import app.coil.imageRequestOf
import resources.Icons
import feedback.size.ImageSize
import resources.R

@Composable
fun RecipeEditMainImageContent(
    image: Image?,
    onEmptyImageClicked: () -> Unit,
    onImageClicked: () -> Unit,
    onChangePhotoButtonClicked: () -> Unit,
    onEditPhotoButtonClicked: () -> Unit,
    onDeleteButtonClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier,
    ) {
        // An image counts as empty when it is null or has neither a url (per hasUrl) nor a
        // non-blank uri. For example, a uri of spaces with no url still shows the empty state.
        if (image == null || (!image.hasUrl() && image.uri.isNullOrBlank())) {
            EmptyImageContent(onEmptyImageClicked)
        } else {
            // The caller's modifier goes on the outer Box, so the inner content gets a plain
            // Modifier.
            ImageContent(
                image = image,
                onImageClicked = onImageClicked,
                onChangePhotoButtonClicked = onChangePhotoButtonClicked,
                onEditPhotoButtonClicked = onEditPhotoButtonClicked,
                onDeleteButtonClicked = onDeleteButtonClicked,
                modifier = Modifier,
            )
        }
    }
}

@Composable
private fun EmptyImageContent(
    onEmptyImageClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The whole area is clickable, and the button inside calls the same callback, so either tap
    // starts an upload.
    Box(
        modifier = modifier
            .background(colorResource(id = R.color.emptyImageBackground))
            .clickable { onEmptyImageClicked() },
    ) {
        // The height follows from the width at ratio 1.8, so a 360dp wide slot is 200dp tall.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1.8f),
            verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Icon(
                painter = painterResource(id = Icons.cameraMedium),
                contentDescription = "Upload recipe photo",
                modifier = Modifier.size(64.dp),
                tint = AppTheme2.colors.textPrimary,
            )

            ButtonTertiary(
                text = stringResource(id = R.string.emptyImageButtonText),
                onClick = onEmptyImageClicked,
            )
        }
    }
}

@Composable
private fun ImageContent(
    image: Image,
    onImageClicked: () -> Unit,
    onChangePhotoButtonClicked: () -> Unit,
    onEditPhotoButtonClicked: () -> Unit,
    onDeleteButtonClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val focusOption = image.focusOption
    // The uri path needs both shouldLoadFromLocal and a non-null focusOption. A local image
    // without a focus option falls through to imageRequestOf.
    val shouldLoadFromUri = image.shouldLoadFromLocal && focusOption != null
    // The uri path uses Fit, with the transformation given the box size. The other path uses Crop
    // to fill the box.
    val contentScale = if (shouldLoadFromUri) ContentScale.Fit else ContentScale.Crop

    // The dialog flag is kept with remember, so it resets to false when this content leaves
    // composition.
    var showDeleteConfirmationDialog by remember { mutableStateOf(false) }

    Box(
        modifier = modifier,
    ) {
        // Ratio 0.86956525 makes the box taller than wide, so 360dp wide gives about 414dp tall.
        // BoxWithConstraints exposes that size in pixels for the request below.
        BoxWithConstraints(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(0.86956525f)
                .clickable {
                    onImageClicked.invoke()
                },
        ) {
            val context = LocalContext.current
            val request = if (shouldLoadFromUri) {
                // Built from maxWidth and maxHeight in pixels after the aspect ratio is applied,
                // so the focus transformation targets the exact box.
                val size = Size(constraints.maxWidth.toFloat(), constraints.maxHeight.toFloat())
                ImageRequest.Builder(context)
                    .data(image.uri)
                    .transformations(
                        createFocusTransformation(focusOption, size),
                    )
                    .build()
            } else {
                imageRequestOf(image, ImageSize.RECIPE_IMAGE)
            }
            // One placeholder drawable serves for loading, for a failed load and for a null model.
            AsyncImage(
                model = request,
                contentDescription = "Main recipe image",
                modifier = Modifier.fillMaxSize(),
                placeholder = painterResource(R.drawable.img_recipe_placeholder),
                error = painterResource(R.drawable.img_recipe_placeholder),
                fallback = painterResource(R.drawable.img_recipe_placeholder),
                contentScale = contentScale,
            )
        }

        EditDeleteImageButtonComponent(
            onChangePhotoButtonClicked = onChangePhotoButtonClicked,
            onEditPhotoButtonClicked = onEditPhotoButtonClicked,
            onDeleteButtonClicked = { showDeleteConfirmationDialog = true },
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(end = 16.dp, bottom = 16.dp),
        )
    }

    // The dialog is composed outside the image Box.
    if (showDeleteConfirmationDialog) {
        miseAlertDialog(
            message = stringResource(id = R.string.deleteImageDialogMessage),
            positiveButtonText = stringResource(id = R.string.deleteImageDialogConfirm),
            negativeButtonText = stringResource(id = R.string.deleteImageDialogCancel),
            onPositiveButtonClicked = onDeleteButtonClicked,
            onDismissRequest = { showDeleteConfirmationDialog = false },
        )
    }
}
