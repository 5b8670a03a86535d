/*
 * Draws a premium-banner section with a title row and a horizontally scrolling row of square
 * teaser banners. The title row holds a tinted premium icon, a two-line heading and a rounded
 * badge whose text includes item.freeTrialDays. Banner size comes from the screen width, so each
 * banner's width is computed once per composition and applied to every teaser. A tap on a teaser
 * reports only its index through onPremiumBannerClicked.
 */
package app.search.deliciousways

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.mise.compose.AppTheme
import app.search.items.SearchListItem

@Composable
fun JpFreeTrialPremiumBannerImagesContent(
    item: SearchListItem.JpFreeTrialPremiumBannerImageItem,
    onPremiumBannerClicked: (index: Int) -> Unit,
    modifier: Modifier = Modifier
) {
    val configuration = LocalConfiguration.current
    // Capping the width at 720dp stops banners from growing without limit on wide screens. On a
    // 360dp screen the width stays 360, and the banner is (360 - 40) / 3.5 ≈ 91.4dp. On a 900dp
    // screen the cap gives (720 - 40) / 3.5 ≈ 194.3dp.
    val screenWidth = configuration.screenWidthDp.coerceAtMost(720)
    // Sized so that 3.5 banners are visible, after the start padding and the gaps between them
    val itemWidth = (screenWidth.dp - 16.dp - 24.dp) / 3.5f
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.padding(start = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top,
        ) {
            Icon(
                painter = painterResource(id = AppTheme.icons.premiumRegular),
                contentDescription = "Premium recipes banner title icon",
                tint = AppTheme.colors.primary
            )
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top,
            ) {
                Text(
                    text = "人気のレシピ",
                    color = AppTheme.colors.textPrimary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = AppTheme.typography.titleMedium
                )
                // Modifier order matters here. clip comes before background so the shaded area has
                // rounded corners. padding comes after background so the space around the text is
                // shaded too.
                Text(
                    text = "${item.freeTrialDays}日間お試し実施中",
                    modifier = Modifier
                        .clip(RoundedCornerShape(4.dp))
                        .background(AppTheme.colors.surfaceVariant)
                        .padding(horizontal = 8.dp, vertical = 4.dp),
                    color = AppTheme.colors.textPrimary,
                    maxLines = 1,
                    style = AppTheme.typography.bodyMedium
                )
            }
        }
        LazyRow(
            modifier = Modifier,
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Only the index goes to the callback, so the caller must map it back to item.teasers
            // itself.
            itemsIndexed(item.teasers) { index, teaser ->
                PremiumBannerTeaserItem(
                    premiumBannerTeaser = teaser,
                    onClick = { onPremiumBannerClicked(index) },
                    modifier = Modifier.size(itemWidth)
                )
            }
        }
    }
}
