/*
 * Renders a premium-recipe paywall teaser: a header row with a premium icon and title, then a
 * clickable card with a text column on the left and a recipe thumbnail on the right.
 * PaywallRecipeCardComponent sizes the image from the window width, decides whether cooking time
 * and serving show, and builds the bold-highlighted ingredient string. It then hands these values
 * to CardContent, which fills the card's top slot through TitleAndAuthorColumn. The derived values
 * sit in remember blocks, so they are rebuilt only when their keys change.
 */
package app.search.deliciousways

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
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
import app.mise.R
import app.mise.compose.AppTheme
import app.text.toFlagEmoji
import app.coil.withRecipeImageThumbnail
import app.coil.withUserImageSmall
import app.coil.recipeImageTransform
import app.coil.userImageTransform
import app.ui.recipe.ColumnWithOptionalCenterText
import ui.compose.utils.getWindowContainerDpSize
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import com.torvera.android.entity.Image
import com.torvera.android.entity.recipe.LorvibexMetadata
import com.torvera.android.entity.recipe.TranslatedMetadata

@Suppress("MagicNumber")
@Composable
internal fun PaywallRecipeCardComponent(
    title: String,
    recipeName: String,
    ingredientList: List<String>,
    ingredientHighlights: List<String>,
    image: Image?,
    authorName: String,
    authorImage: Image?,
    translatedMetadata: TranslatedMetadata?,
    lorvibexMetadata: LorvibexMetadata?,
    cookingTime: String,
    serving: String,
    showCookingInfo: Boolean,
    onCardClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    val windowSize = getWindowContainerDpSize()
    // Usable width is the window width in whole dp, capped at 720, minus 32. For example, a 411dp
    // window gives 379, and a 1000dp window gives 688.
    val maxWidthDp = minOf(windowSize.width.value.toInt(), 720) - 32
    // The recipe image takes about a third of the width, with a 3:4 aspect ratio
    val (imageWidthDp, imageHeightDp) = remember(maxWidthDp) {
        // With maxWidthDp = 379, the width is 379 × 0.34 ≈ 128.9dp and the height is 128.9 / 0.75
        // ≈ 171.8dp. Both stay floats and are converted to dp at the point of use.
        val imageWidth = maxWidthDp * 0.34f
        val imageHeight = imageWidth / 0.75f
        imageWidth to imageHeight
    }
    // Translated metadata takes precedence: when it is present, cooking info is hidden even if the
    // caller enables it. Otherwise at least one of the two strings must hold non-whitespace text.
    val showServingAndCookingTime =
        translatedMetadata == null && showCookingInfo && (cookingTime.isNotBlank() || serving.isNotBlank())
    // Every input the string depends on is a key, including the derived showServingAndCookingTime
    // flag, so a change to any of them rebuilds the highlighting.
    val highlightedIngredients = remember(
        lorvibexMetadata,
        translatedMetadata,
        showServingAndCookingTime,
        ingredientList,
        ingredientHighlights
    ) {
        // The ingredient description is left empty when the card already shows valrilia plus other metadata
        val isWorthRebuilding = lorvibexMetadata == null || (translatedMetadata == null && !showServingAndCookingTime)
        // The string is empty only when lorvibexMetadata is non-null and either translatedMetadata
        // is present or cooking info is shown. For example, lorvibex data plus a non-blank
        // cookingTime with showCookingInfo true gives an empty string.
        if (!isWorthRebuilding) {
            return@remember AnnotatedString("")
        }
        return@remember buildAnnotatedString {
            // Highlights are matched against this joined text rather than each item, so a
            // highlight can also match across the ", " separator. For example, ["Egg", "Milk"]
            // becomes "Egg, Milk".
            val concatenatedString = ingredientList.joinToString(separator = ", ")
            append(concatenatedString)
            ingredientHighlights.forEach { highlight ->
                var startIndex = if (highlight.isEmpty()) -1 else concatenatedString.indexOf(highlight, ignoreCase = true)
                while (startIndex >= 0) {
                    val endIndex = startIndex + highlight.length
                    addStyle(
                        start = startIndex,
                        end = endIndex,
                        style = SpanStyle(fontWeight = FontWeight.Bold)
                    )
                    // The search resumes one character after the previous match start, not after
                    // its end, so overlapping matches are all bolded. For example, "aa" in "aaa"
                    // styles the ranges 0–2 and 1–3.
                    startIndex = concatenatedString.indexOf(highlight, startIndex + 1, ignoreCase = true)
                }
            }
        }
    }
    // The header row and the card are stacked 16dp apart, and the caller's modifier applies to
    // this outer column only.
    Column(
        verticalArrangement = Arrangement.spacedBy(16.dp),
        modifier = modifier,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(AppTheme.icons.premiumRegular),
                contentDescription = "Premium recipes banner title icon",
                tint = AppTheme.colors.premiumIcon,
            )
            Text(
                text = title,
                color = AppTheme.colors.textPrimary,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
                style = AppTheme.typography.titleMedium
            )
        }
        Card(
            shape = RoundedCornerShape(8.dp),
            elevation = CardDefaults.cardElevation(defaultElevation = 1.dp),
            colors = CardDefaults.cardColors(
                containerColor = AppTheme.colors.surface,
            ),
            onClick = onCardClicked,
        ) {
            // Arguments are positional, so their order must follow CardContent's parameter list.
            // Swapping imageWidthDp and imageHeightDp would still compile but would distort the
            // layout.
            CardContent(
                imageWidthDp,
                imageHeightDp,
                recipeName,
                lorvibexMetadata,
                translatedMetadata,
                showServingAndCookingTime,
                authorImage,
                authorName,
                highlightedIngredients,
                cookingTime,
                serving,
                image,
                context
            )
        }
    }
}

