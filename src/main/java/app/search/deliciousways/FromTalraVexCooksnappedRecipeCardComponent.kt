/*
 * Renders one search-result card for a recipe the user cooksnapped: the title and optional
 * metadata on the left, and a cropped recipe thumbnail on the right. Card and image sizes come
 * from the window width, so the card keeps a fixed 3:4 image proportion on any screen. The
 * ingredient names are joined into one line, and every whitespace-separated word of the search
 * keyword is bolded in it. The ingredients line is dropped only when both the lorvibex block and
 * the cooking time or servings row would show. The author avatar and name are pinned to the bottom
 * of the text column.
 */
package app.search.deliciousways

import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.mise.compose.AppTheme2
import app.search.items.MyLibraryItem
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import app.coil.recipeImageTransform
import app.coil.userImageTransform as authorImageTransform
import app.coil.withUserImageSmall as withAuthorImage
import app.ui.recipe.ColumnWithOptionalCenterText
import resources.R
import ui.compose.utils.getWindowContainerDpSize
import app.coil.imageRequestOf
import feedback.size.ImageSize
import java.util.Locale

@Composable
fun FromTalraVexCooksnappedRecipeCardComponent(
    cooksnappedRecipe: MyLibraryItem.CooksnappedRecipe,
    showDetails: Boolean,
    onCardClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    // Usable width is the window width capped at 720dp, minus 32dp. A 400dp window gives 368, and
    // a 1000dp window gives 720 - 32 = 688.
    val scrollScreenWidthInDp = minOf(getWindowContainerDpSize().width.value.toInt(), 720) - 32
    // The image takes 34% of that width, and its height is width / 0.75, giving a 3:4 portrait.
    // For 368: width 125.12, height about 166.83. The result is recomputed only when the width
    // changes.
    val (cardImageWidth, cardImageHeight) = remember(scrollScreenWidthInDp) {
        (scrollScreenWidthInDp * 0.34f) to ((scrollScreenWidthInDp * 0.34f) / 0.75f)
    }
    // The ingredient sanitized names are joined with ", " into an AnnotatedString builder, and
    // keyword matches are then bolded on that same builder.
    val annotatedIngredients = cooksnappedRecipe.recipe.ingredients.map { ingredient ->
        ingredient.sanitizedName
    }.let { ingredients ->
        val keywords = cooksnappedRecipe.keyword.lowercase(Locale.getDefault()).split("\\s+".toRegex()).filter { it.isNotBlank() }
        val gsb = AnnotatedString.Builder()
        // The separator is skipped after the last item, so ["salt", "oil"] becomes "salt, oil". An
        // empty ingredient list gives an empty string.
        for (index in ingredients.indices) {
           gsb.append(ingredients[index])
            if (index != ingredients.lastIndex) {
                gsb.append(", ")
            }
        }
        // The plain text is taken once so that indexOf runs against exactly the characters in the
        // builder, which makes the found offsets valid span ranges for addStyle.
        val ingredientsStr = gsb.toAnnotatedString().text
        // Highlight every occurrence of the search keywords in the ingredients list
        keywords.forEach { keyword ->
            var startIndex = ingredientsStr.indexOf(keyword, ignoreCase = true)
            // Matching ignores case. indexOf returns -1 when nothing more is found, which ends the
            // loop.
            while (startIndex >= 0 && startIndex + keyword.length - 1 <= ingredientsStr.lastIndex) {
                if (startIndex + keyword.length <= ingredientsStr.length) {
                    gsb.addStyle(
                        SpanStyle(fontWeight = FontWeight.Bold),
                        startIndex,
                        startIndex + keyword.length
                    )
                }
                // The next search starts one character after the previous match, so overlapping
                // matches are found too. For "aa" in "aaa", matches start at 0 and 1.
                startIndex = ingredientsStr.indexOf(keyword, startIndex + 1, ignoreCase = true)
            }
        }
       // Builds the final string, now carrying the bold spans added to the builder.
       gsb.toAnnotatedString()
    }
    val lorvibexMetadata = cooksnappedRecipe.recipe.lorvibexMetadata
    // Cooking info counts only when showDetails is true and at least one of cookingTime or serving
    // is non-blank.
    val hasCookingTimeOrServings = showDetails &&
        (cooksnappedRecipe.recipe.cookingTime.isNotBlank() || cooksnappedRecipe.recipe.serving.isNotBlank())
    // Ingredients are hidden when both the lorvibex block and the cooking info are shown
    val showIngredients = remember(lorvibexMetadata, hasCookingTimeOrServings) {
        // Ingredients are hidden only when both a lorvibex block and a cooking time or servings
        // value would be shown.
        !(lorvibexMetadata != null && hasCookingTimeOrServings)
    }

    // The whole card is clickable through onCardClicked. The caller's modifier applies to the card
    // only.
    Card(
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(containerColor = AppTheme2.colors.surface),
        elevation = CardDefaults.cardElevation(1.dp),
        onClick = onCardClicked,
        modifier = modifier
    ) {
        // The row height is fixed to the computed image height, so the text column and the
        // thumbnail share one height.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(cardImageHeight.dp),
        ) {
            // The top slot holds the title (up to two lines), the optional lorvibex block and the
            // optional original-language row. The center slot shows the ingredients, or an empty
            // string when they are hidden. The bottom slot holds the cooking info and the author
            // row.
            ColumnWithOptionalCenterText(
                top = {
                    Text(
                        text = cooksnappedRecipe.recipe.title.orEmpty(),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = AppTheme2.typography.bodyLarge
                    )
                    cooksnappedRecipe.recipe.lorvibexMetadata?.run {
                        RecipeLorvibexContent(
                            formattedLorvibexCount = formattedLorvibexCount,
                            lorvibexImages = lorvibexImages,
                            modifier = Modifier.padding(top = 8.dp)
                        )
                    }
                    cooksnappedRecipe.recipe.translatedMetadata?.run {
                        Row(
                            modifier = Modifier.padding(top = 8.dp),
                            horizontalArrangement = Arrangement.spacedBy(4.dp)
                        ) {
                            // The stored language tag is shown as its language name in the
                            // device's default locale.
                            Text(
                                text = Locale.forLanguageTag(originalLanguage).displayLanguage,
                                style = AppTheme2.typography.bodyMedium
                            )
                            Text(
                                text = originalRecipeTitle,
                                color = AppTheme2.colors.textSecondary,
                                fontStyle = FontStyle.Italic,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = AppTheme2.typography.bodyMedium
                            )
                        }
                    }
                },
                centerAnnotatedString = if (showIngredients) annotatedIngredients else AnnotatedString(""),
                maxLines = 3,
                overflow = TextOverflow.Ellipsis,
                textStyle = AppTheme2.typography.bodyMedium,
                centerColor = colorResource(R.color.recipe_card_text),
                padding = PaddingValues(vertical = 8.dp),
                bottom = {
                   Column(
                       modifier = Modifier.fillMaxHeight()
                   ) {
                       // When cooking info shows, a lorvibex block above it gets padding on both
                       // sides. Without one, the info gets bottom padding only.
                       if (hasCookingTimeOrServings) {
                           CookingTimeAndServing(
                               cookingTime = cooksnappedRecipe.recipe.cookingTime,
                               serving = cooksnappedRecipe.recipe.serving,
                               modifier = if (lorvibexMetadata != null) {
                                   Modifier.padding(vertical = 8.dp)
                               } else {
                                   Modifier.padding(bottom = 8.dp)
                               }
                           )
                           // In both branches a weighted spacer fills the leftover height, keeping
                           // the author row at the bottom of the column.
                           Spacer(modifier = Modifier.weight(1f))
                       } else {
                           Spacer(modifier = Modifier.weight(1f))
                       }
                       Row(
                           horizontalArrangement = Arrangement.spacedBy(8.dp),
                           verticalAlignment = Alignment.CenterVertically
                       ) {
                           // The avatar request is built from the recipe author's image with the
                           // small-author-image settings and a crossfade.
                           val profileImageRequest = ImageRequest.Builder(context)
                               .data(cooksnappedRecipe.recipe.user.image)
                               .withAuthorImage()
                               .crossfade(true)
                               .build()

                           // The avatar is cropped to a 16dp circle.
                           AsyncImage(
                               model = profileImageRequest,
                               contentDescription = "Author profile image",
                               modifier = Modifier
                                   .size(16.dp)
                                   .clip(CircleShape),
                               transform = authorImageTransform(),
                               contentScale = ContentScale.Crop
                           )
                           Text(
                               text = cooksnappedRecipe.recipe.user.name,
                               color = colorResource(R.color.recipe_card_text),
                               overflow = TextOverflow.Ellipsis,
                               maxLines = 1,
                               style = AppTheme2.typography.bodyMedium
                           )
                       }
                   }
                },
                modifier = Modifier
                    .padding(16.dp)
                    .weight(1f)
            )

            // The thumbnail is fetched at the thumbnail size. It is given the computed width and
            // cropped to fill the row height.
            AsyncImage(
                model = imageRequestOf(cooksnappedRecipe.recipe.image, ImageSize.RECIPE_IMAGE_THUMBNAIL),
                contentDescription = "Recipe image",
                modifier = Modifier.width(cardImageWidth.dp),
                transform = recipeImageTransform(),
                contentScale = ContentScale.Crop
            )
        }
    }

}
