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
import androidx.compose.material3.Icon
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.R
import bookmark.BookmarkButton
import app.text.toFlagEmoji
import app.coil.recipeImageTransform
import app.coil.userImageTransform
import app.coil.withRecipeImage as withRecipeImageDefaults
import app.coil.withUserImageSmall as withUserImageDefaults
import app.ui.ranking.PopularRecipeRanking
import app.ui.recipe.ColumnWithOptionalCenterText
import app.mise.compose.AppTheme
import ui.compose.utils.getWindowContainerDpSize
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import com.torvera.android.entity.Image
import com.torvera.android.entity.bookmark.BookmarkButtonState
import com.torvera.android.entity.recipe.LorvibexMetadata
import com.torvera.android.entity.recipe.TranslatedMetadata

/**
 * A card component to show recipe details on popular recipe row.
 * If translated metadata is available, it will be shown in the card.
 * If lorvibex metadata is available, it will be shown in the card.
 * Ingredients are shown unless lorvibex metadata is available together with translated metadata
 * or with the cooking time and serving row.
 *
 * @param recipeName recipe name to be shown
 * @param ingredientList ingredients list to be shown
 * @param ingredientHighlights ingredients list that will be highlighted
 * @param recipeImage recipe image to be shown
 * @param bookmarkButtonState state of the bookmark button, no button is shown when null
 * @param authorName author name
 * @param authorImage author profile image
 * @param rankingCount ranking position of the recipe in the popular recipe row
 * @param showRanking whether to show the ranking icon
 * @param translatedMetadata translated metadata to be shown
 * @param lorvibexMetadata lorvibex metadata to be shown
 * @param cookingTime cooking time to be shown
 * @param serving serving to be shown
 * @param showCookingTime whether the cooking time and serving may be shown
 * @param onCardClicked callback function to be executed when the card is clicked
 * @param onBookmarkButtonClicked callback function to be executed when the bookmark button is clicked
 */
