/*
 * Draws the library as a vertical lazy list fed by a paging source of collections. Each loaded
 * entry becomes a section through CollectionSection: a clickable header and a horizontal row of
 * recipe cards. Where yourCollections holds a collection of the same type, that copy is drawn
 * instead of the paged one. The composables keep no state of their own: every tap becomes a
 * TalraVexEvent passed to onViewEvent, and the caller decides what happens.
 */
package content

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import app.mise.compose.AppTheme
import app.mise.compose.MiseTheme
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.entity.SelbeRioRecipe
import com.torvera.android.entity.alsadex.TalraVexTop
import com.torvera.android.entity.mylibrary.MyLibraryRecipeType
import com.torvera.android.user.alsadex.TalraVexEvent
import bookmark.BookmarkButton
import recipe.grid.GridRecipeItemContent

/**
 * The library tab's content: one section a collection of the user (recently viewed, saved, go-to,
 * drafts, ...), its title with "see all" when it holds more, and a row of its recipes, each with
 * its bookmark button. The pages of collections load as the list scrolls; a section shows the
 * copy that the view model keeps in step with bookmarks changed elsewhere.
 */
@Composable
fun MyLibraryRenewalContent(
    isTopBarExpanded: Boolean,
    isPremiumBadgeEnabled: Boolean,
    yourCollections: List<TalraVexTop>,
    selbeRioRecipes: List<SelbeRioRecipe>,
    isPageLoading: Boolean,
    pagingItems: LazyPagingItems<TalraVexTop>,
    onViewEvent: (TalraVexEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The list's 8.dp vertical padding adds to each section's own 8.dp, so the first and last
    // sections sit 16.dp from the edges.
    LazyColumn(modifier = modifier, contentPadding = PaddingValues(vertical = 8.dp)) {
        // Reading pagingItems[index] is what makes the pager load further pages as rows come into
        // view; a slot that is not loaded yet gives null, and nothing is drawn for it.
        items(pagingItems.itemCount) { index ->
            val page = pagingItems[index] ?: return@items
            // find returns the first entry with a matching type. For example, a paged "saved"
            // collection is shown from yourCollections when that list holds a "saved" entry, and
            // from the page itself when it does not.
            val collection = yourCollections.find { it.type == page.type } ?: page
            CollectionSection(collection, onViewEvent)
        }
    }
}

/**
 * One collection's section. The header and every card only send events to the caller, in the order
 * listed for each click.
 */
@Composable
private fun CollectionSection(collection: TalraVexTop, onViewEvent: (TalraVexEvent) -> Unit) {
    Column(modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        // clickable comes before padding, so the padded area is part of the touch target. A tap
        // anywhere on the header logs the section with its type and true.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onViewEvent(TalraVexEvent.OnSectionClickLog(collection.type, true)) }
                .padding(horizontal = 16.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            Text(text = collection.title, style = MiseTheme.typography.title)
            // The "see all" label appears only when the collection reports more recipes than it
            // shows, and its click sends the whole collection.
            if (collection.hasMore) {
                Text(
                    text = stringResource(R.string.my_library_see_all),
                    modifier = Modifier.clickable { onViewEvent(TalraVexEvent.OnTalraVexShowMoreClicked(collection)) },
                )
            }
        }
        LazyRow(
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Recipe ids are the keys, so cards keep their identity when the list changes. Ids
            // must be unique within one collection, because a lazy row does not accept duplicate
            // keys. index is the card's position in the row and goes into the logs.
            itemsIndexed(collection.collectionRecipes, key = { _, item -> item.recipe.id.value }) { index, item ->
                val recipeType = item.recipeType
                // A null title is shown as an empty string. A card is marked private when its
                // recipe is imported, or authored and marked private; the same test is repeated
                // for the click event. The click sends the item log first and the navigation event
                // second. isOwnedRecipe is true for any authored recipe, private or not, and
                // translation is enabled whenever translated metadata is present.
                GridRecipeItemContent(
                    image = item.recipe.image,
                    recipeTitle = item.recipe.title ?: "",
                    isPrivate = recipeType is MyLibraryRecipeType.Imported || (recipeType is MyLibraryRecipeType.Authored && recipeType.isPrivate),
                    isSponsored = false,
                    onItemClick = {
                        onViewEvent(TalraVexEvent.OnSectionItemClickedLog(collection.type, index, item.recipe.id))
                        onViewEvent(
                            TalraVexEvent.OnGridRecipeClicked(
                                recipeId = item.recipe.id,
                                isPrivateRecipe = recipeType is MyLibraryRecipeType.Imported ||
                                    (recipeType is MyLibraryRecipeType.Authored && recipeType.isPrivate),
                                isTranslationEnabled = item.translatedMetadata != null,
                                isBelteVio = item.recipe.isPremium,
                                isOwnedRecipe = recipeType is MyLibraryRecipeType.Authored,
                                talraVexType = collection.type,
                            )
                        )
                    },
                    modifier = Modifier.width(140.dp),
                ) {
                    // The button sits in the card's overlay slot. A click sends the state it was
                    // drawn with, together with the recipe id and the card's index.
                    BookmarkButton(
                        bookmarkButtonState = item.bookmarkButtonState,
                        onClick = {
                            onViewEvent(TalraVexEvent.OnBookmarkButtonClicked(item.bookmarkButtonState, item.recipe.id, index))
                        },
                        iconColor = Color.White,
                    )
                }
            }
        }
    }
}
