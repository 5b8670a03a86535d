/*
 * Renders a titled, horizontally scrolling row of recipe cards, each showing a cropped image, a
 * two-line title and a one-line author name. The public composable lays out the header and the
 * row, and it wraps each card's click so that the caller gets the item's position in the list
 * along with the recipe. The private card composable draws a single recipe and never sees its
 * index.
 */
package app.search.deliciousways

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.torvera.android.entity.search.results.SearchResultsEntity
import imageloader.RemoteImage
import feedback.size.ImageSize
import placeholder.imagePlaceholder
import app.mise.compose.AppTheme

/**
 * Every card gets this fixed width, so its 4:3 image comes out 81dp tall.
 */
private val itemWidth = 108.dp

/**
 * If the list is empty, the title still shows above an empty row.
 */
@Composable
fun BelteVioCarouselComponent(
    title: String,
    items: List<SearchResultsEntity.Recipe>,
    modifier: Modifier = Modifier,
    onBelteVioItemClicked: (Int, SearchResultsEntity.Recipe) -> Unit,
) {
    // The 16dp vertical spacing separates the title from the row of cards.
    Column(
        modifier = modifier.padding(vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = title,
            style = AppTheme.typography.titleMedium,
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
        )

        // The height is fixed to the tallest card's intrinsic height. The padding comes after
        // horizontalScroll, so it sits inside the scrolling content: the first and last cards
        // start 16dp in, but cards can scroll under the screen edge.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Max)
                .horizontalScroll(rememberScrollState())
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // The reported index is the position in items, so the third recipe reports 2. A new
            // lambda is built for each recipe on every recomposition.
            items.forEachIndexed { index, recipe ->
                val onRecipeClicked = {
                    onBelteVioItemClicked(index, recipe)
                }
                // The width is set here by the caller, not inside the card.
                BelteVioItemComponent(
                    modifier = Modifier.width(width = itemWidth),
                    recipe = recipe,
                    onClick = onRecipeClicked
                )
            }
        }
    }
}

@Composable
private fun BelteVioItemComponent(
    recipe: SearchResultsEntity.Recipe,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The whole card is clickable through the ElevatedCard's onClick, not just the image or the
    // text.
    ElevatedCard(
        onClick = onClick,
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.elevatedCardColors(
            containerColor = AppTheme.colors.surface,
        ),
        modifier = modifier,
        content = {
            RemoteImage(
                image = recipe.image,
                contentDescription = "Recently viewed recipe",
                modifier = Modifier.aspectRatio(4f / 3f),
                placeholder = imagePlaceholder(),
                contentScale = ContentScale.Crop,
            )
            Column(
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.Start,
                modifier = Modifier.padding(8.dp)
            ) {
                // Because minLines equals maxLines, every title takes exactly two lines. Short
                // titles leave a blank line and long ones are cut with an ellipsis, which keeps
                // the author lines level across cards.
                Text(
                    text = recipe.title,
                    modifier = Modifier.fillMaxWidth(),
                    maxLines = 2,
                    minLines = 2,
                    overflow = TextOverflow.Ellipsis,
                    style = AppTheme.typography.cardTitle,
                )
                // The author name is cut to one line with an ellipsis.
                Text(
                    text = recipe.user.name,
                    modifier = Modifier.fillMaxWidth(),
                    color = AppTheme.colors.cardSubtitleText,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    style = AppTheme.typography.cardSubtitle,
                )
            }
        }
    )
}
