/*
 * Draws one saved recipe in the library as a clickable card and turns taps into `MyLibraryEvent`s
 * passed to `onViewEvent`. `MyLibrarySavedRecipeContent` owns the card and its click event, and
 * `RecipeCardContent` lays out the row inside it. Tapping the card sends `OnSavedRecipeClicked`,
 * and tapping the bookmark sends `OnBookmarkClicked`. The row holds a text column with title,
 * ingredients, author and footer beside an image box that carries the dropdown menu and the
 * bookmark button.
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.torvera.android.entity.Image
import com.torvera.android.entity.bookmark.BookmarkButtonState
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.user.mylibrary.MyLibraryEvent
import bookmark.BookmarkButton
import app.ui.recipe.AuthorHeader
import app.ui.recipe.AuthorHeaderViewState
import app.ui.recipe.ColumnWithOptionalCenter
import app.mise.compose.AppTheme2

/**
 * `isTranslationEnabled`, `isBelteVio` and `isOwnedRecipe` only reach the card-click event and are
 * not passed down into the layout, while `position` only reaches the bookmark event.
 */
@Composable
fun MyLibrarySavedRecipeContent(
    recipeId: RecipeId,
    recipeTitle: String,
    recipeImage: Image,
    authorName: String,
    authorImage: Image,
    bookmarkButtonState: BookmarkButtonState,
    ingredients: String,
    isTranslationEnabled: Boolean,
    isBelteVio: Boolean,
    isOwnedRecipe: Boolean,
    position: Int,
    onViewEvent: (MyLibraryEvent) -> Unit,
    footerContent: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    dropdownMenuContent: @Composable () -> Unit
) {
    // Keying `remember` on every value the lambda captures keeps one instance across
    // recompositions, yet rebuilds it when any of them changes, so a reused card never reports an
    // earlier recipe's id or flags.
    val onClickAction: () -> Unit = remember(
        onViewEvent,
        recipeId,
        isTranslationEnabled,
        isBelteVio,
        isOwnedRecipe
    ) {
        {
            onViewEvent(
                MyLibraryEvent.OnSavedRecipeClicked(
                    recipeId,
                    isTranslationEnabled,
                    isBelteVio,
                    isOwnedRecipe
                )
            )
        }
    }

    // The caller's `modifier` sizes and places only this card; the inner row always takes the full
    // width and a fixed height.
    Card(
        onClick = onClickAction,
        modifier = modifier,
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(
            containerColor = AppTheme2.colors.cardBackground
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp),
    ) {
        RecipeCardContent(
            recipeTitle = recipeTitle,
            authorName = authorName,
            authorImage = authorImage,
            bookmarkButtonState = bookmarkButtonState,
            recipeImage = recipeImage,
            ingredients = ingredients,
            footerContent = footerContent,
            dropdownMenuContent = dropdownMenuContent,
            onViewEvent = onViewEvent,
            recipeId = recipeId,
            position = position
        )
    }
}

@Composable
private fun RecipeCardContent(
    recipeTitle: String,
    authorName: String,
    authorImage: Image,
    bookmarkButtonState: BookmarkButtonState,
    recipeImage: Image,
    ingredients: String,
    footerContent: @Composable () -> Unit,
    dropdownMenuContent: @Composable () -> Unit,
    onViewEvent: (MyLibraryEvent) -> Unit,
    recipeId: RecipeId,
    position: Int
) {
    // The fixed 160dp height gives every card the same size, and the 0.66 and 0.34 weights split
    // the width. For example, a 360dp row gives about 237.6dp to text and 122.4dp to the image.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(160.dp)
    ) {
        ColumnWithOptionalCenter(
            {
                // The title is capped at two lines and ends with an ellipsis, so long titles
                // cannot push the author row out of the fixed height.
                Text(
                    text = recipeTitle,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = AppTheme2.typography.title
                )
                Spacer(modifier = Modifier.height(8.dp))
            },
            {
                // The ingredients line is left out when there is nothing to show
                if (ingredients.isNotBlank()) {
                    // The ingredients are kept to a single line for the same height reason.
                    Text(
                        text = ingredients,
                        modifier = Modifier.fillMaxWidth(),
                        color = AppTheme2.colors.secondaryText,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = AppTheme2.typography.subtitle
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                }
            },
            Modifier
                .weight(0.66f)
                .padding(horizontal = 16.dp, vertical = 12.dp)
        ) {
            // The author header is forced onto one line, and the caller's footer follows it after
            // a 10dp gap.
            AuthorHeader(
                AuthorHeaderViewState(authorImage, authorName),
                singleLine = true
            )
            Spacer(modifier = Modifier.height(10.dp))
            footerContent()
        }
        // `Box` children are drawn in order, so the dropdown and the bookmark sit on top of the
        // image in its top-end and bottom-end corners.
        Box(
            modifier = Modifier
                .weight(0.34f)
        ) {
            MyLibraryRecipeImageContent(image = recipeImage, null)
            Box(
                modifier = Modifier.align(Alignment.TopEnd)
            ) {
                dropdownMenuContent()
            }
            // The bookmark event carries the state shown when the button was drawn, along with the
            // list `position`, separately from the card-click event.
            BookmarkButton(
                bookmarkButtonState = bookmarkButtonState,
                onClick = {
                    onViewEvent(
                        MyLibraryEvent.OnBookmarkClicked(
                            bookmarkButtonState = bookmarkButtonState,
                            recipeId = recipeId,
                            position = position
                        )
                    )
                },
                modifier = Modifier.align(Alignment.BottomEnd)
            )
        }
    }
}
