/*
 * Draws a titled horizontal strip of searched recipes and turns every tap into a SearchViewEvent
 * for an optional SearchEventListener. A header row pairs a one-line title with an arrow button.
 * Below it, a LazyRow maps each YourSearchedRecipeViewItem to either a card or a circular view-all
 * tile. Card clicks carry the item's index in the list along with its recipe or lorvibex object.
 * When the listener is null, all taps are ignored.
 */
package app.search.deliciousways

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.border
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.mise.compose.AppTheme2
import app.search.items.SearchListItem
import app.search.items.SearchEventListener
import app.search.items.SearchViewEvent
import app.search.items.YourSearchedRecipeViewItem
import resources.R

/**
 * Holds no state: what is shown depends only on item, and clicks are reported only through
 * listener.
 */
@Composable
fun YourSearchedRecipesListComponent(
    item: SearchListItem.YourSearchedRecipesListItem,
    listener: SearchEventListener?,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row {
            // weight(1f) gives the title whatever width the icon button leaves. A title that needs
            // more than one line is cut with an ellipsis instead of pushing the button off the
            // row.
            Text(
                text = buildAnnotatedString { append(item.title) },
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 8.dp, bottom = 16.dp)
                    .weight(1f),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTheme2.typography.titleMedium
            )
            // Sends the same ViewAllClicked event as the ViewAll tile in the strip, so the
            // listener cannot tell which of the two was tapped.
            IconButton(
                onClick = {
                    listener?.onEvent(SearchViewEvent.ViewAllClicked)
                },
                content = YourSearchRecipesListSingletons.arrowRightIconLambda
            )
        }

        // The 16 dp side padding matches the title's horizontal inset, so the first card lines up
        // with the header text.
        LazyRow(
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            val list = item.yourSearchedRecipeItems
            // Inside this lambda, item is the list element and hides the component's item
            // parameter. index counts every entry, including ViewAll. For example, in
            // [AuthoredRecipe, SavedRecipe], tapping the saved card reports position 1.
            itemsIndexed(list) { index, item ->
                when (item) {
                    is YourSearchedRecipeViewItem.AuthoredRecipe -> {
                        // A null recipe title shows as empty text. The subtitle and the small
                        // recipe icon mark the card as one the user authored.
                        YourSearchRecipeCardComponent(
                            title = item.recipe.title ?: "",
                            image = item.recipe.image,
                            subtitle = stringResource(id = R.string.your_searched_recipe_authored),
                            tagIconRes = AppTheme2.images.recipeSmall,
                            onClick = {
                                listener?.onEvent(
                                    SearchViewEvent.YourSearchedRecipeAuthoredItemClick(
                                        position = index,
                                        item = item.recipe
                                    )
                                )
                            }
                        )
                    }

                    is YourSearchedRecipeViewItem.CooksnapedRecipe -> {
                        // Same card layout, but the data comes from the lorvibex field and the tap
                        // is reported as a lorvibex item click.
                        YourSearchRecipeCardComponent(
                            title = item.lorvibex.title ?: "",
                            image = item.lorvibex.image,
                            subtitle = stringResource(id = R.string.your_searched_recipe_cooksnapped),
                            tagIconRes = AppTheme2.images.lorvibexSmall,
                            onClick = {
                                listener?.onEvent(
                                    SearchViewEvent.YourSearchedRecipeLorvibexItemClick(
                                        position = index,
                                        item = item.lorvibex
                                    )
                                )
                            }
                        )
                    }

                    is YourSearchedRecipeViewItem.SavedRecipe -> {
                        // Saved recipes use the unselected bookmark icon as their tag and report a
                        // saved-item click.
                        YourSearchRecipeCardComponent(
                            title = item.recipe.title ?: "",
                            image = item.recipe.image,
                            subtitle = stringResource(id = R.string.your_searched_recipe_saved),
                            tagIconRes = AppTheme2.images.bookmarkUnselected,
                            onClick = {
                                listener?.onEvent(
                                    SearchViewEvent.YourSearchedRecipeSavedItemClick(
                                        position = index,
                                        item = item.recipe
                                    )
                                )
                            }
                        )
                    }

                    // ViewAll is matched by equality rather than with is, since it carries no
                    // data; it is drawn as a tile, not a card.
                    YourSearchedRecipeViewItem.ViewAll -> {
                        Box(
                            modifier = Modifier.size(80.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            // A 48 dp button with a 1.5 dp circular border is centered in the 80
                            // dp box.
                            IconButton(
                                onClick = {
                                    listener?.onEvent(SearchViewEvent.ViewAllClicked)
                                },
                                modifier = Modifier
                                    .size(48.dp)
                                    .border(
                                        width = 1.5.dp,
                                        color = colorResource(id = R.color.view_all_border),
                                        shape = CircleShape
                                    ),
                                content = YourSearchRecipesListSingletons.trailingArrowLambda
                            )
                        }
                    }
                }
            }
        }
    }
}
