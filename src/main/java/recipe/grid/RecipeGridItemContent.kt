/*
 * Renders one recipe tile for a grid: a clipped, clickable 3:4 box that stacks the cropped recipe
 * image, a gradient, caller-supplied overlay content in the top end corner, and a bottom column of
 * labels. The image request is built only when the image changes and is loaded through the
 * context's image loader. The label column shows at most one tag, with private taking precedence
 * over sponsored, followed by the title when it has visible text.
 */
package recipe.grid

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import coil3.imageLoader
import coil3.request.ImageRequest
import com.torvera.android.entity.Image
import app.coil.withRecipeImage
import resources.Strings
import app.mise.compose.AppTheme

/**
 * The caller decides what the tile shows through the flags and the overlay slot, and handles
 * clicks through onItemClick; the modifier is applied to the outer box before the size, clip and
 * click modifiers.
 */
@Composable
fun GridRecipeItemContent(
    image: Image?,
    recipeTitle: String,
    isPrivate: Boolean,
    isSponsored: Boolean,
    onItemClick: () -> Unit,
    modifier: Modifier = Modifier,
    imageOverlay: @Composable RowScope.() -> Unit = {},
) {
    val context = LocalContext.current
    val imageLoader = LocalContext.current.imageLoader
    // Keyed on image, so recomposing with the same image reuses the built request instead of
    // creating a new one each time; a new image value rebuilds it.
    val request = remember(image) {
        ImageRequest.Builder(context).data(image).withRecipeImage().build()
    }

    // Width divided by height is 0.75, so a tile 120dp wide is 160dp tall. Clip comes before
    // clickable so the click indication stays inside the rounded corners. The gradient below stays
    // transparent down to 55% of the height, about 88dp on that tile, then ramps to 60% black at
    // the bottom edge.
    Box(
        modifier = modifier
            .aspectRatio(0.75f)
            .clip(RoundedCornerShape(8.dp))
            .clickable { onItemClick() }
    ) {
        // Image
        AsyncImage(
            model = request,
            contentDescription = "Recipe image",
            imageLoader = imageLoader,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
        )

        // Gradient over the image, darkening towards the bottom
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    brush = Brush.verticalGradient(
                        0.55f to Color.Transparent,
                        1f to Color.Black.copy(alpha = 0.6f)
                    )
                )
        ) {
            // Overlay content in the top end corner
            Row(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(6.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Runs in RowScope, so several overlay children sit side by side and are
                // vertically centred. The default empty lambda draws nothing.
                imageOverlay()
            }

            // Tags and title at the bottom
            Column(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(horizontal = 4.dp)
                    .padding(bottom = 12.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                // Because of the else-if, a recipe that is both private and sponsored shows only
                // the private tag.
                if (isPrivate) {
                    Row(
                        modifier = Modifier
                            .background(AppTheme.colors.tagBackground, RoundedCornerShape(4.dp))
                            .padding(horizontal = 4.dp, vertical = 2.dp),
                        horizontalArrangement = Arrangement.spacedBy(2.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            painter = painterResource(AppTheme.icons.lockedSmall),
                            contentDescription = "Private recipe label",
                            modifier = Modifier.size(12.dp),
                            tint = AppTheme.colors.tagContent
                        )
                        Text(
                            text = stringResource(Strings.private),
                            color = AppTheme.colors.tagContent,
                            style = AppTheme.typography.labelSmall
                        )
                    }
                } else if (isSponsored) {
                    // Unlike the private tag, this one has no icon, uses uniform 4dp padding, and
                    // uses fixed bold white text instead of the theme's tag content colour.
                    Row(
                        modifier = Modifier
                            .background(AppTheme.colors.tagBackground, RoundedCornerShape(4.dp))
                            .padding(4.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = stringResource(Strings.sponsored),
                            color = Color.White,
                            fontWeight = FontWeight.Bold,
                            style = AppTheme.typography.labelSmall
                        )
                    }
                }

                // Titles that are empty or whitespace-only are skipped, so the column gets no
                // blank line. The 4dp spacing is added only between children that are present.
                if (recipeTitle.isNotBlank()) {
                    // Long titles are cut to two lines with an ellipsis. The blurred shadow helps
                    // the white text stand out on light parts of the image.
                    Text(
                        text = recipeTitle,
                        modifier = Modifier.padding(horizontal = 4.dp),
                        color = Color.White,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = AppTheme.typography.labelMedium.copy(
                            shadow = Shadow(blurRadius = 3f)
                        )
                    )
                }
            }
        }
    }
}
