/*
 * Draws one feed recipe row from a FeedRecipeInfoSummaryViewState, with the author header and
 * title on the left and the recipe image on the right. Sizes, colours and text styles come from
 * AppTheme2.
 */
package feed.summary

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.coil.recipeImageTransform
import app.mise.compose.AppTheme2
import app.ui.recipe.AuthorHeader
import app.ui.recipe.AuthorHeaderViewState
import coil3.compose.AsyncImage
import resources.StringResources

@Composable
fun FeedRecipeInfoSummary(
    viewState: FeedRecipeInfoSummaryViewState,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
    ) {
        // Weight 1f makes the text column take whatever width is left after the fixed 96 dp image
        // and the regular spacer.
        Column(
            modifier = Modifier.weight(1f)
        ) {
            // Only the avatar and author name are copied into the header's own view state.
            AuthorHeader(
                viewState = AuthorHeaderViewState(
                    authorAvatarImage = viewState.authorAvatarImage,
                    authorName = viewState.authorName,
                ),
            )
            Spacer(modifier = Modifier.size(AppTheme2.spacing.small))
            // Long titles stop at two lines and end with an ellipsis.
            Text(
                text = viewState.recipeTitle,
                modifier = Modifier.fillMaxWidth(),
                color = AppTheme2.colors.primaryText,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = AppTheme2.typography.title
            )
        }
        Spacer(modifier = Modifier.size(AppTheme2.spacing.regular))
        // The image always takes a fixed 96 by 72 dp box. Crop scaling fills that box, and the
        // corners are clipped to an 8 dp radius.
        AsyncImage(
            model = viewState.recipeImage,
            contentDescription = stringResource(StringResources.recipeImageDescription),
            modifier = Modifier
                .size(
                    width = 96.dp,
                    height = 72.dp
                )
                .clip(RoundedCornerShape(8.dp)),
            transform = recipeImageTransform(),
            contentScale = ContentScale.Crop
        )
    }
}
