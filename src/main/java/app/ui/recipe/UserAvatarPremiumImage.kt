/*
 * Shows a user's avatar centred in a box and, for premium users, adds a double circular ring
 * around it plus a badge image in the bottom-end corner. The same isPremium flag drives both the
 * ring modifier and the badge, so a non-premium user gets the bare avatar only. The badge size
 * follows the box's maximum width, which is why BoxWithConstraints is used.
 */
package app.ui.recipe

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.torvera.android.entity.Image
import p00.R
import app.mise.compose.AppTheme

@Composable
fun UserAvatarPremiumImage(
    image: Image?,
    isPremium: Boolean,
    modifier: Modifier = Modifier
) {
    // Double ring drawn around the avatar of premium users
    val premiumBorderModifier = Modifier
        .border(2.dp, AppTheme.colors.premiumRing, CircleShape)
        .border(4.dp, AppTheme.colors.ringBackground, CircleShape)

    BoxWithConstraints(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        // The 10dp padding comes before the optional border, so the rings are drawn inside that
        // padding rather than at the box edge.
        UserAvatarImage(
            image = image,
            size = 74.dp,
            contentDescription = "",
            modifier = Modifier
                .padding(10.dp)
                .then(
                    if (isPremium) {
                        // Both borders are inset from the same circular edge, so the 2dp premium
                        // ring lies along the outer part of the wider 4dp background ring.
                        premiumBorderModifier
                    } else {
                        Modifier
                    }
                ),
        )

        // The badge is a quarter of the box's maximum width and sits 8dp in from the end and
        // bottom edges.
        if (isPremium) {
            Image(
                painter = painterResource(id = R.drawable.ic_premium_user_badge),
                contentDescription = "Premium user badge",
                modifier = Modifier
                    .padding(
                        start = 0.dp,
                        top = 0.dp,
                        end = 8.dp,
                        bottom = 8.dp
                    )
                    .size(maxWidth / 4)
                    .align(Alignment.BottomEnd),
            )
        }
    }
}
