/*
 * Renders one authored recipe from the user's library as a clickable card 160dp tall. Text sits on
 * the left two thirds; the recipe image, with overlays on it, fills the right third. Every
 * interaction leaves through onViewEvent as a MyLibraryEvent. A card click picks a private or an
 * authored-recipe event based on isPrivate. The bookmark button reports its state, the recipe id
 * and the list position. No state is held here: every value comes in as a parameter, and the
 * footer and dropdown slots are supplied by the caller.
 */
package app.mylibrary.component

import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.bookmark.BookmarkButton
import app.ui.recipe.AuthorHeader
import app.ui.recipe.AuthorHeaderViewState
import app.ui.recipe.ColumnWithOptionalCenter
import app.ui.resources.R
import app.mise.compose.AppTheme
import com.torvera.android.entity.Image
import com.torvera.android.entity.bookmark.BookmarkButtonState
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.user.mylibrary.MyLibraryEvent

/**
 * The modifier is applied only to the outer Card, not to the inner row. The position is used only
 * in the bookmark event. Since dropdownMenuContent is the last parameter, a caller's trailing
 * lambda fills the dropdown slot, not the footer.
 */
@Composable
fun MyLibraryAuthoredRecipeContent(
    recipeId: RecipeId,
    recipeTitle: String,
    recipeImage: Image,
    authorName: String,
    authorImage: Image,
    ingredients: String,
    isPrivate: Boolean,
    isPremium: Boolean,
    bookmarkButtonState: BookmarkButtonState,
    position: Int,
    onViewEvent: (MyLibraryEvent) -> Unit,
    footerContent: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    dropdownMenuContent: @Composable () -> Unit
) {
    // Passing onClick makes the whole card surface clickable. The BookmarkButton inside sends its
    // own event instead of the card's click event.
    Card(
        colors = CardDefaults.cardColors(
            containerColor = AppTheme.colors.surface
        ),
        modifier = modifier,
        shape = RoundedCornerShape(8.dp),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp),
        onClick = {
            if (isPrivate) {
                // Private recipes report only their id, so isPremium is not sent for them.
                onViewEvent(MyLibraryEvent.OnPrivateRecipeClicked(recipeId))
            } else {
                // For example, a public premium recipe sends OnAuthoredRecipeClicked(recipeId,
                // true).
                onViewEvent(MyLibraryEvent.OnAuthoredRecipeClicked(recipeId, isPremium))
            }
        },
        content = {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(160.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The weights 0.66 and 0.34 add up to 1, so this column and the image box split
                // the full width of the row. The title goes in the top slot, the ingredients in
                // the center slot, and the author header with the footer in the bottom slot.
                ColumnWithOptionalCenter(
                    center = {
                        if (ingredients.isNotBlank()) {
                            // An empty or whitespace-only ingredients string leaves the center
                            // slot with nothing in it.
                            Text(
                                modifier = Modifier.fillMaxWidth(),
                                text = ingredients,
                                color = AppTheme.colors.secondary,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = AppTheme.typography.bodySmall
                            )
                            // This spacer sits inside the if, so no gap is left when the
                            // ingredients line is hidden.
                            Spacer(modifier = Modifier.height(8.dp))
                        }
                    },
                    top = {
                        Text(
                            text = recipeTitle,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2,
                            style = AppTheme.typography.titleMedium
                        )
                        Spacer(modifier = Modifier.height(8.dp))
                    },
                    modifier = Modifier
                        .weight(.66f)
                        .padding(horizontal = 16.dp, vertical = 12.dp),
                    bottom = {
                        AuthorHeader(
                            author = AuthorHeaderViewState(authorImage, authorName),
                            showVerified = true
                        )
                        Spacer(modifier = Modifier.height(10.dp))
                        footerContent()
                    }
                )

                // Box draws its children in order, so the image is drawn first. The label row and
                // bookmark button are then drawn on top of it.
                Box(
                    modifier = Modifier
                        .weight(0.34f),
                    contentAlignment = Alignment.Center
                ) {
                    // The second argument is passed as null.
                    RecipeImage(
                        recipeImage,
                        null
                    )
                    // This row is pinned to the bottom-start corner of the image area.
                    Row(
                        modifier = Modifier
                            .align(Alignment.BottomStart),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        if (isPrivate) {
                            // The lock label appears only for private recipes. Its 8dp start and
                            // top padding keep it off the image edge.
                            RecipeLabel(
                                icon = AppTheme.icons.lockedSmall,
                                text = R.string.private_string,
                                backgroundColor = AppTheme.colors.privateLabelBackground,
                                modifier = Modifier.padding(
                                    start = 8.dp,
                                    top = 8.dp
                                ),
                                contentColor = AppTheme.colors.onPrivateLabel,
                                tint = AppTheme.colors.onPrivateLabel
                            )
                        }
                        Spacer(Modifier.weight(1f))
                        // The dropdown slot is invoked whether or not the private label is shown.
                        dropdownMenuContent.invoke()
                    }
                    // The button is drawn last, at the top-end corner, so it sits above the image.
                    // The bookmarkButtonState captured here is the state before the click, and it
                    // is sent together with recipeId and position. White fill, white outline and a
                    // shadow are used because it sits over the photo.
                    BookmarkButton(
                        bookmarkButtonState = bookmarkButtonState,
                        onClick = {
                            onViewEvent(
                                MyLibraryEvent.OnBookmarkClicked(
                                    bookmarkButtonState,
                                    recipeId,
                                    position
                                )
                            )
                        },
                        modifier = Modifier
                            .align(Alignment.TopEnd),
                        filledColor = Color.White,
                        outlinedTint = Color.White,
                        enableShadow = true
                    )
                }
            }
        }
    )
}
