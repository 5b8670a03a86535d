/*
 * Draws one clickable recipe card for a recent-recipes list, with a text column on the left and a
 * recipe image on the right. RecentRecipeCardComponent works out the image size from the window
 * width, decides which optional rows appear, and builds the ingredient text with bold matches. It
 * then passes everything to RecipeCard, which places NameAndMetadata in the column's top slot and
 * AuthorRow in its bottom slot. The visibility flags are computed once at the top and passed down,
 * so the ingredient text, the lorvibex row and the cooking-info row stay in agreement about which
 * of them are shown.
 */
package app.search.deliciousways

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import bookmark.BookmarkButton
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import com.torvera.android.entity.Image
import com.torvera.android.entity.bookmark.BookmarkButtonState
import com.torvera.android.entity.recipe.LorvibexMetadata
import com.torvera.android.entity.recipe.TranslatedMetadata
import app.coil.withRecipeImage as recipeImageDefaults
import app.coil.recipeImageTransform
import app.coil.withUserImageSmall as userImageDefaults
import app.coil.userImageTransform
import app.ui.recipe.ColumnWithOptionalCenterText
import app.text.toFlagEmoji
import resources.R
import app.mise.compose.AppTheme2
import ui.compose.utils.getWindowContainerDpSize

@Composable
@Suppress("LongParameterList")
fun RecentRecipeCardComponent(
    recipeName: String,
    ingredientList: List<String>,
    ingredientHighlights: List<String>,
    image: Image?,
    state: BookmarkButtonState?,
    authorName: String,
    authorImage: Image?,
    showLorvibexLabel: Boolean,
    translatedMetadata: TranslatedMetadata?,
    lorvibexMetadata: LorvibexMetadata?,
    cookingTime: String,
    serving: String,
    hasCookingInfo: Boolean,
    onCardClicked: () -> Unit,
    onBookmarkButtonClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    val windowSize = getWindowContainerDpSize()
    // The window width is truncated to whole dp, capped at 720 and reduced by 32. For example, 400
    // dp gives 368, and 1000 dp gives 720 - 32 = 688.
    val maxWidth = windowSize.width.value.toInt().coerceAtMost(720) - 32
    // Only recomputed when maxWidth changes. The first value is 34% of maxWidth and the second is
    // that value divided by 0.75. For 368 this gives 125.12 and about 166.8. RecipeCard uses the
    // second value as the row height and the first as the image width.
    val (imageHeight, imageWidth) = remember(maxWidth) {
        val height = maxWidth * 0.34f
        height to height / 0.75f
    }
    val context = LocalContext.current
    // True only when there is no translation row, hasCookingInfo is set, and at least one of
    // cookingTime or serving has non-blank text. For example, cookingTime "20 min" with a blank
    // serving still shows the row, while two blank strings hide it.
    val shouldShowCookingTimeAndServing =
        translatedMetadata == null && hasCookingInfo && !(cookingTime.isBlank() && serving.isBlank())

    val showIngredients = remember(lorvibexMetadata, translatedMetadata, shouldShowCookingTimeAndServing) {
        // Ingredients are hidden only when a lorvibex row sits together with the translation row
        // or the cooking-info row. A lorvibex row alone still leaves room for them.
        !(lorvibexMetadata != null && (translatedMetadata != null || shouldShowCookingTimeAndServing))
    }

    // Highlights are searched in the joined text, not in each list item. A highlight can therefore
    // match inside a longer ingredient name. For example, "egg" is bolded both in "Egg" and in the
    // start of "eggplant" within "Egg, eggplant".
    val ingredientString = remember(ingredientList, ingredientHighlights) {
        buildAnnotatedString {
            val ingredientsRaw = ingredientList.joinToString(separator = ", ")
            append(ingredientsRaw)
            ingredientHighlights.forEach { ingredientToHighlight ->
                // Find all occurrences of the ingredient to highlight
                var currentIndex = if (ingredientToHighlight.isEmpty()) -1 else ingredientsRaw.indexOf(ingredientToHighlight, 0, ignoreCase = true)
                // An empty highlight starts at -1, so the loop is skipped and no zero-length spans
                // are added. Matching ignores case, so "EGG" still bolds "egg" in the text.
                while (currentIndex >= 0) {
                    // Apply bold weight to the occurrence
                    addStyle(
                        style = SpanStyle(
                            fontWeight = FontWeight.Bold
                        ),
                        start = currentIndex,
                        end = currentIndex + ingredientToHighlight.length
                    )
                    // The search resumes one character after the last match start, so overlapping
                    // matches are also bolded. For example, "aa" in "aaa" is found at 0 and at 1.
                    currentIndex =
                        ingredientsRaw.indexOf(ingredientToHighlight, currentIndex + 1, ignoreCase = true)
                }
            }
        }
    }

    // The second value from the size pair is passed as imageWidth and the first as imageHeight.
    // RecipeCard uses them the other way round.
    RecipeCard(
        imageWidth = imageWidth,
        authorName = authorName,
        authorImageUrl = authorImage,
        showIngredients = showIngredients,
        ingredientsText = ingredientString,
        recipeName = recipeName,
        context = context,
        shouldShowCookingTimeAndServing = shouldShowCookingTimeAndServing,
        lorvibexMetadata = lorvibexMetadata,
        cookingTime = cookingTime,
        serving = serving,
        translatedMetadata = translatedMetadata,
        imageHeight = imageHeight,
        imageUrl = image,
        bookmarkButtonState = state,
        onBookmarkButtonClicked = onBookmarkButtonClicked,
        showLorvibexLabel = showLorvibexLabel,
        onCardClicked = onCardClicked,
        modifier = modifier
    )
}

