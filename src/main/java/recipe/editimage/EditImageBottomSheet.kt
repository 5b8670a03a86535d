/*
 * Shows a themed modal bottom sheet with two options, edit image and add image, and passes each
 * click to its callback. Swiping the sheet away or tapping outside it calls onDismissRequest.
 * Nothing here hides the sheet after an option click, so the caller must remove it from
 * composition.
 */
package recipe.editimage

import androidx.compose.runtime.Composable
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.ui.Modifier
import resources.Drawables
import resources.Strings
import sheet.BottomSheetOption
import app.mise.compose.AppTheme

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EditImageBottomSheet(
    onChangePhotoClicked: () -> Unit,
    onEditPhotoClicked: () -> Unit,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Opens the sheet straight to full height instead of stopping half expanded.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
    )

    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = modifier,
        sheetState = sheetState,
        containerColor = AppTheme.colors.bottomSheetBackground,
        contentColor = AppTheme.colors.bottomSheetContent,
    ) {
        BottomSheetOption(
            iconId = Drawables.editImage,
            textId = Strings.editImage,
            label = "Edit Image",
            onClick = onEditPhotoClicked,
        )

        // The add label is wired to onChangePhotoClicked, so the caller's change-photo action
        // appears as Add Image.
        BottomSheetOption(
            iconId = Drawables.addImage,
            textId = Strings.addImage,
            label = "Add Image",
            onClick = onChangePhotoClicked,
        )
    }
}
