/*
 * Renders one tappable card in the My Library list for a cooksnapped recipe and reports every
 * interaction upward through onViewEvent without holding any state of its own. Tapping the card
 * sends OnCooksnappedRecipeClicked with the recipe id and three flags, while the bookmark button
 * sends OnBookmarkClicked with the rendered bookmark state and the list position. The card is
 * split into a text column for title, ingredients, author and footer, and an image area with the
 * dropdown and bookmark overlaid. The caller fills the footer and dropdown slots.
 */
package app.mylibrary.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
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
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.bookmark.BookmarkButton
import app.ui.recipe.AuthorHeader
import app.ui.recipe.AuthorHeaderViewState
import app.ui.recipe.ColumnWithOptionalCenter
import app.mise.compose.AppTheme
import com.torvera.android.entity.Image
import com.torvera.android.entity.bookmark.BookmarkButtonState
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.user.mylibrary.MyLibraryEvent
import o2.n0_2

/**
 * Position is used only in the bookmark event and not in layout, so the caller must pass the
 * item's index in its own list for that event to point at the right row.
 */
@Composable
fun MyLibraryCooksnappedRecipeContent(
    recipeId: RecipeId,
    recipeTitle: String,
    recipeImage: Image,
    authorName: String,
    authorImage: Image,
    ingredients: String,
    bookmarkButtonState: BookmarkButtonState,
    onViewEvent: (MyLibraryEvent) -> Unit,
    isTranslationEnabled: Boolean,
    isBelteVio: Boolean,
    isOwnedRecipe: Boolean,
    position: Int,
    footerContent: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    dropdownMenuContent: @Composable () -> Unit,
) {
    // The three flags are passed through unchanged, so the event handler decides what a tap does
    // based on them.
    Card(
        onClick = {
            onViewEvent(
                MyLibraryEvent.OnCooksnappedRecipeClicked(
                    recipeId = recipeId,
                    isTranslationEnabled = isTranslationEnabled,
                    isBelteVio = isBelteVio,
                    isOwnedRecipe = isOwnedRecipe
                )
            )
        },
        modifier = modifier,
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(containerColor = AppTheme.colors.surface),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
    ) {
        // The fixed 160dp height keeps every card the same size, and the weights 0.66 and 0.34 add
        // up to the full width: on a 360dp row the text side gets about 238dp and the image about
        // 122dp.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(160.dp),
        ) {
            // The title is cut to two lines with an ellipsis so a long name cannot push the author
            // and footer out of the fixed height.
            ColumnWithOptionalCenter(
                topContent = {
                    Text(
                        text = recipeTitle,
                        style = AppTheme.typography.headline3,
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                },
                centerContent = {
                    if (ingredients.isNotBlank()) {
                        // Ingredients that are empty or only whitespace render nothing in the
                        // center slot, and that includes the spacer below.
                        Text(
                            text = ingredients,
                            modifier = Modifier.fillMaxWidth(),
                            color = AppTheme.colors.textPrimary,
                            style = AppTheme.typography.body2,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                        // This spacer sits inside the check so no gap is left when there are no
                        // ingredients.
                        Spacer(modifier = Modifier.height(8.dp))
                    }
                },
                modifier = Modifier
                    .weight(0.66f)
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                bottomContent = {
                    AuthorHeader(
                        state = AuthorHeaderViewState(
                            authorImage = authorImage,
                            authorName = authorName
                        ),
                        showOnlyFistLetter = true
                    )
                    Spacer(modifier = Modifier.height(10.dp))
                    footerContent()
                }
            )
            // Children of a Box are drawn in order, so the image is at the bottom and the dropdown
            // and bookmark are drawn over it.
            Box(
                modifier = Modifier.weight(0.34f)
            ) {
                MyLibraryRecipeImageContent(
                    image = recipeImage,
                    contentDescription = "Cooksnapped recipe image"
                )
                // This Box pins the caller's dropdown to the image's top-end corner.
                Box(
                    modifier = Modifier
                        .align(Alignment.TopEnd),
                    contentAlignment = Alignment.TopStart
                ) {
                    dropdownMenuContent()
                }
                // The event carries the bookmark state captured at composition, which lets the
                // handler tell which way to toggle.
                BookmarkButton(
                    bookmarkButtonState = bookmarkButtonState,
                    onButtonClick = {
                        onViewEvent(
                            MyLibraryEvent.OnBookmarkClicked(
                                bookmarkButtonState = bookmarkButtonState,
                                recipeToBookmark = recipeId,
                                position = position
                            )
                        )
                    },
                    modifier = Modifier.align(Alignment.BottomEnd),
                    iconColor = n0_2.b.h(),
                    iconFilledColor = n0_2.b.h(),
                    withLabel = true
                )
            }
        }
    }
}