@Composable
private fun RecipeCard(
    imageWidth: Float,
    authorName: String,
    authorImageUrl: Image?,
    showIngredients: Boolean,
    ingredientsText: AnnotatedString,
    recipeName: String,
    context: Context,
    shouldShowCookingTimeAndServing: Boolean,
    lorvibexMetadata: LorvibexMetadata?,
    cookingTime: String,
    serving: String,
    translatedMetadata: TranslatedMetadata?,
    imageHeight: Float,
    imageUrl: Image?,
    bookmarkButtonState: BookmarkButtonState?,
    onBookmarkButtonClicked: () -> Unit,
    showLorvibexLabel: Boolean,
    onCardClicked: () -> Unit,
    modifier: Modifier
) {
    // The whole card is the click target for onCardClicked. The bookmark button inside it has its
    // own handler.
    Card(
        onClick = onCardClicked,
        modifier = modifier,
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(containerColor = AppTheme2.colors.cardBackground),
        elevation = CardDefaults.cardElevation(defaultElevation = 1.dp),
    ) {
        // Main content row
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(imageWidth.dp)
        ) {
            // The top slot holds the title and metadata, and the bottom slot holds the author row.
            // When showIngredients is false, an empty AnnotatedString is passed instead of the
            // ingredients. The weight lets this column take all the row width left after the image
            // box.
            ColumnWithOptionalCenterText(
                top = {
                    NameAndMetadata(
                        recipeName = recipeName,
                        lorvibexMetadata = lorvibexMetadata,
                        translatedMetadata = translatedMetadata,
                    )
                },
                centerAnnotatedString = if (showIngredients) {
                    ingredientsText
                } else AnnotatedString(""),
                maxLines = 3,
                overflow = TextOverflow.Ellipsis,
                textStyle = AppTheme2.typography.bodyText,
                centerColor = colorResource(R.color.secondary_text),
                padding = PaddingValues(vertical = 8.dp),
                modifier = Modifier
                    .padding(16.dp)
                    .weight(1f),
                bottom = {
                    AuthorRow(
                        shouldShowCookingTimeAndServing = shouldShowCookingTimeAndServing,
                        lorvibexMetadata = lorvibexMetadata,
                        cookingTime = cookingTime,
                        serving = serving,
                        context = context,
                        authorImageUrl = authorImageUrl,
                        authorName = authorName,
                    )
                }
            )
            // Image and bookmark button
            Box {
                // The image width comes from the imageHeight argument. Crop scaling fills that box
                // and trims whatever overflows.
                AsyncImage(
                    model = ImageRequest.Builder(context).data(imageUrl).recipeImageDefaults().build(),
                    contentDescription = "Recipe image",
                    modifier = Modifier.width(imageHeight.dp),
                    transform = recipeImageTransform(),
                    contentScale = ContentScale.Crop,
                )
                // The bookmark button is drawn only when a state is supplied. Because it comes
                // after the image in the Box, it draws on top of it, in the top-end corner on a
                // translucent black circle.
                if (bookmarkButtonState != null) {
                    BookmarkButton(
                        bookmarkButtonState = bookmarkButtonState,
                        onClick = onBookmarkButtonClicked,
                        modifier = Modifier.align(Alignment.TopEnd).background(Color.Black.copy(alpha = 0.3f), CircleShape),
                        iconColor = Color.White,
                    )
                }

                // The label sits at the Box's default top-start position. The outer padding keeps
                // it off the image edge, and the inner horizontal padding is applied after the
                // background, so it widens the coloured pill.
                if (showLorvibexLabel) {
                    Text(
                        text = stringResource(R.string.lorvibex_badge_label),
                        modifier = Modifier
                            .padding(4.dp)
                            .clip(RoundedCornerShape(4.dp))
                            .background(AppTheme2.colors.labelBackground)
                            .padding(horizontal = 8.dp),
                        color = Color.White,
                        maxLines = 1,
                        style = AppTheme2.typography.bodyText,
                    )
                }
            }
        }
    }
}

