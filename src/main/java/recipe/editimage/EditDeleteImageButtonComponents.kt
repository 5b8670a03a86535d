/*
 * Shows an edit button and a delete button in a row. Delete calls the caller's callback at once,
 * while edit only opens a bottom sheet. A remembered local flag decides whether
 * EditImageBottomSheet is composed. Each sheet choice runs the caller's callback and then clears
 * the flag, which removes the sheet.
 */
package recipe.editimage

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.material3.IconButton

@Composable
fun EditDeleteImageButtonComponent(
    onChangePhotoButtonClicked: () -> Unit,
    onEditPhotoButtonClicked: () -> Unit,
    onDeleteButtonClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Kept inside this composable rather than passed in, so the caller cannot open or close the
    // sheet itself.
    var menuExpanded by remember { mutableStateOf(false) }

    Box(modifier = modifier) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            IconButton(
                onClick = { menuExpanded = true },
                content = EditDeleteImageButtonComposables.editIcon,
            )
            IconButton(
                onClick = onDeleteButtonClicked,
                content = EditDeleteImageButtonComposables.deleteIcon,
            )
        }

        // Dismissing without choosing clears the flag and calls neither callback.
        if (menuExpanded) {
            EditImageBottomSheet(
                onChangePhotoClicked = {
                    onChangePhotoButtonClicked()
                    menuExpanded = false
                },
                onEditPhotoClicked = {
                    onEditPhotoButtonClicked()
                    menuExpanded = false
                },
                onDismissRequest = { menuExpanded = false },
            )
        }
    }
}
