/*
 * Renders the search home's top banner as a full-width, tappable image whose height follows the
 * banner's declared pixel size. SearchTopBannerComponent picks one of three private renderers by
 * the banner's subtype. Each renderer computes an aspect ratio, draws a background box, and loads
 * the image into it asynchronously with Coil. A tap hands the original banner object back through
 * onClickListener, so the caller decides what each subtype does. The three renderers build the
 * same layout and differ only in the type they accept.
 */
package torvera.search.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import coil3.compose.AsyncImage
import app.coil.imageRequestOf
import feedback.size.ImageSize
import com.torvera.android.entity.search.searchhome.SearchTopBanner
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.Alignment
import search.home.SearchHomeViewItem
import app.mise.compose.AppTheme2

/**
 * The given modifier is passed unchanged to whichever renderer is chosen.
 */
@Composable
fun SearchTopBannerComponent(
    item: SearchHomeViewItem.BannerItem,
    onClickListener: (banner: SearchTopBanner) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The smart cast in each branch passes the narrowed subtype to its renderer, while
    // onClickListener still accepts the base SearchTopBanner.
    when (val banner = item.banner) {
        is SearchTopBanner.Url -> UrlBannerComponent(banner, onClickListener, modifier)
        is SearchTopBanner.RedeemAndroidPromoCode -> RedeemAndroidPromoCodeBannerComponent(banner, onClickListener, modifier)
        is SearchTopBanner.AndroidPremiumServiceSkus -> AndroidPremiumServiceSkusBannerComponent(banner, onClickListener, modifier)
    }
}

@Composable
private fun UrlBannerComponent(
    url: SearchTopBanner.Url,
    onClickListener: (banner: SearchTopBanner) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Width over height as a Float: a 1080 by 360 image gives 3.0, so a 360 dp wide row is 120 dp
    // tall. Because it is keyed on url, it is recomputed only when a different banner arrives.
    val aspectRatio = remember(url) { url.imageWidth.toFloat() / url.imageHeight }
    // fillMaxWidth comes before aspectRatio, so the height is derived from the full available
    // width.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .aspectRatio(aspectRatio)
            .background(AppTheme2.colors.NU0900)
            .clickable { onClickListener(url) },
        contentAlignment = Alignment.Center,
    ) {
        // Coil shows the placeholder painter while loading, on failure and when the request data
        // is null. Crop fills the box and trims any overflow when the loaded image's proportions
        // differ from the declared ones.
        AsyncImage(
            imageRequestOf(url.image, ImageSize.RECIPE_IMAGE_BANNER),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            placeholder = painterResource(AppTheme2.images.placeholder),
            error = painterResource(AppTheme2.images.placeholder),
            fallback = painterResource(AppTheme2.images.placeholder),
            contentScale = ContentScale.Crop,
        )
    }
}

@Composable
private fun RedeemAndroidPromoCodeBannerComponent(
    code: SearchTopBanner.RedeemAndroidPromoCode,
    onClickListener: (banner: SearchTopBanner) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Same ratio rule as the URL banner, keyed on this promo code banner.
    val aspectRatio = remember(code) { code.imageWidth.toFloat() / code.imageHeight }
    Box(
        modifier = modifier
            .fillMaxWidth()
            .aspectRatio(aspectRatio)
            .background(AppTheme2.colors.NU0900)
            .clickable { onClickListener(code) },
        contentAlignment = Alignment.Center,
    ) {
        AsyncImage(
            imageRequestOf(code.image, ImageSize.RECIPE_IMAGE_BANNER),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            placeholder = painterResource(AppTheme2.images.placeholder),
            error = painterResource(AppTheme2.images.placeholder),
            fallback = painterResource(AppTheme2.images.placeholder),
            contentScale = ContentScale.Crop,
        )
    }
}

@Composable
private fun AndroidPremiumServiceSkusBannerComponent(
    skus: SearchTopBanner.AndroidPremiumServiceSkus,
    onClickListener: (banner: SearchTopBanner) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Same ratio rule again, keyed on the skus banner.
    val aspectRatio = remember(skus) { skus.imageWidth.toFloat() / skus.imageHeight }
    Box(
        modifier = modifier
            .fillMaxWidth()
            .aspectRatio(aspectRatio)
            .background(AppTheme2.colors.NU0900)
            .clickable { onClickListener(skus) },
        contentAlignment = Alignment.Center,
    ) {
        AsyncImage(
            imageRequestOf(skus.image, ImageSize.RECIPE_IMAGE_BANNER),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            placeholder = painterResource(AppTheme2.images.placeholder),
            error = painterResource(AppTheme2.images.placeholder),
            fallback = painterResource(AppTheme2.images.placeholder),
            contentScale = ContentScale.Crop,
        )
    }
}