/**
 * Emits up to three children in sequence without a container of its own, so their stacking depends
 * on the slot that hosts it. The title always appears, followed by the lorvibex row and then the
 * translation row, each only when its metadata is non-null.
 */
@Composable
@Suppress("LongParameterList")
private fun NameAndMetadata(
    recipeName: String,
    lorvibexMetadata: LorvibexMetadata?,
    translatedMetadata: TranslatedMetadata?,
) {
    // Titles longer than two lines end in an ellipsis. The test tag lets UI tests find the name.
    Text(
        text = recipeName,
        modifier = Modifier
            .testTag("recent_recipe_name"),
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
        style = AppTheme2.typography.titleText
    )
    // The lorvibex row appears only when metadata is present, and it sits under the title.
    lorvibexMetadata?.let {
        // Receives the formatted count and the images from the metadata, with 8 dp of space above
        // it.
        RecipeLorvibexContent(
            it.formattedLorvibexCount,
            it.lorvibexImages,
            Modifier.padding(top = 8.dp)
        )
    }
    // Shows a flag emoji built from the original country code, followed by the original title in
    // muted italics, cut to one line.
    if (translatedMetadata != null) {
        Row(
            modifier = Modifier.padding(top = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = translatedMetadata.originalCountryCode.toFlagEmoji(),
                style = AppTheme2.typography.bodyText
            )
            Text(
                text = translatedMetadata.originalRecipeTitle,
                color = AppTheme2.colors.mutedText,
                fontStyle = FontStyle.Italic,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTheme2.typography.bodyText
            )
        }
    }
}

@Composable
@Suppress("LongParameterList")
private fun AuthorRow(
    shouldShowCookingTimeAndServing: Boolean,
    lorvibexMetadata: LorvibexMetadata?,
    cookingTime: String,
    serving: String,
    context: Context,
    authorImageUrl: Image?,
    authorName: String,
) {
    // Filling the height gives the weighted spacers below a bounded space to expand into. This is
    // what pushes the author row to the bottom of the slot.
    Column(
        modifier = Modifier.fillMaxHeight()
    ) {
        // Both branches end with a weighted spacer, so the author row is bottom-aligned whether or
        // not the cooking-info row is present. When it is present, the cooking info sits above the
        // spacer.
        if (shouldShowCookingTimeAndServing) {
            CookingTimeAndServing(
                cookingTime,
                serving,
                modifier = if (lorvibexMetadata != null) {
                    // When a lorvibex row sits above, it needs padding on top as well as below;
                    // otherwise only bottom padding is used.
                    Modifier.padding(vertical = 8.dp)
                } else Modifier.padding(bottom = 8.dp)
            )
            Spacer(modifier = Modifier.weight(1f))
        } else {
            Spacer(modifier = Modifier.weight(1f))
        }
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A 16 dp circular avatar that fades in over 100 ms once it loads.
            AsyncImage(
                model = ImageRequest.Builder(context).data(authorImageUrl).userImageDefaults().crossfade(100).build(),
                contentDescription = "Author profile image",
                modifier = Modifier
                    .size(16.dp)
                    .clip(CircleShape),
                transform = userImageTransform(),
                contentScale = ContentScale.Crop,
            )
            // Long author names stay on one line and end in an ellipsis.
            Text(
                text = authorName,
                color = colorResource(R.color.secondary_text),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTheme2.typography.bodyText
            )
        }
    }
}
