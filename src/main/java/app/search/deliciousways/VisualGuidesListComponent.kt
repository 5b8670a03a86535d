/*
 * Shows a search-result block with a header (an illustration, a title and a line of text with the
 * user's query in bold), followed by a two-row, horizontally scrolling grid of guide cards.
 * Nothing is stored here. Each card builds its own bold span from the guide's suggestion and
 * offsets. A tap on any card goes up through the carousel to the caller's onGuideClicked with the
 * tapped SearchGuide.
 */
package app.search.deliciousways

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyHorizontalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.coil.imageRequestOf
import app.coil.recipeImageTransform
import coil3.compose.AsyncImage
import feedback.size.ImageSize
import app.mise.compose.AppTheme2
import app.search.items.SearchListItem
import com.torvera.android.entity.SearchGuide
import com.torvera.android.entity.Image
import com.sellevik.android.recipe.search.restoftheworld.R
import com.sellevik.android.recipe.search.restoftheworld.R.string as SearchStrings

/**
 * Two-row horizontal grid of visual guide cards.
 */
@Composable
private fun VisualGuideCarousel(
    list: List<SearchGuide>,
    onGuideClicked: (SearchGuide) -> Unit,
    modifier: Modifier = Modifier
) {
    // A horizontal grid needs a bounded height to split between its rows, so the height is fixed
    // and the two fixed rows share it.
    LazyHorizontalGrid(
        rows = GridCells.Fixed(2),
        modifier = modifier
            .fillMaxWidth()
            .height(232.dp),
        contentPadding = PaddingValues(16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Each guide becomes one card, with no explicit key, so items are tracked by position. The
        // click callback is passed through unchanged.
        items(list) { guide ->
            VisualGuideCarouselItem(
                guide,
                onGuideClicked
            )
        }
    }
}

/**
 * A single tappable guide card with its image dimmed and its suggestion text laid over the bottom
 * edge.
 */
@Composable
private fun VisualGuideCarouselItem(
    guide: SearchGuide,
    onGuideClicked: (SearchGuide) -> Unit,
    modifier: Modifier = Modifier
) {
    // The onClick lambda captures this card's guide, so the shared callback learns which guide was
    // tapped. Zero elevation draws the card flat.
    Card(
        shape = RoundedCornerShape(4.dp),
        elevation = CardDefaults.cardElevation(0.dp),
        modifier = modifier,
        onClick = { onGuideClicked(guide) }
    ) {
        // The fixed 160 by 100 dp box sets the card's size. The image fills it and the text is
        // aligned on top of it.
        Box(
            modifier = Modifier.size(width = 160.dp, height = 100.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // The request asks for the carousel image size. Crop scales the image to cover the
            // whole box and trims whatever overflows.
            AsyncImage(
                model = imageRequestOf(guide.image, ImageSize.RECIPE_IMAGE_CAROUSEL),
                contentScale = ContentScale.Crop,
                transform = recipeImageTransform(),
                contentDescription = "Recommended guide image",
                modifier = Modifier
                    .fillMaxSize()
                    .drawWithContent {
                        // The image is drawn first so that the rectangle lands on top of it.
                        // Drawing the rectangle before drawContent would put it under the image.
                        drawContent()
                        // darken the image so the text on top stays readable
                        drawRect(color = Color.Black.copy(alpha = 0.15f))
                    }
            )

            val annotatedBuilder = AnnotatedString.Builder()
            val annotatedQuery = annotatedBuilder.apply {
                append(guide.suggestion)
                // The bold range comes straight from the guide's start and end offsets into
                // suggestion, with end exclusive. For example, start 0 and end 4 bolds the first
                // four characters.
                addStyle(
                    SpanStyle(fontWeight = FontWeight.Bold),
                    start = guide.start,
                    end = guide.end
                )
            }.toAnnotatedString()
            // The text sits at the bottom of the box with 8 dp padding and is cut to two lines
            // with an ellipsis.
            Text(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .fillMaxWidth()
                    .padding(8.dp),
                text = annotatedQuery,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
                style = AppTheme2.typography.bodySmall,
                color = AppTheme2.colors.onPrimary
            )
        }
    }
}

/**
 * A header describing the search query, followed by the carousel of the item's guides. Card taps
 * are forwarded to onGuideClicked.
 */
@Composable
fun VisualGuidesListComponent(
    item: SearchListItem.VisualGuidesItem,
    onGuideClicked: (SearchGuide) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            modifier = Modifier.padding(start = 4.dp, end = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A fixed 64 dp illustration, filled by height, to the left of the title and query
            // text.
            Image(
                painter = painterResource(R.drawable.thinking_what_to_cook),
                contentDescription = "Thinking what to cook",
                modifier = Modifier.size(64.dp),
                contentScale = ContentScale.FillHeight
            )
            Column(
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(SearchStrings.visual_guides_title),
                    style = AppTheme2.typography.titleMedium,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 4
                )
                // The query is inserted into the localized sentence, so its position depends on
                // the translation.
                val query = stringResource(SearchStrings.visual_guides_query, item.query)
                // This finds the first place the query appears in the formatted sentence. That
                // offset is the start of the bold span.
                val start = query.indexOf(item.query)
                val annotatedQuery = AnnotatedString.Builder().apply {
                    append(query)
                    // With a start of 10 and a five-character query, the bold covers indices 10 to
                    // 14, because end 15 is exclusive.
                    addStyle(
                        SpanStyle(fontWeight = FontWeight.Bold),
                        start = start,
                        end = start + item.query.length
                    )
                }.toAnnotatedString()
                Text(
                    text = annotatedQuery,
                    style = AppTheme2.typography.bodyMedium,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 4
                )
            }
        }

        // The grid gets the item's guides and the same callback, so taps reach the caller
        // unchanged.
        VisualGuideCarousel(item.guides, onGuideClicked)
    }
}
