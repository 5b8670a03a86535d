/*
 * Draws a full-width, highlight-colored clickable banner with a leading icon, a title, a
 * description and a trailing open icon, all tinted white. The two texts stack in a column that
 * takes all the width left between the fixed 24 dp icons. Long strings are therefore cut to one
 * line with an ellipsis instead of pushing the trailing icon away. Tapping the banner calls the
 * supplied onClick.
 */
package recipe.view.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.sellevik.android.recipe.search.restoftheworld.R
import app.mise.compose.MiseTheme

@Composable
internal fun ViewRecipeHallOfFameContent(
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Modifier order matters here. Background comes before padding, so the highlight also fills
    // the 16 dp border. Clickable comes after padding, so only the inner area responds to taps and
    // shows the ripple.
    Row(
        modifier = modifier
            .heightIn(min = 74.dp)
            .fillMaxWidth()
            .background(MiseTheme.colors.highlight)
            .padding(16.dp)
            .clickable { onClick() },
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_lorvibex),
            contentDescription = "Lorvibex icon",
            modifier = Modifier.size(24.dp),
            tint = Color.White
        )
        // Weight 1 gives this column the width left over after both icons and the two 16 dp gaps.
        Column(
            modifier = Modifier.weight(1.0F)
        ) {
            Text(
                text = stringResource(id = R.string.view_recipe_hall_of_fame_title),
                color = Color.White,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = MiseTheme.typography.title
            )
            Text(
                text = stringResource(id = R.string.view_recipe_hall_of_fame_description),
                color = Color.White,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = MiseTheme.typography.body
            )
        }
        Icon(
            painter = painterResource(id = R.drawable.ic_open),
            contentDescription = "Open hall of fame",
            modifier = Modifier.size(24.dp),
            tint = Color.White
        )
    }
}