@Composable
fun PopularRecipeCardComponent(
    recipeName: String,
    ingredientList: List<String>,
    ingredientHighlights: List<String>,
    recipeImage: Image?,
    bookmarkButtonState: BookmarkButtonState?,
    authorName: String,
    authorImage: Image?,
    rankingCount: Int?,
    showRanking: Boolean,
    translatedMetadata: TranslatedMetadata?,
    lorvibexMetadata: LorvibexMetadata?,
    cookingTime: String,
    serving: String,
    showCookingTime: Boolean,
    onCardClicked: () -> Unit,
    onBookmarkButtonClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    val containerWidth = getWindowContainerDpSize().width
    // The window width is truncated to whole dp and capped at 720, so the card stops growing on
    // wide screens. For example, 411.4 dp becomes 411, while 900 dp becomes 720.
    val containerWidthInt = minOf(containerWidth.value.toInt(), 720)
    val cardPadding = 16
    // This assumes 16 dp of padding on each side rather than measuring it. With 411 dp this gives
    // 411 - 32 = 379 dp.
    val cardWidth = containerWidthInt - 2 * cardPadding

    // Only cardWidth feeds these values, so it is the only remember key.
    val (imageWidth, contentHeight) = remember(cardWidth) {
        // The image takes 34% of the card width, and the row height is that width divided by 0.75,
        // which makes the image area 3:4. For example, a 379 dp card gives a 128.86 dp wide image
        // and a 171.8 dp high row. At the 720 cap this is 233.92 by 311.89.
        val imgWidth = cardWidth * 0.34f
        val contentHeightValue = imgWidth / 0.75f
        Pair(imgWidth, contentHeightValue)
    }

    // The cooking time and serving row is never shown together with translated metadata. It also
    // needs at least one of its two values to be non-blank, so both being blank hides it even when
    // showCookingTime is true.
    val showCookingTimeOnly = translatedMetadata == null && showCookingTime && ((cookingTime.isNotBlank() || serving.isNotBlank()))

    // showCookingTimeOnly is a key because it decides whether ingredients are dropped.
    val ingredientText = remember(ingredientList, ingredientHighlights, lorvibexMetadata, translatedMetadata, showCookingTimeOnly) {
        // If there's metadata to show, don't show ingredients
        if (lorvibexMetadata != null && (translatedMetadata != null || showCookingTimeOnly)) {
            // Ingredients are dropped only when the lorvibex row would sit alongside the
            // translated title or the cooking time row.
            AnnotatedString("")
        } else {
            buildAnnotatedString {
                // Highlights are searched in the joined text, not per ingredient. A highlight can
                // therefore bold part of a longer name or span across the ", " separator.
                val ingredients = ingredientList.joinToString(", ")
                append(ingredients)

                for (highlight in ingredientHighlights) {
                    // Case is ignored, since the keywords come lowercased: "egg" highlights "Egg".
                    var startIndex = if (highlight.isEmpty()) -1 else ingredients.indexOf(highlight, ignoreCase = true)
                    while (startIndex >= 0) {
                        val endIndex = startIndex + highlight.length
                        addStyle(SpanStyle(fontWeight = FontWeight.Bold), startIndex, endIndex)
                        // The next search starts one character after the previous match start, not
                        // at its end, so overlapping occurrences are all styled. For example, "aa"
                        // in "aaa" bolds 0..2 and 1..3.
                        startIndex = ingredients.indexOf(highlight, startIndex + 1, ignoreCase = true)
                    }
                }
            }
        }
    }

    Card(
        onClick = onCardClicked,
        modifier = modifier,
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(containerColor = AppTheme.colors.cardBackground),
        elevation = CardDefaults.cardElevation(defaultElevation = 1.dp),
    ) {
        PopularRecipeCardContent(
            contentHeight = contentHeight,
            text = ingredientText,
            recipeName = recipeName,
            lorvibexMetadata = lorvibexMetadata,
            translatedMetadata = translatedMetadata,
            showCookingTimeOnly = showCookingTimeOnly,
            authorName = authorName,
            cookingTime = cookingTime,
            serving = serving,
            context = context,
            authorImage = authorImage,
            imageWidth = imageWidth,
            recipeImage = recipeImage,
            bookmarkButtonState = bookmarkButtonState,
            onBookmarkButtonClicked = onBookmarkButtonClicked,
            rankingCount = rankingCount,
            showRanking = showRanking,
        )
    }
}

