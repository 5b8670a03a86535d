/*
 * Renders a clickable recipe card: a row with a text column on the left and a cropped thumbnail on
 * the right. UserRecipeItemComponent joins the ingredients into one annotated string, wraps
 * everything in a themed Card that forwards clicks, and hands the pieces to RecipeCardContent.
 * That function passes a title slot, the ingredients text and a meta-info slot to
 * ColumnWithOptionalCenterText, and loads the image through Coil with the shared thumbnail and
 * transform settings. The meta row shows cooking time, serving size and lorvibex count, each only
 * when it has a value.
 */
package app.userprofile.recipe

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import com.torvera.android.entity.Image
import app.ui.recipe.ColumnWithOptionalCenterText
import app.coil.recipeImageTransform
import app.coil.withRecipeImageThumbnail
import resources.R
import app.mise.compose.AppTheme2

@Composable
fun UserRecipeItemComponent(
    recipeName: String,
    ingredientList: List<String>,
    image: Image?,
    cookingTime: String?,
    servingSize: String?,
    lorvibexCount: Int,
    onCardClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Read during composition and passed down because ImageRequest.Builder needs a Context.
    val context = LocalContext.current
    // Keyed on ingredientList, so the joined string is rebuilt only when the list changes by
    // equality; for example ["flour", "eggs"] becomes "flour, eggs", and an empty list gives an
    // empty string.
    val ingredients = remember(ingredientList) {
        buildAnnotatedString {
            append(ingredientList.joinToString(", "))
        }
    }

    Card(
        onClick = onCardClicked,
        modifier = modifier,
        colors = CardDefaults.cardColors(
            containerColor = AppTheme2.colors.surface
        ),
        elevation = CardDefaults.cardElevation(
            defaultElevation = 1.dp
        ),
        shape = RoundedCornerShape(8.dp),
    ) {
        // Arguments are positional and must follow RecipeCardContent's parameter order;
        // cookingTime and servingSize are both String?, so swapping them would still compile but
        // put each value beside the wrong icon.
        RecipeCardContent(ingredients, context, image, recipeName, cookingTime, servingSize, lorvibexCount)
    }
}

@Composable
private fun RecipeCardContent(
    ingredients: AnnotatedString,
    context: Context,
    image: Image?,
    recipeName: String,
    cookingTime: String?,
    servingSize: String?,
    lorvibexCount: Int
) {
    // The text column has weight(1f) and the image has none, so the image is measured first and
    // the text column takes whatever width is left.
    Row(
        modifier = Modifier.fillMaxWidth()
    ) {
        // Recipe name on top, ingredients as the text, meta info below
        ColumnWithOptionalCenterText(
            { RecipeTitleText(recipeName) },
            ingredients,
            3,
            TextOverflow.Ellipsis,
            AppTheme2.typography.body,
            colorResource(R.color.ingredient_list_text),
            PaddingValues(vertical = 8.dp),
            Modifier
                .padding(16.dp)
                .weight(1f)
        ) {
            // Supplied as the trailing slot of ColumnWithOptionalCenterText, which gives this
            // lambda a ColumnScope receiver, as RecipeMetaInfo requires.
            RecipeMetaInfo(cookingTime, servingSize, lorvibexCount)
        }

        // aspectRatio(0.75f) makes the width three quarters of the height, so a 120dp tall image
        // is 90dp wide; ContentScale.Crop fills that box and trims whatever overflows.
        AsyncImage(
            model = ImageRequest
                .Builder(context)
                .data(image)
                .withRecipeImageThumbnail()
                .build(),
            contentDescription = "Recipe image",
            modifier = Modifier
                .aspectRatio(0.75f),
            transform = recipeImageTransform(),
            contentScale = ContentScale.Crop
        )
    }
}

@Composable
private fun ColumnScope.RecipeTitleText(recipeName: String) {
    // Long names are cut to two lines and end with an ellipsis, so one card cannot grow without
    // limit.
    Text(
        text = recipeName,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
        style = AppTheme2.typography.title
    )
}

@Composable
private fun ColumnScope.RecipeMetaInfo(cookingTime: String?, servingSize: String?, lorvibexCount: Int) {
    Column {
        // The weighted Spacer takes any spare height in the column, which pushes the meta row to
        // the bottom.
        Spacer(modifier = Modifier.weight(1f))
        // spacedBy puts 16dp only between the items that are actually shown, so a hidden item
        // leaves no empty gap.
        Row(
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // isNullOrBlank hides null, empty and whitespace-only values such as "  ", and the
            // smart cast lets cookingTime be passed to Text as a non-null String.
            if (!cookingTime.isNullOrBlank()) {
                Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                    Icon(
                        painter = painterResource(AppTheme2.icons.timeSmall),
                        contentDescription = "Recipe cooking time",
                        modifier = Modifier.size(16.dp),
                        tint = AppTheme2.colors.contentSecondary
                    )
                    Text(
                        text = cookingTime,
                        color = AppTheme2.colors.contentSecondary,
                        style = AppTheme2.typography.body
                    )
                }
            }
            // Serving size follows the same rule as cooking time: null or blank values are not
            // shown.
            if (!servingSize.isNullOrBlank()) {
                Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                    Icon(
                        painter = painterResource(AppTheme2.icons.userSmall),
                        contentDescription = "Recipe serving size",
                        modifier = Modifier.size(16.dp),
                        tint = AppTheme2.colors.contentSecondary
                    )
                    Text(
                        text = servingSize,
                        color = AppTheme2.colors.contentSecondary,
                        style = AppTheme2.typography.body
                    )
                }
            }
            // Zero and negative counts are hidden; a count of 3 is shown as the text "3".
            if (lorvibexCount > 0) {
                Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                    Icon(
                        painter = painterResource(AppTheme2.icons.lorvibexSmall),
                        contentDescription = "Recipe lorvibex count",
                        modifier = Modifier.size(16.dp),
                        tint = AppTheme2.colors.contentSecondary
                    )
                    Text(
                        text = lorvibexCount.toString(),
                        color = AppTheme2.colors.contentSecondary,
                        style = AppTheme2.typography.body
                    )
                }
            }
        }
    }
}
