/*
 * Renders the author highlight card on a recipe view: a round author photo, a title label and the
 * author's name, stacked and centred, then an optional line about mutual followers when
 * viewState.thumbnail is present. Tapping anywhere on the card sends one AuthorClicked event,
 * tagged with the AUTHOR_PREVIEW find method, to the supplied listener. All shown data comes from
 * the passed view state, and the composable keeps no state of its own.
 */
package recipe.view.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import app.coil.userImageTransform
import app.mise.compose.AppTheme2
import app.recipe.visit.RecipeViewEventListener
import authorhighlight.AuthorHighlightViewState
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.recipe.view.RecipeViewEvent3
import com.sellevik.android.recipe.search.restoftheworld.R

@Composable
fun ViewRecipeAuthorHighlightContent(
    viewState: AuthorHighlightViewState,
    eventListener: RecipeViewEventListener,
    modifier: Modifier = Modifier
) {
    // The clip is applied before clickable so that the press indication is bounded by the 8dp
    // rounded corners instead of the full rectangle.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .clickable(
                onClick = { eventListener.onViewEvent(RecipeViewEvent3.AuthorClicked(LegacyFindMethod.AUTHOR_PREVIEW)) }
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Crop scaling with a circular clip fills the whole 64dp square, trimming non-square
        // photos rather than leaving empty bands.
        AsyncImage(
            model = viewState.author.image,
            contentDescription = "Recipe author image",
            transform = userImageTransform(),
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .size(64.dp)
                .clip(CircleShape)
        )
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = stringResource(id = R.string.author_highlight_title),
            color = AppTheme2.colors.textSubdued,
            style = AppTheme2.typography.labelSmall
        )
        Spacer(modifier = Modifier.height(2.dp))
        Text(text = viewState.author.name, style = AppTheme2.typography.bodyMedium)
        // When thumbnail is null, the whole mutual-follower block is omitted, including its top
        // spacer, so the card then ends at the author name.
        viewState.thumbnail?.let { mutualFollower ->
            Spacer(modifier = Modifier.height(16.dp))
            // The named follower is shown separately, so the plural counts only the others. For
            // example, a count of 3 passes the name and 2, and the plural form is chosen for 2. A
            // count of 1 or less falls back to the single-name string.
            val followText = if (viewState.mutualFollowerCount > 1) {
                pluralStringResource(
                    id = R.plurals.mutual_followers,
                    count = (viewState.mutualFollowerCount - 1),
                    mutualFollower.name,
                    viewState.mutualFollowerCount - 1
                )
            } else {
                stringResource(id = R.string.mutual_follower, mutualFollower.name)
            }
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                AsyncImage(
                    model = mutualFollower.image,
                    contentDescription = "Mutual follower image",
                    transform = userImageTransform(),
                    contentScale = ContentScale.Crop,
                    modifier = Modifier
                        .size(16.dp)
                        .clip(CircleShape)
                )
                // The text is limited to one line with an ellipsis, so a long follower name is cut
                // off instead of wrapping the small row.
                Text(
                    text = followText,
                    color = AppTheme2.colors.textSecondary,
                    style = AppTheme2.typography.bodySmall,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }
    }
}
