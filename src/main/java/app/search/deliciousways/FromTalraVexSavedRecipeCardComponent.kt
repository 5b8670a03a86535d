/*
 * Draws one saved recipe as a clickable card. The left column shows the title, optional lorvibex
 * and translation rows, the ingredient list with search keywords in bold, optional cooking time
 * and serving, and the author. The right side shows a cropped thumbnail with a bookmark button
 * over it. The image size comes from the screen width, and the row height follows the image
 * height. Clicks go to the two callbacks, and the component keeps no state beyond remembered
 * derived values.
 */
package app.search.deliciousways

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
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.design.R
import app.coil.imageRequestOf
import feedback.size.ImageSize as ImageVariant
import app.search.items.MyLibraryItem
import bookmark.BookmarkButton
import androidx.compose.foundation.background
import app.ui.recipe.ColumnWithOptionalCenterText
import app.coil.userImageTransform as rememberAvatarImageTransform
import app.coil.recipeImageTransform as rememberRecipeImageTransform
import app.coil.withUserImageSmall
import app.mise.compose.AppTheme
import ui.compose.utils.getWindowContainerDpSize as currentScreenSize
import app.text.toFlagEmoji
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import java.util.Locale
import kotlin.math.min

@Composable
fun FromTalraVexSavedRecipeCardComponent(
    savedRecipe: MyLibraryItem.SavedRecipe,
    isRecipeLorvibexEnabled: Boolean,
    onCardClicked: () -> Unit,
    onBookmarkButtonClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Captured here because the avatar ImageRequest.Builder further down needs a Context.
    val context = LocalContext.current

    // Screen width capped at 720dp, minus the horizontal margins
    val containerWidth = min(currentScreenSize().width.value.toInt(), 720) - 32

    // Recomputed only when the width changes. The height is the width divided by 0.75, so the
    // thumbnail is 3:4. On a 400dp screen, 368 * 0.34 gives about 125.1dp wide and 166.8dp tall.
    // On a 1000dp screen the 720 cap gives 688, so about 233.9 by 311.9.
    val (imageWidth, imageHeight) = remember(containerWidth) {
        (containerWidth * 0.34f).let { it to (it / 0.75f) }
    }

    // The same sanitized names are both shown and searched, so style offsets line up with the
    // displayed text.
    val ingredientNames = savedRecipe.recipe.ingredients.map { it.sanitizedName }
    // The keyword is split on runs of whitespace and blank pieces are dropped, so "Chicken  Rice "
    // becomes ["chicken", "rice"] and an empty keyword is never searched for.
    val keywords = savedRecipe.keyword.lowercase(Locale.getDefault())
        .split(Regex("\\s+"))
        .filter { it.isNotBlank() }

    // Joined with ", ", so ["Tomato", "Basil"] becomes "Tomato, Basil". The keyword "basil" then
    // bolds offsets 8 to 13.
    val highlightedIngredients = buildAnnotatedString {
        ingredientNames.forEachIndexed { index, name ->
            append(name)
            if (index != ingredientNames.lastIndex) {
                append(", ")
            }
        }
        // This snapshot of the text built so far is what the search runs over, so every found
        // index is a valid offset for addStyle.
        val fullText = toAnnotatedString().text

        // Bold every occurrence of a search keyword in the ingredient list
        keywords.forEach { keyword ->
            var startIndex = fullText.indexOf(keyword, ignoreCase = true)
            // Loops while a match exists and the match ends within the text. A miss returns -1 and
            // ends the loop.
            while (startIndex >= 0 && keyword.length + startIndex - 1 <= fullText.lastIndex) {
                val endIndex = startIndex + keyword.length
                if (endIndex <= fullText.length) {
                    addStyle(
                        style = SpanStyle(fontWeight = FontWeight.Bold),
                        start = startIndex,
                        end = endIndex
                    )
                }
                // The next search starts one character after the current match, not after its end,
                // so overlapping matches are found too. For example, "aa" in "aaa" bolds offsets 0
                // to 2 and 1 to 3.
                startIndex = fullText.indexOf(keyword, startIndex + 1, ignoreCase = true)
            }
        }
    }

    val lorvibexMetadata = savedRecipe.recipe.lorvibexMetadata
    // This shadows the parameter. The row counts as enabled only when the caller enables it and at
    // least one of cookingTime or serving is non-blank.
    val isRecipeLorvibexEnabled = isRecipeLorvibexEnabled && (
        savedRecipe.recipe.cookingTime.isNotBlank() || savedRecipe.recipe.serving.isNotBlank()
    )
    // The ingredient text is hidden when both the lorvibex info and cooking time are shown
    val secondaryContent = remember(lorvibexMetadata, isRecipeLorvibexEnabled) {
        // This is keyed on both inputs, so the ingredient text comes back as soon as either the
        // lorvibex metadata or the cooking-time row goes away.
        !(lorvibexMetadata != null && isRecipeLorvibexEnabled)
    }

    // The whole card forwards its clicks to onCardClicked. The bookmark button has its own
    // callback.
    Card(
        onClick = onCardClicked,
        modifier = modifier,
        colors = CardDefaults.cardColors(containerColor = AppTheme.colors.cardBackground),
        elevation = CardDefaults.cardElevation(defaultElevation = 1.dp),
        shape = RoundedCornerShape(8.dp)
    ) {
        // The row height is fixed to the computed image height, so the text column gets exactly
        // that much vertical space.
        Row(modifier = Modifier.fillMaxWidth().height(imageHeight.dp)) {
            // Takes the remaining width next to the thumbnail. When secondaryContent is false, an
            // empty AnnotatedString is passed instead of the ingredient list.
            ColumnWithOptionalCenterText(
                modifier = Modifier.padding(16.dp).weight(1f),
                centerAnnotatedString = if (secondaryContent) highlightedIngredients else AnnotatedString(""),
                maxLines = 3,
                overflow = TextOverflow.Ellipsis,
                textStyle = AppTheme.typography.body,
                centerColor = colorResource(R.color.text_subdued),
                padding = PaddingValues(vertical = 8.dp),
                top = {
                    Text(
                        text = savedRecipe.recipe.title ?: "",
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = AppTheme.typography.title
                    )

                    lorvibexMetadata?.let { metadata ->
                        RecipeLorvibexContent(
                            modifier = Modifier.padding(top = 8.dp),
                            formattedLorvibexCount = metadata.formattedLorvibexCount,
                            lorvibexImages = metadata.lorvibexImages
                        )
                    }

                    savedRecipe.recipe.translatedMetadata?.let { translation ->
                        Row(
                            modifier = Modifier.padding(top = 8.dp),
                            horizontalArrangement = Arrangement.spacedBy(4.dp)
                        ) {
                            // The original country code is turned into a flag emoji and shown
                            // before the italic original title.
                            Text(
                                text = translation.originalCountryCode.toFlagEmoji(),
                                style = AppTheme.typography.body
                            )
                            Text(
                                text = translation.originalRecipeTitle,
                                style = AppTheme.typography.body,
                                color = AppTheme.colors.secondaryText,
                                overflow = TextOverflow.Ellipsis,
                                fontStyle = FontStyle.Italic,
                                maxLines = 1
                            )
                        }
                    }
                },
                bottom = {
                    Column(modifier = Modifier.fillMaxHeight()) {
                        // With the flag on, the cooking-time row comes first. It gets vertical
                        // padding when the lorvibex row is present, and only bottom padding
                        // otherwise. A weighted Spacer follows in both branches, so the author row
                        // always sits at the bottom of the column.
                        if (isRecipeLorvibexEnabled) {
                            CookingTimeAndServing(
                                modifier = if (lorvibexMetadata != null) {
                                    Modifier.padding(vertical = 8.dp)
                                } else {
                                    Modifier.padding(bottom = 8.dp)
                                },
                                cookingTime = savedRecipe.recipe.cookingTime,
                                serving = savedRecipe.recipe.serving
                            )
                            Spacer(modifier = Modifier.weight(1f))
                        } else {
                            Spacer(modifier = Modifier.weight(1f))
                        }
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The author avatar is loaded as a small user image with crossfade,
                            // cropped and clipped to a 16dp circle.
                            AsyncImage(
                                modifier = Modifier.size(16.dp).clip(CircleShape),
                                model = ImageRequest.Builder(context)
                                    .data(savedRecipe.recipe.user.image)
                                    .withUserImageSmall()
                                    .crossfade(true)
                                    .build(),
                                contentDescription = "Author profile image",
                                contentScale = ContentScale.Crop,
                                transform = rememberAvatarImageTransform()
                            )
                            // The author name is kept to one line and ellipsized so it cannot push
                            // the row past the column width.
                            Text(
                                text = savedRecipe.recipe.user.name,
                                overflow = TextOverflow.Ellipsis,
                                style = AppTheme.typography.body,
                                color = colorResource(R.color.text_subdued),
                                maxLines = 1
                            )
                        }
                    }
                }
            )
            // The Box stacks the bookmark button over the thumbnail, aligned to its bottom-end
            // corner.
            Box {
                AsyncImage(
                    modifier = Modifier.width(imageWidth.dp),
                    model = imageRequestOf(savedRecipe.recipe.image, ImageVariant.RECIPE_IMAGE_THUMBNAIL),
                    contentDescription = "Recipe image",
                    contentScale = ContentScale.Crop,
                    transform = rememberRecipeImageTransform()
                )
                // A translucent black circle sits behind the white icon to keep it visible over
                // any image. Its state comes straight from the saved item.
                BookmarkButton(
                    modifier = Modifier.align(Alignment.BottomEnd).background(Color.Black.copy(alpha = 0.3f), CircleShape),
                    bookmarkButtonState = savedRecipe.bookmarkButtonState,
                    onClick = onBookmarkButtonClicked,
                    iconColor = Color.White
                )
            }
        }
    }
}
