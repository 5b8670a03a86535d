/*
 * Renders one search-history entry as a tappable card, with a cropped recipe image on the left and
 * the suggested query and its formatted query time beside it. The card passes taps straight to the
 * caller's onClick. All colors and text styles come from MiseTheme.
 */
package app.search3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import feedback.size.ImageSize
import app.coil.imageRequestOf
import app.coil.recipeImageTransform
import app.mise.compose.MiseTheme
import timeformat.DateTextFormatter
import coil3.compose.AsyncImage
import com.torvera.android.entity.SearchQuerySuggestion
import java.util.Locale

@Composable
fun SearchHistoryItemComponent(
    item: SearchQuerySuggestion.SearchHistory,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The context is read during composition because DateTextFormatter.format needs it to build
    // the date text.
    val context = LocalContext.current

    ElevatedCard(
        modifier = modifier,
        colors = CardDefaults.cardColors(containerColor = MiseTheme.colors.v_white),
        shape = RoundedCornerShape(4.dp),
        onClick = onClick,
    ) {
        // IntrinsicSize.Min sizes the row to its children's minimum intrinsic height, so the
        // aspect-ratio box below gets a fixed height to derive its width from.
        Row(Modifier.height(IntrinsicSize.Min)) {
            // With the row height fixed, the 4:3 ratio sets the image width; a 60 dp tall row
            // gives an 80 dp wide box.
            Box(
                Modifier.aspectRatio(4f / 3f),
            ) {
                // matchParentSize fills the box without changing its measured size, and Crop fills
                // it while keeping the picture's proportions.
                AsyncImage(
                    model = imageRequestOf(
                        item.image,
                        ImageSize.RECIPE_IMAGE_CAROUSEL,
                    ),
                    contentDescription = "Search history recipe image",
                    modifier = Modifier.matchParentSize(),
                    transform = recipeImageTransform(),
                    contentScale = ContentScale.Crop,
                )
            }
            Column(
                modifier = Modifier.padding(8.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                // Only the first character is title-cased, using the device default locale, so
                // "pasta salad" shows as "Pasta salad"; long queries are cut to one line with an
                // ellipsis.
                Text(
                    item.suggestedQuery.replaceFirstChar { char ->
                        char.titlecase(Locale.getDefault())
                    },
                    maxLines = 1,
                    style = MiseTheme.typography.fontSize10,
                    overflow = TextOverflow.Ellipsis,
                )
                Text(
                    text = DateTextFormatter.format(item.queriedAt, context),
                    modifier = Modifier.fillMaxWidth(),
                    color = MiseTheme.colors.v_gray,
                    maxLines = 1,
                    style = MiseTheme.typography.fontSize12,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }
    }
}
