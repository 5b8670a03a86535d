/*
 * Renders a bookmarked recipe as a clickable, fixed-height card with a cropped image above a
 * one-line title. The public composable styles the card and wires the click, then passes image and
 * title to a private ColumnScope extension that stacks them from the top, centred horizontally.
 */
package app.search.deliciousways

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.coil.imageRequestOf
import app.coil.recipeImageTransform
import coil3.compose.AsyncImage
import app.mise.compose.AppTheme2
import com.torvera.android.entity.Image
import feedback.size.ImageSize

/**
 * A component that showcases information about a recipe in one single card.
 */
@Composable
fun BookmarkedRecipeCardComponent(
    title: String,
    image: Image?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The 104dp height is appended to the caller's modifier, so cards share one height whatever
    // the title length.
    Card(
        colors = CardDefaults.cardColors().copy(containerColor = AppTheme2.colors.cardBackground),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp),
        onClick = onClick,
        shape = RoundedCornerShape(8.dp),
        modifier = modifier
            .height(104.dp),
    ) {
        // The Card content lambda has a ColumnScope receiver, which this extension requires; a
        // fresh Modifier is passed, so the caller's modifier never reaches the inner column.
        RecipeCardContent(modifier = Modifier, image = image, title = title)
    }
}

@Composable
private fun ColumnScope.RecipeCardContent(
    modifier: Modifier,
    image: Image?,
    title: String,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier,
    ) {
        // Asks for the square recipe size and crops it to full width at 92dp, so every image fills
        // the same area.
        AsyncImage(
            model = imageRequestOf(image, ImageSize.RECIPE_IMAGE_SQUARE),
            contentDescription = "Recipe image",
            modifier = Modifier
                .fillMaxWidth()
                .height(92.dp),
            transform = recipeImageTransform(),
            contentScale = ContentScale.Crop,
        )

        // With softWrap off and maxLines 1, long titles stay on one line and end in an ellipsis.
        Text(
            text = title,
            modifier = Modifier
                .padding(4.dp),
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1,
            style = AppTheme2.typography.bodyMedium,
        )
    }
}
