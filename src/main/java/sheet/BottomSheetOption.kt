/*
 * Lays out a full-width row whose icon and text sit 16dp apart and are centered vertically,
 * coloured and styled from the app theme.
 */
package sheet

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.mise.compose.AppTheme

/**
 * One row of a bottom sheet: its icon and text; a tap runs [onClick]. [label] describes the icon.
 */
@Composable
fun BottomSheetOption(
    @DrawableRes iconId: Int,
    @StringRes textId: Int,
    label: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes first and so wraps the whole row; clickable is applied before
    // the padding, so the 16dp by 12dp padding also takes taps.
    Row(
        modifier = modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon is described by label, while the visible text comes from textId, so the two can
        // differ.
        Icon(painter = painterResource(iconId), contentDescription = label, tint = AppTheme.colors.iconTint)
        Text(text = stringResource(textId), style = AppTheme.typography.bodyLarge, color = AppTheme.colors.textPrimary)
    }
}
