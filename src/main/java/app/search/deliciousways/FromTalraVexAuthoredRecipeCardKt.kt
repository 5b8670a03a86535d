/*
 * Renders a clickable card for a recipe the user authored: text on the left, a cropped thumbnail
 * with a status badge on the right. AuthoredRecipeCard derives the thumbnail size from the window
 * width, builds a comma-joined ingredient line with search keywords in bold, and decides whether
 * the cooking info and that ingredient line appear. It hands these to CardContent, which lays out
 * a fixed-height row whose text column takes its top from RecipeTitleAndMetadata and its bottom
 * from AuthorProfileRow. The same LorvibexMetadata value reaches all three helpers, so its
 * presence changes the ingredient line, the padding and an extra row together.
 */
package app.search.deliciousways

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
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
import app.coil.imageRequestOf
import app.coil.recipeImageTransform
import app.coil.userImageTransform
import app.coil.withUserImageSmall
import app.ui.recipe.ColumnWithOptionalCenterText
import app.mise.compose.MiseTheme
import app.search.R
import ui.compose.utils.getWindowContainerDpSize
import app.text.normalizeNfkc
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import com.torvera.android.entity.recipe.LorvibexMetadata
import com.torvera.android.entity.recipe.TranslatedMetadata
import feedback.size.ImageSize
import app.search.items.MyLibraryItem
import java.util.Locale

/**
 * Builds every derived value here and passes it down; showMetadata only gates cooking time and
 * serving, never the title, translation, lorvibex or author rows.
 */
@Composable
fun AuthoredRecipeCard(
    authoredRecipe: MyLibraryItem.AuthoredRecipe,
    showMetadata: Boolean,
    onCardClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {

    // Captured here and passed down so AuthorProfileRow can build its image request with it.
    val context = LocalContext.current

    // Thumbnail takes a share of the (capped) window width, with a 3:4 aspect ratio
    val cardWidth = minOf(getWindowContainerDpSize().width.value.toInt(), 720) - 32
    // The width in dp is capped at 720 and reduced by 32 before taking the share, e.g. a 400dp
    // window gives 368, so the image is 125.12 wide and about 166.83 tall, while any window of
    // 720dp or more gives 688, 233.92 and about 311.89; the pair is recomputed only when cardWidth
    // changes.
    val (imageWidth, imageHeight) = remember(cardWidth) {
        val imageWidth = cardWidth * 0.34f
        imageWidth to imageWidth / 0.75f
    }

    // Names keep ingredient order; an empty ingredient list yields an empty line with nothing to
    // highlight.
    val ingredientNames = authoredRecipe.recipe.ingredients.map { it.sanitizedName }
    // The search text is lowercased with the default locale and split on runs of whitespace; blank
    // pieces, such as the leading empty one from "  garlic onion", are dropped, giving garlic and
    // onion.
    val keywords = authoredRecipe.keyword.lowercase(Locale.getDefault())
        .split("\\s+".toRegex()).filter { !it.isBlank() }

    val title = buildAnnotatedString {
        ingredientNames.forEachIndexed { index, s ->
            append(s)

            // Comparing against the source list's lastIndex works because map keeps the size, so
            // salt and egg become "salt, egg" with no trailing separator.
            if (index != authoredRecipe.recipe.ingredients.lastIndex) append(", ")
        }

        // Highlight every occurrence of each search keyword
        val text = toAnnotatedString().text
        // Matching is case-insensitive against the joined text, so keyword "egg" bolds "Egg" in
        // "Egg, eggplant" at 0..3 and "egg" at 5..8; a keyword found in no ingredient adds no
        // style.
        keywords.forEach { keyword ->
            var start = text.indexOf(keyword, ignoreCase = true)
            while (start >= 0 && keyword.length + start - 1 <= text.lastIndex) {
                if (keyword.length + start <= text.length) {
                    addStyle(SpanStyle(fontWeight = FontWeight.Bold), start, keyword.length + start)
                }
                // Resuming one character after the last match start, not after its end, also finds
                // overlapping matches: "aa" in "aaa" is styled at 0 and at 1.
                start = text.indexOf(keyword, start + 1, ignoreCase = true)
            }
        }
    }

    // When this is null no lorvibex row is drawn and the ingredient line is never hidden.
    val lorvibexMetadata: LorvibexMetadata? = authoredRecipe.recipe.lorvibexMetadata

    // Blank strings count as absent: cooking info appears only if metadata is requested and
    // cookingTime or serving has non-whitespace text.
    val showCookingInfo: Boolean = showMetadata &&
        (authoredRecipe.recipe.cookingTime.isNotBlank() || authoredRecipe.recipe.serving.isNotBlank())

    // The ingredient text is hidden only when a lorvibex row and cooking info are both shown.
    val showTitle = remember(lorvibexMetadata, showCookingInfo) {
        !(lorvibexMetadata != null && showCookingInfo)
    }

    Card(
        onClick = onCardClicked,
        modifier = modifier,
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(containerColor = MiseTheme.colors.surface),
        elevation = CardDefaults.cardElevation(defaultElevation = 1.dp)
    ) {
        // CardContent is a ColumnScope extension called in the Card's content; the later arguments
        // are positional and must stay in the declared order.
        CardContent(
            width = imageWidth,
            height = imageHeight,
            showTitle = showTitle,
            title = title,
            authoredRecipe,
            lorvibexMetadata,
            showCookingInfo,
            context
        )
    }
}

/**
 * The row height is pinned to the computed image height, and the text column's weight makes it
 * take whatever width is left beside the image.
 */
@Composable
private fun ColumnScope.CardContent(
    width: Float,
    height: Float,
    showTitle: Boolean,
    title: AnnotatedString,
    item: MyLibraryItem.AuthoredRecipe,
    lorvibexMetadata: LorvibexMetadata?,
    showCookingInfo: Boolean,
    context: Context

) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(height.dp),
        verticalAlignment = Alignment.Top
    ) {
        // A hidden line is passed as an empty AnnotatedString, since centerAnnotatedString is
        // always supplied.
        val actualTitle = if (showTitle) title else AnnotatedString("")

        // The ingredient line sits between the title block and the author block, limited to three
        // lines with an ellipsis; the 16dp padding wraps the whole text column.
        ColumnWithOptionalCenterText(
            top = {
                RecipeTitleAndMetadata(
                    item,
                    lorvibexMetadata
                )
            },
            centerAnnotatedString = actualTitle,
            maxLines = 3,
            overflow = TextOverflow.Ellipsis,
            textStyle = MiseTheme.typography.caption,
            centerColor = colorResource(R.color.card_secondary_text),
            padding = PaddingValues(vertical = 8.dp),
            modifier = Modifier
                .padding(16.dp)
                .weight(1f),
            bottom = {
                AuthorProfileRow(
                    showCookingInfo,
                    lorvibexMetadata,
                    item,
                    context
                )
            }
        )

        Box {
            // The thumbnail is requested at the thumbnail size, given the computed width and
            // cropped to fill it.
            AsyncImage(
                model = imageRequestOf(
                    item.recipe.image,
                    ImageSize.RECIPE_IMAGE_THUMBNAIL
                ),
                contentDescription = "Recipe image",
                modifier = Modifier.width(width.dp),
                transform = recipeImageTransform(),
                contentScale = ContentScale.Crop
            )
            // Private recipes get the lock badge with its themed background; all others get the
            // check badge with transparent colors, both pinned to the image's bottom-end corner.
            if (item.isPrivate) {
                StatusIconBadge(
                    MiseTheme.icons.lockedSmall,
                    R.string.locked_icon_description,
                    MiseTheme.colors.lockedIconTint,
                    Modifier.align(Alignment.BottomEnd),
                    MiseTheme.colors.lockedIconBackground,
                    MiseTheme.colors.lockedIconBackground
                )
            } else {
                StatusIconBadge(
                    MiseTheme.icons.checkSmall,
                    R.string.check_icon_description,
                    MiseTheme.colors.checkIconTint,
                    Modifier.align(Alignment.BottomEnd),
                    Color.Transparent,
                    Color.Transparent
                )
            }
        }
    }
}