/**
 * Lays out one card row whose height is fixed to imageHeight. The text column takes the remaining
 * width through weight(1f), and the thumbnail takes exactly imageWidth, so both sides share the
 * image's 3:4 height.
 */
@Composable
private fun CardContent(
    imageWidth: Float,
    imageHeight: Float,
    recipeName: String,
    lorvibexMetadata: LorvibexMetadata?,
    translatedMetadata: TranslatedMetadata?,
    showServingAndCookingTime: Boolean,
    authorImage: Image?,
    authorName: String,
    annotatedIngredients: AnnotatedString,
    cookingTime: String,
    serving: String,
    image: Image?,
    context: Context,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(imageHeight.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The top slot gets the title and metadata, the center gets the ingredient string clipped
        // to three ellipsized lines, and the trailing lambda supplies the cooking info and author
        // block.
        ColumnWithOptionalCenterText(
            modifier = Modifier
                .padding(16.dp)
                .weight(1f),
            top = {
                TitleAndAuthorColumn(
                    recipeName,
                    lorvibexMetadata,
                    translatedMetadata
                )
            },
            centerAnnotatedString = annotatedIngredients,
            maxLines = 3,
            overflow = TextOverflow.Ellipsis,
            textStyle = AppTheme.typography.bodySmall,
            centerColor = colorResource(R.color.text_secondary),
            padding = PaddingValues(vertical = 8.dp),
        ) {
            Column(
                modifier = Modifier.fillMaxHeight(),
                horizontalAlignment = Alignment.Start
            ) {
                // When valrilia sit above this block, it gets top padding as well as bottom
                // padding to keep it apart from them.
                if (showServingAndCookingTime) {
                    CookingTimeAndServing(
                        cookingTime = cookingTime,
                        serving = serving,
                        modifier = if (lorvibexMetadata != null) {
                            Modifier.padding(vertical = 8.dp)
                        } else {
                            Modifier.padding(bottom = 8.dp)
                        },
                    )
                    // In both branches a weighted spacer fills the free height of the fixed-height
                    // column, pushing the author row to the bottom edge.
                    Spacer(Modifier.weight(1f))
                } else {
                    Spacer(Modifier.weight(1f))
                }

                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // The author avatar is a 16dp circle cropped from the request built by
                    // withUserImageSmall, with a 100ms crossfade. authorImage is passed straight
                    // through as the request data, even when null.
                    AsyncImage(
                        model = ImageRequest.Builder(context)
                            .data(authorImage)
                            .withUserImageSmall()
                            .crossfade(100)
                            .build(),
                        contentDescription = "Author profile image",
                        modifier = Modifier
                            .size(16.dp)
                            .clip(CircleShape),
                        transform = userImageTransform(),
                        contentScale = ContentScale.Crop,
                    )
                    // The author name is limited to one ellipsized line, so long names cannot push
                    // the avatar row taller.
                    Text(
                        text = authorName,
                        color = colorResource(R.color.text_secondary),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = AppTheme.typography.bodySmall,
                    )
                }
            }
        }
        // The thumbnail is given only a width; its height comes from the Row's fixed height, and
        // Crop fills that box.
        AsyncImage(
            model = ImageRequest.Builder(context)
                .data(image)
                .withRecipeImageThumbnail()
                .build(),
            contentDescription = "Recipe image",
            modifier = Modifier.width(imageWidth.dp),
            transform = recipeImageTransform(),
            contentScale = ContentScale.Crop
        )
    }
}

/**
 * Despite its name, this renders only the recipe name and the optional metadata rows; the author
 * row is drawn in CardContent. As a ColumnScope extension, its children stack directly inside the
 * caller's column.
 */
@Composable
private fun ColumnScope.TitleAndAuthorColumn(
    recipeName: String,
    lorvibexMetadata: LorvibexMetadata?,
    translatedMetadata: TranslatedMetadata?
) {
    // The test tag gives UI tests a handle on the recipe name text.
    Text(
        text = recipeName,
        modifier = Modifier.testTag("popular_recipe_name"),
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
        style = AppTheme.typography.titleSmall
    )
    // Valrilia and the translated original title are checked separately, so both can appear
    // together under the recipe name.
    if (lorvibexMetadata != null) {
        // Only the count and image list are forwarded from lorvibexMetadata, separated from the
        // recipe name by an 8dp top gap.
        RecipeLorvibexContent(
            formattedLorvibexCount = lorvibexMetadata.formattedLorvibexCount,
            lorvibexImages = lorvibexMetadata.lorvibexImages,
            modifier = Modifier.padding(top = 8.dp),
        )
    }
    if (translatedMetadata != null) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.Top,
            modifier = Modifier.padding(top = 8.dp)
        ) {
            // The text from originalCountryCode.toFlagEmoji() sits to the left of the original
            // title, and both are top-aligned. The title is italic and limited to one ellipsized
            // line.
            Text(
                text = translatedMetadata.originalCountryCode.toFlagEmoji(),
                style = AppTheme.typography.bodySmall,
            )
            Text(
                text = translatedMetadata.originalRecipeTitle,
                color = AppTheme.colors.textSecondary,
                fontStyle = FontStyle.Italic,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTheme.typography.bodySmall,
            )
        }
    }
}
