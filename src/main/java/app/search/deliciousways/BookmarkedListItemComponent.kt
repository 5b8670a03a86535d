/*
 * Builds one bookmarked-list section of the search results. A header row holds a single-line title
 * and an arrow button. Below it, a horizontally scrolling row shows one entry per element of
 * item.bookmarkedListItems. Recipe entries become cards, and view-all entries become a circled
 * arrow button. The header arrow and the circled button both fire the same
 * onViewAllItemButtonClicked callback. A card tap reports its list position and its recipe through
 * onRecipeClicked.
 */
package app.search.deliciousways

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.mise.compose.AppTheme
import app.search.R
import app.search.items.SearchListItem
import app.search.items.SearchResultViewItem
import com.torvera.android.entity.search.results.SearchResultsEntity

/**
 * Stateless: everything shown comes from item, and every tap is passed up through the two
 * callbacks for the caller to act on.
 */
@Composable
fun BookmarkedListItemComponent(
    item: SearchListItem.BookmarkedListItem,
    onViewAllItemButtonClicked: () -> Unit,
    onRecipeClicked: (index: Int, recipe: SearchResultsEntity.Recipe) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the title all width left over after the icon button, which keeps
            // the arrow pinned at the row's end. A long title is cut to one ellipsized line rather
            // than pushing the button off screen.
            Text(
                text = stringResource(id = R.string.bookmarked_list),
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 8.dp, bottom = 16.dp)
                    .weight(1f),
                style = AppTheme.typography.titleMedium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            IconButton(onClick = onViewAllItemButtonClicked) {
                BookmarkedListItemComposables.arrowRightIconPadded()
            }
        }

        // The 16dp content padding lines the first card up with the title's 16dp start padding,
        // while still letting cards scroll to the screen edge.
        LazyRow(
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // index is the position in the whole bookmarkedListItems list, not among recipes only.
            // If a view-all entry sat at position 0, the next recipe would report index 1.
            itemsIndexed(item.bookmarkedListItems) { index, obj ->
                when (obj) {
                    is SearchResultViewItem.Recipe -> BookmarkedRecipeCardComponent(
                        title = obj.recipe.title,
                        image = obj.recipe.image,
                        onClick = { onRecipeClicked(index, obj.recipe) }
                    )
                    is SearchResultViewItem.ViewAll -> {
                        // The fixed 80dp box centers the 48dp circular button vertically and
                        // horizontally within its cell. The border is drawn with CircleShape, so
                        // it matches the circular button.
                        Box(
                            modifier = Modifier.width(80.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            IconButton(
                                onClick = onViewAllItemButtonClicked,
                                modifier = Modifier
                                    .size(48.dp)
                                    .border(1.5.dp, colorResource(R.color.view_all_button_border), CircleShape)
                            ) { BookmarkedListItemComposables.arrowRightIcon() }
                        }
                    }
                }
            }
        }
    }
}
