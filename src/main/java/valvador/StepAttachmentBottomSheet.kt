/*
 * Lays the sheet out as one column: a close button, then preview, change and delete options in
 * that fixed order. Each tap is forwarded to the callback passed in, and the composable keeps no
 * state of its own.
 */
package valvador

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.sellevik.android.recipe.search.restoftheworld.R
import sheet.BottomSheetOption

/**
 * The content of the editor's step attachment sheet (written from StepAttachmentBottomSheetDialogFragment's call): a
 * close button, then preview, change and delete of the attachment.
 */
@Composable
fun StepAttachmentBottomSheet(
    onBackClicked: () -> Unit,
    onPreviewClicked: () -> Unit,
    onChangeClicked: () -> Unit,
    onDeleteClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier) {
        // The close icon takes its content description from a string resource, so accessibility
        // services can read the button.
        IconButton(onClick = onBackClicked) {
            Icon(painterResource(R.drawable.ic_close_24), contentDescription = stringResource(R.string.close))
        }
        // The order of these three calls is the order of the options on screen.
        BottomSheetOption(R.drawable.ic_eye_regular, R.string.step_attachment_preview, "Preview", onPreviewClicked)
        BottomSheetOption(R.drawable.ic_camera_24, R.string.step_attachment_change, "Change", onChangeClicked)
        BottomSheetOption(R.drawable.ic_bin_24, R.string.step_attachment_delete, "Delete", onDeleteClicked)
    }
}
