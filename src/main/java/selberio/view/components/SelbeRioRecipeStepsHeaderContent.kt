/*
 * Draws the steps section header as a row: a title on the left and a round toggle icon on the
 * right. The component keeps no state of its own. The caller owns isExpanded and must flip it
 * inside onExpandClicked, otherwise the icon never changes.
 */
package selberio.view.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.mise.compose.AppTheme2
import resources.ResourceIds
import resources.Strings

// ------------------- Steps Header Content -------------------
@Composable
fun stepsHeaderContent(
    isExpanded: Boolean,
    onExpandClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // fillMaxWidth is chained after the caller's modifier, so the row always stretches to full
    // width even if the caller passes its own size.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A weight of 1f lets the title take all the width the icon leaves free, which pushes the
        // icon to the end of the row.
        Text(
            text = stringResource(Strings.RECIPES_STEPS_HEADER),
            modifier = Modifier.weight(1f),
            style = AppTheme2.typography.titleLarge,
        )
        // The icon shows the collapse drawable while expanded and the expand drawable otherwise.
        // Modifier order matters here: clip comes first so the press ripple is circular, and the
        // size of 48 dp comes before clickable, so the whole 48 dp circle is tappable. The 6 dp
        // padding is applied last, so the drawn icon is 36 dp inside that target.
        Icon(
            painter = painterResource(id = if (isExpanded) ResourceIds.ic_collapse else ResourceIds.ic_expand),
            contentDescription = null,
            modifier =
                Modifier
                    .clip(CircleShape)
                    .size(48.dp)
                    .clickable(onClick = onExpandClicked)
                    .padding(6.dp),
            tint = AppTheme2.colors.iconSecondary,
        )
    }
}
