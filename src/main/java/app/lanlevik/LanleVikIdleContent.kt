/*
 * Renders a scrolling paywall screen that places a ranked grid of popular recipe images between a
 * top and a bottom purchase call-to-action. LanleVikIdleContent owns the list state and the
 * Android context, and passes them with the callbacks and data into buildLazyColumnContent. That
 * builder adds items in a fixed order: the top pricing or plain button, the rank-1 hero image,
 * ranks 2 and 3 side by side, rows of three for the rest, and finally the bottom pricing or plain
 * button. The PurchaseOption subtype picks which pricing composable each end uses, and after
 * composition an effect warms the image cache for entries not yet on screen.
 */
package app.lanlevik

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import coil.imageLoader
import com.torvera.android.entity.Image as RecipeImage
import com.torvera.android.premium.lanlevik.PurchaseOption
import images.applyDefaults
import images.preloadImage
import images.recipeImageTransform
import premium.standardpaywall.component.jpFreeTrialSubscribeButtonContent
import app.premium.pricing.getDefaultSubscribeButtonContentText
import app.mise.compose.AppTheme

/**
 * The top and bottom buttons get separate callbacks, while every image tap, whatever its rank,
 * goes to the single onRecipeImageClicked; formattedLorvibexCount is only drawn when
 * showLorvibexBadge is true.
 */