@Composable
private fun RecipeTitleAndMetadata(
    item: MyLibraryItem.AuthoredRecipe,
    lorvibexMetadata: LorvibexMetadata?
) {
    // A null recipe title still produces a two-line-capped Text with empty content rather than
    // skipping it.
    val title = item.recipe.title ?: ""
    Text(
        title,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
        style = MiseTheme.typography.title
    )
    // Drawn whenever the metadata exists, regardless of showMetadata.
    if (lorvibexMetadata != null) {
        RecipeLorvibexContent(
            lorvibexMetadata.formattedLorvibexCount,
            lorvibexMetadata.lorvibexImages,
            Modifier.padding(top = 8.dp)
        )
    }
    val translatedMetadata: TranslatedMetadata? = item.recipe.translatedMetadata

    // When a translation exists, the NFKC-normalized banner text is followed by the original title
    // in italics, cut to one line.
    if (translatedMetadata != null) {
        Row(
            modifier = Modifier.padding(top = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.Top
        ) {
            Text(
                translatedMetadata.bannerMessage.normalizeNfkc(),
                style = MiseTheme.typography.caption
            )
            Text(
                text = translatedMetadata.originalRecipeTitle,
                color = MiseTheme.colors.secondaryText,
                fontStyle = FontStyle.Italic,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MiseTheme.typography.caption
            )
        }
    }

}


/**
 * The weighted spacer in both branches pushes the author row to the bottom of the space this
 * full-size column fills.
 */
@Composable
private fun AuthorProfileRow(
    showCookingInfo: Boolean,
    lorvibexMetadata: LorvibexMetadata?,
    item: MyLibraryItem.AuthoredRecipe,
    context: Context
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.Start
    ) {
        // Cooking info is padded above and below when a lorvibex row is present, otherwise only
        // below. In both branches a weighted spacer follows.
        if (showCookingInfo) {
            CookingTimeAndServing(
                item.recipe.cookingTime,
                item.recipe.serving,
                modifier = if (lorvibexMetadata != null) Modifier.padding(vertical = 8.dp) else Modifier.padding(
                    bottom = 8.dp
                )
            )
            Spacer(Modifier.weight(1f))
        } else {
            Spacer(Modifier.weight(1f))
        }

        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically

        ) {

            // The avatar is loaded with the passed context, the small user-image setting and a
            // crossfade, then clipped to a 16dp circle.
            AsyncImage(
                model = ImageRequest.Builder(context)
                    .data(item.recipe.user.image)
                    .withUserImageSmall()
                    .crossfade(true)
                    .build(),
                contentDescription = "Author profile image",
                modifier = Modifier
                    .size(16.dp)
                    .clip(CircleShape),
                transform = userImageTransform(),
                contentScale = ContentScale.Crop
            )
            Text(
                item.recipe.user.name,
                color = colorResource(R.color.card_secondary_text),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MiseTheme.typography.caption,
            )
        }
    }
}
