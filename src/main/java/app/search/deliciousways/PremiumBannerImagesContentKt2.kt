/*
 * Renders a premium banner section: a title row with an icon and the quoted search text, then a
 * horizontally scrolling row of teaser cards. PremiumBannerImagesContent works out one teaser
 * width from the current screen width, capped at 720dp, so that about three and a half teasers
 * show at once. It then hands the teasers to buildPremiumBannerRow, which emits one fixed-width
 * item per teaser and reports a click by the teaser's position in the list.
 */
package app.search.deliciousways

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.mise.compose.AppTheme
import app.search.R
import app.search.items.SearchListItem
import java.util.Locale

@Composable
fun PremiumBannerImagesContent(
    item: SearchListItem.PremiumBannerImageItem,
    onPremiumBannerClicked: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    val configuration = LocalConfiguration.current
    val contentPadding = 16.dp
    val spacerWidth = 8.dp
    // Three gaps sit between the first four teasers when three and a half are visible; the 8dp
    // value matches the LazyRow's spacedBy.
    val numberOfSpacers = 3
    val totalSpacing = spacerWidth * numberOfSpacers
    val screenWidth = configuration.screenWidthDp.dp
    // Limit content width to at most 720dp
    val effectiveScreenWidth = minOf(screenWidth, 720.dp)
    val availableWidth = effectiveScreenWidth - contentPadding - totalSpacing
    // For a 400dp screen: 400 - 16 - 24 = 360dp, divided by 3.5 gives about 102.9dp per teaser; a
    // 1000dp screen is capped at 720dp, giving 680 / 3.5 ≈ 194.3dp.
    val teaserItemWidth = availableWidth / 3.5f

    // Only the first character is title-cased, using the default locale, so "pasta salad" becomes
    // "Pasta salad"; an empty string stays empty.
    val searchText = item.searchText.let {
        if (it.isNotEmpty()) {
            it.replaceFirstChar { char -> char.titlecase(Locale.getDefault()) }
        } else {
            ""
        }
    }

    Column(
        verticalArrangement = Arrangement.spacedBy(16.dp),
        modifier = modifier
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .padding(start = contentPadding)
        ) {
            Icon(
                painter = painterResource(AppTheme.icons.premiumRegular),
                contentDescription = "Premium recipes banner title icon",
                tint = AppTheme.colors.content,
            )
            Text(
                text = stringResource(R.string.premium_banner_title, "\"${searchText}\""),
                color = AppTheme.colors.textPrimary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = AppTheme.typography.titleSmall,
            )
        }
        LazyRow(
            contentPadding = PaddingValues(horizontal = contentPadding),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            modifier = Modifier
        ) {
            buildPremiumBannerRow(
                item,
                teaserItemWidth,
                onPremiumBannerClicked,
            )
        }
    }
}

private fun LazyListScope.buildPremiumBannerRow(
    item: SearchListItem.PremiumBannerImageItem,
    width: Dp,
    onClick: (Int) -> Unit,
) {
    val belteVioBannerTeaser = item.teasers
    // Premium banner recipe teaser components
    itemsIndexed(belteVioBannerTeaser) { index, teaserItem ->
        PremiumBannerTeaserItem(
            teaserItem,
            onClick = { onClick(index) },
            modifier = Modifier
                .width(width),
        )
    }
}