@Composable
fun LanleVikIdleContent(
    paywallType: PurchaseOption,
    formattedLorvibexCount: String,
    showLorvibexBadge: Boolean,
    popularRecipeImages: List<RecipeImage>,
    onStartPremiumTopButtonClicked: () -> Unit,
    onStartPremiumBottomButtonClicked: () -> Unit,
    onRecipeImageClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Read here because buildLazyColumnContent runs in the non-composable LazyListScope builder
    // and cannot read LocalContext itself; the same context also feeds the image loader in the
    // preload effect below.
    val context = LocalContext.current
    // Hoisted out of the LazyColumn so the preload effect can read how many list items are laid
    // out.
    val lazyScrollState = rememberLazyListState()
    // The bottom content padding is three times the other sides, so the last item can scroll 72dp
    // clear of the list's bottom edge.
    LazyColumn(
        state = lazyScrollState,
        modifier = modifier,
        contentPadding = PaddingValues(start = 24.dp, top = 24.dp, end = 24.dp, bottom = 72.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        buildLazyColumnContent(
            paywallType = paywallType,
            popularRecipeImages = popularRecipeImages,
            onStartPremiumTopButtonClicked = onStartPremiumTopButtonClicked,
            onRecipeImageClicked = onRecipeImageClicked,
            showLorvibexBadge = showLorvibexBadge,
            formattedLorvibexCount = formattedLorvibexCount,
            context = context,
            onStartPremiumBottomButtonClicked = onStartPremiumBottomButtonClicked
        )
    }

    // Preload the images beyond the number of currently visible items
    LaunchedEffect(popularRecipeImages) {
        // Restarts whenever popularRecipeImages changes by equality. The drop count is the number
        // of visible list items, which are rows and single cards rather than individual images.
        // With 10 images and 4 visible items, images 4 to 9 are preloaded.
        popularRecipeImages.drop(lazyScrollState.layoutInfo.visibleItemsInfo.size).forEach { image ->
            preloadImage(context.imageLoader, context, image)
        }
    }
}

/**
 * Splits popularRecipeImages by index: 0 for the hero card, 1 and 2 for the pair row, and 3 onward
 * for the grid, so each image appears exactly once.
 */
private fun LazyListScope.buildLazyColumnContent(
    paywallType: PurchaseOption,
    popularRecipeImages: List<RecipeImage>,
    onStartPremiumTopButtonClicked: () -> Unit,
    onRecipeImageClicked: () -> Unit,
    showLorvibexBadge: Boolean,
    formattedLorvibexCount: String,
    context: Context,
    onStartPremiumBottomButtonClicked: () -> Unit
) {
    // The top item is always added. Its content depends on the PurchaseOption subtype, and a
    // subtype that matches neither branch leaves the item empty.
    item {
        when (paywallType) {
            is PurchaseOption.Subscription -> {
                premiumPricingItem(
                    paywallType = paywallType,
                    onClick = onStartPremiumTopButtonClicked
                )
            }
            is PurchaseOption.OneTime -> {
                // OneTime gets the plain SubscribeButton built from its pricing text instead of
                // the free-trial content.
                errorMessageItem(paywallType, onStartPremiumTopButtonClicked)
            }
        }
    }

    // The hero item is only added when the list is non-empty, so an empty list skips it entirely.
    popularRecipeImages.firstOrNull()?.let { recipeImage ->
        item {
            rankingItem(
                onClick = onRecipeImageClicked,
                image = recipeImage,
                showLorvibexBadge = showLorvibexBadge,
                formattedLorvibexCount = formattedLorvibexCount
            )
        }
    }
    // Takes the images at indices 1 and 2. A list of 2 images yields one element, and a list of 0
    // or 1 yields none.
    val topThreeRankingImages = popularRecipeImages
        .drop(1)
        .take(2)
    // Unlike the hero, this row is always added, so with fewer than three images it shows slots
    // whose image model is null.
    item {
        topThreeRankingRow(
            onClick = onRecipeImageClicked,
            images = topThreeRankingImages
        )
    }

    val rowItemsCount = 3
    // rowItemsCount serves both as the number of images already shown above (indices 0 to 2) and
    // as the row width. With 8 images, dropping 3 leaves indices 3 to 7, which chunk into [3,4,5]
    // and [6,7], giving two rows.
    val foursRankingImages = popularRecipeImages.drop(rowItemsCount).chunked(rowItemsCount)
    // Each chunk becomes its own lazy item, so only grid rows near the viewport are composed.
    items(foursRankingImages.size) { rowIndex ->
        Row(
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Always draws three weighted boxes, even for a short last chunk, so every cell keeps
            // the same width. In the 8-image example, the second row's third box is an empty but
            // still clickable square.
            repeat(rowItemsCount) { iconIndex ->
                Box(
                    modifier = Modifier
                        .weight(1.0f)
                        .aspectRatio(1.0f)
                        .clip(RoundedCornerShape(4.dp))
                        .clickable(onClick = onRecipeImageClicked)
                ) {
                    // Grid cells build an explicit ImageRequest with applyDefaults, crossfade and
                    // the context's image loader, whereas the ranked images above pass the
                    // RecipeImage straight as the model.
                    foursRankingImages[rowIndex].getOrNull(iconIndex)?.let { recipeImage ->
                        AsyncImage(
                            modifier = Modifier.fillMaxSize(),
                            contentDescription = "Ranking popular recipe image",
                            model = ImageRequest.Builder(context)
                                .data(recipeImage)
                                .applyDefaults()
                                .crossfade(true)
                                .build(),
                            imageLoader = context.imageLoader,
                            transform = recipeImageTransform(),
                            contentScale = ContentScale.Crop
                        )
                    }
                }
            }
        }
    }

    // Mirrors the top item's branch. The bottom helpers cast back to the subtype, so each one must
    // only be called from its matching branch.
    when (paywallType) {
        is PurchaseOption.Subscription -> item {
            bottomPricingItem(paywallType, onStartPremiumBottomButtonClicked)
        }
        is PurchaseOption.OneTime -> item {
            bottomErrorMessageItem(paywallType, onStartPremiumBottomButtonClicked)
        }
    }
}

/**
 * Top pricing block: the premium icon sits above the free-trial subscribe content at full width,
 * with a no-op lambda passed as the third argument.
 */
@Composable
private fun premiumPricingItem(
    paywallType: PurchaseOption.Subscription,
    onClick: () -> Unit
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(
            painter = painterResource(AppTheme.icons.premiumRegular),
            contentDescription = "Premium icon",
            modifier = Modifier.size(46.dp),
            tint = AppTheme.colors.primary
        )
        jpFreeTrialSubscribeButtonContent(
            paywallType.pricingDetail,
            onClick,
            {},
            Modifier.fillMaxWidth()
        )
    }
}

/**
 * Top fallback for OneTime: a SubscribeButton whose label comes from
 * getDefaultSubscribeButtonContentText applied to the pricing detail.
 */
@Composable
private fun errorMessageItem(paywallType: PurchaseOption.OneTime, onClick: () -> Unit) {
    SubscribeButton(
        getDefaultSubscribeButtonContentText(paywallType.pricingDetail),
        onClick
    )
}

