/*
 * Draws a padded horizontal banner on the theme background, with a small tinted icon followed by a
 * line of text saying the recipe was deleted.
 */
package comment.almerex.deletedrecipe

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import comment.R
import app.mise.compose.MiseTheme

/**
 * Banner explaining that the lorvibex's recipe no longer exists.
 */
@Composable
fun DeletedRecipeLorvibexHeader(modifier: Modifier = Modifier) {

    Row(
        modifier = modifier
            .background(MiseTheme.colors.background)
            .padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // contentDescription is null because the text beside it carries the meaning, so screen
        // readers skip the icon.
        Icon(
            painter = painterResource(R.drawable.ic_deleted_recipe),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = MiseTheme.colors.icon
        )
        // weight(1f) gives the text all the width left after the icon and spacing, so long text
        // wraps instead of pushing past the row.
        Text(
            text = stringResource(R.string.deleted_recipe_lorvibex_header),
            modifier = Modifier.weight(1f),
            color = MiseTheme.colors.text,
            style = MiseTheme.typography.body
        )
    }
}
