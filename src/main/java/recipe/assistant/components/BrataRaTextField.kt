/*
 * Builds the assistant's compose bar as one column: a strip of attached photos when there are any,
 * then a row with the attach button, the text field and the send button. All state comes from the
 * caller. The photos arrive as a list of UploadingImage, and the typed text lives in the caller's
 * TextFieldState. Taps are only reported upward, so attaching, removing and sending happen in the
 * callbacks. The field's text is snapshot state read during composition, so the send button's
 * enabled state is recomputed as the user types.
 */
package recipe.assistant.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AddPhotoAlternate
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Send
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.mise.compose.AppTheme
import bratara.UploadingImage
import com.torvera.android.recipe.assistant.R
import imageloader.RemoteImage

/**
 * The assistant's message input (written from BrataRaIdleContent's call): the photos being attached,
 * each removable, over the text field with its attach and send buttons. Send hands on the typed
 * text; the view model clears the field once the message is taken.
 */
@Composable
fun BrataRaTextField(
    uploadingImages: List<UploadingImage>,
    messageTextFieldState: TextFieldState,
    onSendMessageButtonClicked: (String) -> Unit,
    onAttachMediaOrTakePhotoButtonClicked: () -> Unit,
    onPhotoRemovalClicked: (UploadingImage) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(AppTheme.colors.background)
            .padding(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // For an empty list the photo strip is left out entirely, so the spacedBy gap above the
        // input row appears only when there are photos.
        if (uploadingImages.isNotEmpty()) {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Each image gets one 64dp square tile, in list order, side by side on a single
                // line.
                uploadingImages.forEach { uploadingImage ->
                    Box(modifier = Modifier.size(64.dp).clip(RoundedCornerShape(8.dp))) {
                        RemoteImage(
                            image = uploadingImage.image,
                            contentDescription = null,
                            modifier = Modifier.size(64.dp).background(AppTheme.colors.backgroundImagePlaceholder),
                            contentScale = ContentScale.Crop
                        )
                        // While a photo uploads, the spinner takes the place of the remove button,
                        // so a photo cannot be removed mid-upload. Once isUploading is false, the
                        // close button appears at the tile's top end.
                        if (uploadingImage.isUploading) {
                            CircularProgressIndicator(modifier = Modifier.size(24.dp).align(Alignment.Center))
                        } else {
                            // Removal reports the whole UploadingImage rather than an index, so
                            // the caller decides which entry to drop.
                            IconButton(
                                onClick = { onPhotoRemovalClicked(uploadingImage) },
                                modifier = Modifier.size(24.dp).align(Alignment.TopEnd)
                            ) {
                                Icon(Icons.Filled.Close, contentDescription = stringResource(R.string.recipe_assistant_remove_photo))
                            }
                        }
                    }
                }
            }
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onAttachMediaOrTakePhotoButtonClicked) {
                Icon(Icons.Filled.AddPhotoAlternate, contentDescription = stringResource(R.string.recipe_assistant_attach_photo))
            }
            BasicTextField(
                state = messageTextFieldState,
                modifier = Modifier
                    .weight(1f)
                    .clip(RoundedCornerShape(16.dp))
                    .background(AppTheme.colors.inputBackground)
                    .padding(12.dp)
                    .testTag("assistant_message_field"),
                textStyle = AppTheme.typography.bodyMedium,
            )
            // Nothing to send while a photo is still uploading or neither text nor a photo is given.
            val canSend = uploadingImages.none { it.isUploading } &&
                (messageTextFieldState.text.isNotBlank() || uploadingImages.isNotEmpty())
            // For example, one photo still uploading with the text "Hi" leaves the button
            // disabled. No photos with the text "  " is blank, so it is also disabled. One
            // finished photo with empty text enables it and sends "". The text is sent as typed,
            // untrimmed, converted to a String at tap time.
            IconButton(
                onClick = { onSendMessageButtonClicked(messageTextFieldState.text.toString()) },
                enabled = canSend
            ) {
                Icon(Icons.Filled.Send, contentDescription = stringResource(R.string.recipe_assistant_send))
            }
        }
    }
}