/**
 * Rank-1 hero card, wider than tall at 1.7:1, where the whole card is one click target.
 */
@Composable
private fun rankingItem(
    onClick: () -> Unit,
    image: RecipeImage,
    showLorvibexBadge: Boolean,
    formattedLorvibexCount: String,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(1.7f)
            .clip(RoundedCornerShape(4.dp))
            .clickable(onClick = onClick)
    ) {
        AsyncImage(
            modifier = Modifier.fillMaxSize(),
            contentDescription = "Ranking popular recipe image",
            model = image,
            transform = recipeImageTransform(),
            contentScale = ContentScale.Crop
        )
        // Declared after the photo inside the Box, so it is drawn on top of it in the top-start
        // corner.
        Image(
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(8.dp)
                .size(32.dp),
            painter = painterResource(AppTheme.icons.premiumRank1),
            contentDescription = "1st ranking icon"
        )
        // Only the rank 1 image can show the lorvibex badge.
        if (showLorvibexBadge) {
            // Sits in the top-end corner, opposite the rank icon at top start.
            JpLorvibexBadge(
                formattedLorvibexCount = formattedLorvibexCount,
                modifier = Modifier
                    .padding(top = 8.dp, end = 8.dp)
                    .size(92.dp)
                    .align(Alignment.TopEnd)
            )
        }
    }
}

/**
 * Shows ranks 2 and 3 as two equal-width squares sharing one callback. getOrNull gives a null
 * model instead of throwing when the list holds fewer than two images.
 */
@Composable
private fun topThreeRankingRow(
    onClick: () -> Unit,
    images: List<RecipeImage>
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top
    ) {
        Box(
            modifier = Modifier
                .weight(1.0f)
                .aspectRatio(1.0f)
                .clip(RoundedCornerShape(4.dp))
                .clickable(onClick = onClick)
        ) {
            AsyncImage(
                modifier = Modifier.fillMaxSize(),
                contentDescription = "Ranking popular recipe image",
                model = images.getOrNull(0),
                transform = recipeImageTransform(),
                contentScale = ContentScale.Crop
            )
            Image(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(8.dp)
                    .size(32.dp),
                painter = painterResource(AppTheme.icons.premiumRank2),
                contentDescription = "2nd ranking icon"
            )
        }
        Box(
            modifier = Modifier
                .weight(1.0f)
                .aspectRatio(1.0f)
                .clip(RoundedCornerShape(4.dp))
                .clickable(onClick = onClick)
        ) {
            AsyncImage(
                modifier = Modifier.fillMaxSize(),
                contentDescription = "Ranking popular recipe image",
                model = images.getOrNull(1),
                transform = recipeImageTransform(),
                contentScale = ContentScale.Crop
            )
            Image(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(8.dp)
                    .size(32.dp),
                painter = painterResource(AppTheme.icons.premiumRank3),
                contentDescription = "3rd ranking icon"
            )
        }
    }
}

/**
 * Same layout as premiumPricingItem plus a 24dp top gap, but it takes the base type and casts; a
 * non-Subscription argument throws ClassCastException.
 */
@Composable
private fun bottomPricingItem(
    paywallType: PurchaseOption,
    onClick: () -> Unit
) {
    Column(
        modifier = Modifier.padding(top = 24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Icon(
            painter = painterResource(AppTheme.icons.premiumRegular),
            contentDescription = "Premium icon",
            modifier = Modifier.size(46.dp),
            tint = AppTheme.colors.primary
        )
        jpFreeTrialSubscribeButtonContent(
            (paywallType as PurchaseOption.Subscription).pricingDetail,
            onClick,
            {},
            Modifier.fillMaxWidth()
        )
    }
}

/**
 * Bottom fallback with a 24dp top gap. It casts to OneTime, so any other subtype throws
 * ClassCastException.
 */
@Composable
private fun bottomErrorMessageItem(
    paywallType: PurchaseOption,
    onClick: () -> Unit
) {
    SubscribeButton(
        getDefaultSubscribeButtonContentText(
            (paywallType as PurchaseOption.OneTime).pricingDetail
        ),
        onClick,
        Modifier.padding(top = 24.dp)
    )
}
