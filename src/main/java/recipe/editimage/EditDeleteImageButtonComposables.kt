/*
 * Holds the icon lambdas that EditDeleteImageButtonComponent passes as IconButton content, both
 * tinted with the same theme colour. It also holds a private sample of that component on a black
 * padded background, wired to callbacks that do nothing.
 */
package recipe.editimage

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import icon.AppIcon
import app.mise.compose.AppTheme
import resources.Icons

object EditDeleteImageButtonComposables {
    private fun noopChangePhoto() {}
    private fun noopEdit() {}
    private fun noopDelete() {}

    /**
     * Stored as values on an object, so every IconButton gets the same lambda instance rather than
     * a new one each recomposition.
     */
    val editIcon: @Composable () -> Unit = {
        AppIcon(
            Icons.editMedium,
            AppTheme.colors.imageActionIcon,
        )
    }

    val deleteIcon: @Composable () -> Unit = {
        AppIcon(
            Icons.binMedium,
            AppTheme.colors.imageActionIcon,
        )
    }

    private val buttons: @Composable () -> Unit = {
        val modifier = Modifier
            .background(Color.Black)
            .padding(4.dp)
        EditDeleteImageButtonComponent(
            onChangePhotoButtonClicked = { noopChangePhoto() },
            onEditPhotoButtonClicked = { noopEdit() },
            onDeleteButtonClicked = { noopDelete() },
            modifier = modifier,
        )
    }

}
