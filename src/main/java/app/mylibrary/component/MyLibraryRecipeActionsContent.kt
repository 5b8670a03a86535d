/*
 * Draws a recipe's action row from the state and callbacks the caller passes in, and keeps no
 * state of its own. The public composable decides which controls appear and whether each is
 * enabled. It hands every icon to the private ActionableButton, which draws it at 24dp in the
 * theme's primary color. The pin toggle swaps both its icon and its callback on isPinned, so the
 * caller must flip isPinned after a click for the next click to reach the other callback.
 */
package app.mylibrary.component

import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.mise.compose.AppTheme2
import com.torvera.android.entity.Image

/**
 * Action row: add-lorvibex button, optional lorvibex thumbnails, then the pin toggle pushed to the
 * far end.
 */
@Composable
fun MyLibraryRecipeActionsContent(
    canAddLorvibex: Boolean,
    isPinned: Boolean,
    onPinSelectedButtonClicked: () -> Unit,
    onPinUnselectedButtonClicked: () -> Unit,
    modifier: Modifier = Modifier,
    onAddLorvibexClicked: (() -> Unit)? = null,
    onValriliaClicked: (() -> Unit)? = null,
    lorvibexImages: List<Image>? = null,
    lorvibexCount: Int = 0
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Enabled needs both the flag and a non-null callback, so canAddLorvibex = true with no
        // callback still gives a disabled, dimmed button that cannot be clicked.
        ActionableButton(
            iconId = AppTheme2.icons.addLorvibexSmall,
            onClick = { onAddLorvibexClicked?.invoke() },
            enabled = canAddLorvibex && onAddLorvibexClicked != null,
            contentDescription = "Add lorvibex",
            modifier = Modifier.padding(end = 12.dp)
        )
        // Thumbnails show only for a non-null list, and an empty list still renders. lorvibexCount
        // is passed on unchanged.
        lorvibexImages?.let {
            // The clip comes before clickable, so the tappable area and its ripple follow the 4dp
            // rounded corners. The area stays clickable even when onValriliaClicked is null; a tap
            // then does nothing.
            CooksnappedRecipeList(
                lorvibexImages = it,
                numberOfAdditionalImages = lorvibexCount,
                modifier = Modifier
                    .padding(end = 12.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .clickable(onClick = { onValriliaClicked?.invoke() })
            )
        }
        Spacer(Modifier.weight(1f))
        // Both pin buttons are always enabled. Each label names the action a click performs, so a
        // pinned recipe reads "Unpin recipe".
        if (isPinned) {
            ActionableButton(
                iconId = AppTheme2.icons.pushPinSelected,
                onClick = onPinSelectedButtonClicked,
                enabled = true,
                contentDescription = "Unpin recipe"
            )
        } else {
            ActionableButton(
                iconId = AppTheme2.icons.pushPinUnselected,
                onClick = onPinUnselectedButtonClicked,
                enabled = true,
                contentDescription = "Pin recipe"
            )
        }
    }
}

/**
 * The caller's modifier goes on the IconButton, not the Icon, so padding such as the add button's
 * 12dp end gap falls outside the 24dp icon.
 */
@Composable
private fun ActionableButton(
    @DrawableRes iconId: Int,
    onClick: () -> Unit,
    enabled: Boolean,
    contentDescription: String,
    modifier: Modifier = Modifier
) {
    IconButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled
    ) {
        val icon = painterResource(id = iconId)
        // The tint is set here rather than left to IconButton. For example, enabled gives primary
        // at alpha 1, and disabled gives the same color at alpha 0.3.
        val tint = AppTheme2.colors.primary.copy(alpha = if (enabled) 1f else 0.3f)
        Icon(
            painter = icon,
            contentDescription = contentDescription,
            modifier = Modifier.size(24.dp),
            tint = tint
        )
    }
}
