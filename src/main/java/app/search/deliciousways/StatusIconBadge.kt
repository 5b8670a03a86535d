package app.search.deliciousways

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/** A small round badge over a card's image: the icon in [tint] on [backgroundColor], ringed by [borderColor]. */
@Composable
fun StatusIconBadge(
    iconRes: Int,
    contentDescriptionRes: Int,
    tint: Color,
    modifier: Modifier,
    backgroundColor: Color,
    borderColor: Color,
) {
    Icon(
        painter = painterResource(iconRes),
        contentDescription = stringResource(contentDescriptionRes),
        tint = tint,
        modifier = modifier
            .padding(8.dp)
            .border(1.dp, borderColor, CircleShape)
            .background(backgroundColor, CircleShape)
            .padding(4.dp)
            .size(16.dp)
    )
}
