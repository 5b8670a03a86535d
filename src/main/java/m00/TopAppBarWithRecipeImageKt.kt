package m00

import android.os.Build
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.blur
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.lerp
import app.coil.imageRequestOf
import app.coil.recipeImageTransform
import app.mise.compose.AppTheme2
import coil3.compose.AsyncImage
import com.torvera.android.entity.MediaAttachment
import feedback.size.ImageSize

/**
 * Single-line title shown in the collapsed bar, in the small title style.
 */
@Composable
private fun TopAppBarTitle(title: String, modifier: Modifier = Modifier) {
    Text(
        text = title,
        modifier = modifier,
        color = Color.White,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
        style = AppTheme2.typography.titleSmall,
    )
}

/**
 * Title in the large style stacked over a subtitle in the small style.
 */
@Composable
private fun TopAppBarTitleWithSubtitle(title: String, subtitle: String, modifier: Modifier = Modifier) {
    Column(modifier = modifier) {
        Text(
            text = title,
            color = Color.White,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            style = AppTheme2.typography.titleLarge,
        )
        Text(
            text = subtitle,
            color = Color.White,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            style = AppTheme2.typography.titleSmall,
        )
    }
}

/**
 * A bar that shrinks from a tall image to a plain top bar as scrollBehavior collapses. Blur, the
 * title and the bar height all follow collapsedFraction, from 0 (expanded) to 1 (collapsed).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TopAppBarWithRecipeImage(
    title: String,
    mediaAttachments: List<MediaAttachment>,
    scrollBehavior: TopAppBarScrollBehavior,
    onImageClicked: () -> Unit,
    navigationIcon: @Composable () -> Unit,
    actions: @Composable RowScope.() -> Unit,
    modifier: Modifier = Modifier,
    maxBlurRadius: Float = 6.0f,
    blurStartFraction: Float = 0.8f,
    titleAppearFraction: Float = 0.9f,
    imageSize: ImageSize = ImageSize.RECIPE_IMAGE,
    imageHeightRatio: Float = 1.15f,
    subtitle: String? = null,
    alwaysShowTitle: Boolean = false,
    onTitleClicked: (() -> Unit)? = null,
    isClickable: Boolean = true,
) {
    val density = LocalDensity.current
    val statusBarHeight = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
    // The collapsed height covers the bar plus the status bar. For example, a 64 dp bar under a
    // 24 dp status bar collapses to 88 dp.
    val collapsedHeight = TopAppBarDefaults.TopAppBarExpandedHeight + statusBarHeight
    // Read once here, so the blur, height and title alpha all use the same fraction in one pass.
    val collapsedFraction = scrollBehavior.state.collapsedFraction
    // The image is never taller than 60% of the window height
    val maxImageHeight = LocalConfiguration.current.screenHeightDp.dp * 0.6f
    BoxWithConstraints(modifier = modifier.fillMaxWidth()) {
        val expandedHeight = minOf(maxWidth * imageHeightRatio, maxImageHeight).coerceAtLeast(collapsedHeight)
        // The bar may collapse by exactly the difference of the two heights.
        val heightOffsetLimit = with(density) { (collapsedHeight - expandedHeight).toPx() }
        SideEffect {
            if (scrollBehavior.state.heightOffsetLimit != heightOffsetLimit) {
                scrollBehavior.state.heightOffsetLimit = heightOffsetLimit
            }
        }
        // The end states use the exact heights, not the interpolated result.
        val height = when (collapsedFraction) {
            1.0f -> collapsedHeight
            0.0f -> expandedHeight
            else -> lerp(expandedHeight, collapsedHeight, collapsedFraction)
        }
        Box(modifier = Modifier.fillMaxWidth().height(height)) {
            // The image blurs in once the bar is past the blur start fraction: the radius grows
            // linearly from zero, to maxBlurRadius at full collapse (the divisor is fixed at 0.2).
            val blurRadius = if (collapsedFraction > blurStartFraction && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                ((collapsedFraction - blurStartFraction) * maxBlurRadius / 0.2f).dp
            } else {
                0.dp
            }
            // When isClickable is false the image gets no click.
            val imageModifier = Modifier
                .fillMaxSize()
                .blur(blurRadius)
                .let { if (isClickable) it.clickable { onImageClicked() } else it }
            AsyncImage(
                model = imageRequestOf(mediaAttachments.firstOrNull(), imageSize),
                contentDescription = null,
                modifier = imageModifier,
                transform = recipeImageTransform(),
                contentScale = ContentScale.Crop,
            )
            // Gradient behind the top bar, twice the bar's height
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(collapsedHeight * 2)
                    .background(Brush.verticalGradient(listOf(Color.Black.copy(alpha = 0.5f), Color.Transparent))),
            )
            // Title clicks go to onTitleClicked when it is given and fall back to onImageClicked.
            val titleModifier = if (isClickable) {
                Modifier.clickable { onTitleClicked?.invoke() ?: onImageClicked() }
            } else {
                Modifier
            }
            TopAppBar(
                title = {
                    // The title is left out until collapsedFraction is strictly above
                    // titleAppearFraction, unless alwaysShowTitle is set; it then fades in over
                    // the last part of the collapse (the 0.1 divisor is fixed).
                    if (alwaysShowTitle || collapsedFraction > titleAppearFraction) {
                        val titleAlpha = if (alwaysShowTitle) 1.0f else (collapsedFraction - titleAppearFraction) / 0.1f
                        if (subtitle != null) {
                            TopAppBarTitleWithSubtitle(title, subtitle, titleModifier.alpha(titleAlpha.coerceIn(0f, 1f)))
                        } else {
                            TopAppBarTitle(title, titleModifier.alpha(titleAlpha.coerceIn(0f, 1f)))
                        }
                    }
                },
                modifier = Modifier.padding(top = statusBarHeight),
                navigationIcon = navigationIcon,
                actions = actions,
                // The bar itself gets zero insets; the status bar gap is the padding above.
                windowInsets = WindowInsets(0, 0, 0, 0),
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = Color.Transparent,
                    scrolledContainerColor = Color.Transparent,
                    navigationIconContentColor = Color.White,
                    titleContentColor = Color.White,
                    actionIconContentColor = Color.White,
                ),
            )
        }
    }
}
