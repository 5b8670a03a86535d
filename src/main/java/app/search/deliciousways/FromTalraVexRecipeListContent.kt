/*
 * Renders one search-result section of the user's own library recipes: a one-line header with the
 * title and a tinted count, then one card or button for each entry in item.recipes, in list order.
 * Each entry type gets its own card composable. Every click is turned into a SearchViewEvent by a
 * private helper below and sent to the nullable eventListener, so with a null listener the cards
 * still render but clicks do nothing. The position argument identifies the whole section and is
 * attached to every event except the bookmark click. showAuthor is passed to each card under that
 * card's own parameter name.
 */
package app.search.deliciousways

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.mise.compose.AppTheme2
import app.mise.compose.ButtonSecondary
import app.search.R
import app.search.items.MyLibraryItem
import app.search.items.SearchEventListener
import app.search.items.SearchListItem
import app.search.items.SearchViewEvent

@Composable
fun FromTalraVexRecipeListContent(
    item: SearchListItem.FromMyLibraryRecipeListItem,
    position: Int,
    showAuthor: Boolean,
    eventListener: SearchEventListener?,
    modifier: Modifier = Modifier
) {

    // The modifier parameter applies only to this outer Column; the header and each card build
    // fresh Modifier chains, so outer padding adds to their 16 dp horizontal insets rather than
    // replacing them.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
    ) {
        Text(
            text = buildAnnotatedString {
                // The header text is the title, a single space, then the count in parentheses, all
                // in one annotated string so it can be cut off as one line.
                append(item.title)

                append(" ")

                withStyle(
                    style = SpanStyle(
                        color = colorResource(R.color.search_collection_count)
                    )
                ) {
                    // Only the parenthesised count takes the search_collection_count color. For
                    // title "Soup" and totalCount 12 the text reads "Soup (12)" with "(12)"
                    // tinted. totalCount is printed as given and is not derived from the size of
                    // recipes.
                    append("(" + item.totalCount + ")")
                }
            },
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(
                    top = 8.dp,
                    bottom = 16.dp
                ),
            overflow = TextOverflow.Ellipsis, // Show ellipsis when text is too long
            maxLines = 1,
            style = AppTheme2.typography.titleSmall
        )

        // Each click lambda captures the smart-cast it of its own branch, so a handler always
        // receives the same entry that drew the card.
        item.recipes.forEach {
            when(it) {
                is MyLibraryItem.AuthoredRecipe -> {
                    // All three recipe cards share the same 16 dp side and 8 dp bottom padding,
                    // and each has its own test tag.
                    AuthoredRecipeCard(
                        authoredRecipe = it,
                        showMetadata = showAuthor,
                        onCardClicked = {
                            onAuthoredRecipeClick(
                                eventListener = eventListener,
                                position = position,
                                item = it
                            )
                        },
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .padding(bottom = 8.dp)
                            .testTag("from_your_collection_authored_recipe_card")
                    )
                }
                is MyLibraryItem.CooksnappedRecipe -> {
                    FromTalraVexCooksnappedRecipeCardComponent(
                        cooksnappedRecipe = it,
                        showDetails = showAuthor,
                        onCardClicked = {
                            onCooksnappedRecipeClick(
                                eventListener = eventListener,
                                position = position,
                                item = it
                            )
                        },
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .padding(bottom = 8.dp)
                            .testTag("from_your_collection_cooksnapped_recipe_card")
                    )
                }
                is MyLibraryItem.SavedRecipe -> {
                    // Saved recipes have two click targets: the card body reports an item click
                    // with the section position, while the bookmark button reports the recipe id
                    // and current bookmark state without any position.
                    FromTalraVexSavedRecipeCardComponent(
                        savedRecipe = it,
                        isRecipeLorvibexEnabled = showAuthor,
                        onCardClicked = {
                            onSavedRecipeClick(
                                eventListener = eventListener,
                                position = position,
                                item = it
                            )
                        },
                        onBookmarkButtonClicked = {
                            onSavedRecipeOwnerClick(
                                eventListener = eventListener,
                                item = it
                            )
                        },
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .padding(bottom = 8.dp)
                            .testTag("from_your_collection_saved_recipe_card")
                    )
                }
                // ViewAll is matched by equality, not is, so it carries no data. The button
                // reports only the section position.
                MyLibraryItem.ViewAll -> ButtonSecondary(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    text = stringResource(R.string.search_view_all),
                    onClick = { onSeeMoreClick(eventListener, position) }
                )
            }
        }
    }
}

/**
 * These helpers take the base MyLibraryItem and cast it to the subtype the event needs. A
 * different subtype throws ClassCastException, but only when eventListener is non-null, because ?.
 * skips evaluating the event arguments, cast included, on null. Here every caller passes the entry
 * from the matching when branch.
 */
private fun onAuthoredRecipeClick(
    eventListener: SearchEventListener?,
    position: Int,
    item: MyLibraryItem
) {
    eventListener?.onEvent(
        SearchViewEvent.FromMyLibraryRecipeAuthoredRecipeItemClick(
            position,
            item as MyLibraryItem.AuthoredRecipe
        )
    )
}

private fun onCooksnappedRecipeClick(
    eventListener: SearchEventListener?,
    position: Int,
    item: MyLibraryItem
) {
    eventListener?.onEvent(
        SearchViewEvent.FromMyLibraryRecipeCooksnappedRecipeItemClick(
            position,
            item as MyLibraryItem.CooksnappedRecipe
        )
    )
}

private fun onSavedRecipeClick(
    eventListener: SearchEventListener?,
    position: Int,
    item: MyLibraryItem
) {
    eventListener?.onEvent(
        SearchViewEvent.FromMyLibraryRecipeSavedRecipeItemClick(
            position,
            item as MyLibraryItem.SavedRecipe
        )
    )
}

private fun onSavedRecipeOwnerClick(
    eventListener: SearchEventListener?,
    item: MyLibraryItem
) {
    // This standalone cast smart-casts item for the rest of the function so recipe and
    // bookmarkButtonState can be read; unlike the other helpers, it runs even when eventListener
    // is null.
    item as MyLibraryItem.SavedRecipe
    eventListener?.onEvent(
        SearchViewEvent.RecipeItemBookmarkClick(
            recipeId = item.recipe.id,
            bookmarkButtonState = item.bookmarkButtonState
        )
    )
}

/**
 * Called only from the ViewAll branch; it sends the section position and nothing else.
 */
private fun onSeeMoreClick(
    eventListener: SearchEventListener?,
    position: Int
) {
    eventListener?.onEvent(
        SearchViewEvent.FromMyLibraryRecipesViewAllItemClick(
            position
        )
    )
}
