package app.search.deliciousways

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import com.torvera.android.entity.search.teasers.PremiumBannerTeaser
import imageloader.RemoteImage
import placeholder.imagePlaceholder

/** One square recipe picture of a premium banner; a tap goes to [onClick]. */
@Composable
fun PremiumBannerTeaserItem(
    premiumBannerTeaser: PremiumBannerTeaser,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    RemoteImage(
        image = premiumBannerTeaser.image,
        contentDescription = null,
        modifier = modifier.aspectRatio(1f).clip(RoundedCornerShape(8)).clickable(onClick = onClick),
        placeholder = imagePlaceholder(),
        contentScale = ContentScale.Crop,
    )
}
