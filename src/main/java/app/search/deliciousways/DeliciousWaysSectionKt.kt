/*
 * Shows a search result's "delicious ways" as a titled, horizontally scrolling row of 128dp image
 * cards. When more than 10 items are present, only the first 10 appear, followed by a view-more
 * card. Tapping that card reports the click through its callback and flips the saved expanded
 * flag. That recomposes the row with every item and removes the card. Each item card reports its
 * own tap with its position in the row.
 */
package app.search.deliciousways

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.coil.imageRequestOf
import app.coil.recipeImageTransform
import app.mise.compose.MiseTheme
import app.search.R
import app.search.items.SearchListItem
import coil3.compose.AsyncImage
import coil3.request.crossfade
import feedback.size.ImageSize

/**
 * Starts expanded when the list has 10 or fewer items, so no view-more card is added in that case;
 * with 12 items it starts collapsed, showing 10 cards plus the view-more card. Because expanded is
 * saved with rememberSaveable, it survives recreation such as rotation.
 */
@Composable
internal fun DeliciousWaysSection(
    deliciousWays: SearchListItem.DeliciousWays,
    onClickDeliciousWay: (Int, SearchListItem.DeliciousWays.DeliciousWayItem) -> Unit,
    onClickViewMore: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Only the first 10 items are shown until "view more" is clicked
    var expanded by rememberSaveable { mutableStateOf(deliciousWays.items.count() <= 10) }
    // Keyed on expanded and the items, so tapping "view more" swaps the 10-item prefix for the
    // full list, and a new result replaces the old one.
    val displayItems by remember(expanded, deliciousWays.items) {
        mutableStateOf(
            if (expanded) {
                deliciousWays.items
            } else {
                deliciousWays.items.take(10)
            },
        )
    }

    Column(
        modifier = modifier.padding(vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // The count passed to the title is the number currently shown, not the full total: for 25
        // items it reads 10 until view more is tapped, then 25.
        Text(
            text = stringResource(R.string.search_delicious_ways_title, displayItems.count(), deliciousWays.query),
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth(),
            style = MiseTheme.typography.titleMedium,
        )
        // IntrinsicSize.Max sizes the row to its tallest child, which gives the view-more card's
        // fillMaxHeight a bounded height to match the item cards. The horizontal padding is
        // applied after horizontalScroll, so it scrolls with the content.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Max)
                .horizontalScroll(rememberScrollState())
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // The index is the position within displayItems. Because the collapsed list is a
            // prefix of the full list, the index is the same in both states.
            displayItems.forEachIndexed { index, item ->
                DeliciousWayItem(
                    deliciousWayItem = item,
                    onClick = {
                        onClickDeliciousWay(index, it)
                    },
                    modifier = Modifier.width(128.dp),
                )
            }
            if (!expanded) {
                // The parent callback runs before expanded is set. After the flag is set, this
                // card disappears and displayItems is rebuilt from the full list.
                ViewMoreItem(
                    onClick = {
                        onClickViewMore()
                        expanded = true
                    },
                    modifier = Modifier
                        .fillMaxHeight()
                        .width(128.dp),
                )
            }
        }
    }
}

/**
 * Renders a round outlined arrow centred in a clickable rounded box. The caller gives it its width
 * and height.
 */
@Composable
private fun ViewMoreItem(onClick: () -> Unit, modifier: Modifier = Modifier) {
    // The box is clipped before clickable is applied, so the touch ripple is confined to the 8dp
    // rounded corners.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .clickable { onClick() },
        contentAlignment = Alignment.TopStart,
    ) {
        // The 12dp inner padding leaves the arrow glyph 40dp wide inside the 64dp circle. The
        // circle border is drawn at the full 64dp size, before that padding.
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowForward,
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.Center)
                .size(64.dp)
                .border(0.5.dp, MiseTheme.colors.outline, CircleShape)
                .padding(12.dp),
            tint = MiseTheme.colors.primary,
        )
    }
}

/**
 * Renders a card with a cropped image above a one-line label. A tap passes this same item back to
 * onClick.
 */
@Composable
private fun DeliciousWayItem(
    deliciousWayItem: SearchListItem.DeliciousWays.DeliciousWayItem,
    onClick: (SearchListItem.DeliciousWays.DeliciousWayItem) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The shadow is drawn first, then the card is clipped, so the shadow follows the rounded
    // outline while the ripple stays inside it.
    Card(
        modifier = modifier
            .shadow(elevation = 2.dp, shape = RoundedCornerShape(8.dp))
            .clip(RoundedCornerShape(8.dp))
            .clickable { onClick(deliciousWayItem) },
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(
            containerColor = MiseTheme.colors.surface,
        ),
        elevation = CardDefaults.cardElevation(
            defaultElevation = 2.dp,
        ),
    ) {
        with(deliciousWayItem) {
            // The image keeps a 4:3 ratio across the card's width: at the 128dp width set by the
            // caller, it is 96dp tall. Crop fills that box, trimming any overflow.
            AsyncImage(
                model = imageRequestOf(
                    image,
                    ImageSize.RECIPE_IMAGE_CAROUSEL,
                    transform = {
                        crossfade(true)
                    },
                ),
                contentDescription = null,
                modifier = Modifier
                    .aspectRatio(4 / 3f)
                    .fillMaxWidth(),
                transform = recipeImageTransform(),
                contentScale = ContentScale.Crop,
            )
            // Labels are limited to one line and cut with an ellipsis, which keeps card heights
            // uniform across the row.
            Text(
                text = deliciousWay,
                modifier = Modifier
                    .padding(horizontal = 8.dp, vertical = 12.dp)
                    .fillMaxWidth(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MiseTheme.typography.labelLarge,
            )
        }
    }
}