@Composable
private fun PopularRecipeCardContent(
    contentHeight: Float,
    text: AnnotatedString,
    recipeName: String,
    lorvibexMetadata: LorvibexMetadata?,
    translatedMetadata: TranslatedMetadata?,
    showCookingTimeOnly: Boolean,
    authorName: String,
    cookingTime: String,
    serving: String,
    context: Context,
    authorImage: Image?,
    imageWidth: Float,
    recipeImage: Image?,
    bookmarkButtonState: BookmarkButtonState?,
    onBookmarkButtonClicked: () -> Unit,
    rankingCount: Int?,
    showRanking: Boolean,
) {
    // The fixed height keeps the text column and the image the same height, so the image fills the
    // 3:4 area computed above.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(contentHeight.dp)
    ) {
        // Recipe Info on the left (top and bottom sections)
        ColumnWithOptionalCenterText(
            top = {
                Text(
                    text = recipeName,
                    maxLines = 2,
                    modifier = Modifier.testTag("popular_recipe_name"),
                    overflow = TextOverflow.Ellipsis,
                    style = AppTheme.typography.body
                )

                // Add Lorvibex content if available
                if (lorvibexMetadata != null) {
                    RecipeLorvibexContent(
                        lorvibexImages = lorvibexMetadata.lorvibexImages,
                        formattedLorvibexCount = lorvibexMetadata.formattedLorvibexCount,
                        modifier = Modifier.padding(top = 8.dp)
                    )
                }

                if (translatedMetadata != null) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                        verticalAlignment = Alignment.Top,
                        modifier = Modifier.padding(top = 8.dp)
                    ) {
                        Text(
                            text = translatedMetadata.originalCountryCode.toFlagEmoji(),
                            style = AppTheme.typography.caption
                        )
                        Text(
                            text = translatedMetadata.originalRecipeTitle,
                            color = AppTheme.colors.subtleText,
                            fontStyle = FontStyle.Italic,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = AppTheme.typography.caption
                        )
                    }
                }
            },
            centerAnnotatedString = text,
            maxLines = 3,
            overflow = TextOverflow.Ellipsis,
            textStyle = AppTheme.typography.caption,
            centerColor = colorResource(R.color.secondary_text),
            padding = PaddingValues(vertical = 8.dp),
            modifier = Modifier
                .padding(16.dp)
                .weight(1f),
            bottom = {
                Column(modifier = Modifier.fillMaxHeight()) {
                    // Both branches end with a weighted spacer, so the author row is always pushed
                    // to the bottom of the column.
                    if (showCookingTimeOnly) {
                        CookingTimeAndServing(
                            cookingTime = cookingTime,
                            serving = serving,
                            modifier = if (lorvibexMetadata != null) Modifier.padding(vertical = 8.dp) else Modifier.padding(
                                bottom = 8.dp
                            )
                        )
                        Spacer(modifier = Modifier.weight(1f))
                    } else {
                        Spacer(modifier = Modifier.weight(1f))
                    }
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The author image is clipped to a 16 dp circle and crossfades over 100
                        // ms.
                        AsyncImage(
                            model = ImageRequest.Builder(context)
                                .data(authorImage)
                                .withUserImageDefaults()
                                .crossfade(100)
                                .build(),
                            contentDescription = "Author profile image",
                            modifier = Modifier
                                .size(16.dp)
                                .clip(CircleShape),
                            transform = userImageTransform(),
                            contentScale = ContentScale.Crop,
                        )
                        Text(
                            text = authorName,
                            color = colorResource(R.color.secondary_text),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = AppTheme.typography.caption
                        )
                    }
                }
            }
        )

        // Recipe Image on the right
        Box {
            // The width comes from imageWidth so the image matches the 34% share used to size the
            // row.
            AsyncImage(
                model = ImageRequest.Builder(context)
                    .data(recipeImage)
                    .withRecipeImageDefaults()
                    .build(),
                contentDescription = "Recipe image",
                modifier = Modifier
                    .width(imageWidth.dp),
                transform = recipeImageTransform(),
                contentScale = ContentScale.Crop,
            )

            // Add bookmark button overlay
            bookmarkButtonState?.let {
                // This is declared after the image so it is drawn over it, aligned to the
                // bottom-right corner.
                BookmarkButton(
                    it,
                    onBookmarkButtonClicked,
                    Modifier.align(Alignment.BottomEnd).background(Color.Black.copy(alpha = 0.3f), CircleShape),
                    Color.White
                )
            }

            // This is declared last in the Box so the ranking badge and icon are drawn above the
            // image and the bookmark button.
            Row(
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                modifier = Modifier
                    .padding(10.dp)
                    .align(Alignment.TopStart)
            ) {
                // Ranking Section (if applicable)
                if (rankingCount != null) {
                    // A ranking badge and the ranking icon can both appear, placed side by side 10
                    // dp apart.
                    PopularRecipeRanking.Badge(rankingCount, Modifier)
                }

                // Ranking icon (if applicable)
                if (showRanking) {
                    Icon(
                        painter = painterResource(R.drawable.ic_recipe_ranking),
                        contentDescription = "Recipe ranking",
                        modifier = Modifier
                            .size(32.dp)
                            .clip(RoundedCornerShape(4.dp))
                            .background(AppTheme.colors.rankingBackground)
                            .padding(4.dp),
                        tint = AppTheme.colors.primary
                    )
                }
            }
        }
    }
}
