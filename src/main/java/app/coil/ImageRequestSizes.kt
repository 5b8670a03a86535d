package app.coil

import coil3.request.ImageRequest
import feedback.size.ImageSize
import resources.DrawableRes
import sb.e
import sb.s

/**
 * Each helper tags the request with an ImageSize and passes the matching placeholder drawable to s
 * and e. Only the size differs between helpers of the same kind.
 */
fun ImageRequest.Builder.withUserImage() =
    applyImageSize(ImageSize.USER).s(DrawableRes.userPlaceholder).e(DrawableRes.userPlaceholder)

fun ImageRequest.Builder.withUserImageSmall() =
    applyImageSize(ImageSize.USER_SMALL).s(DrawableRes.userPlaceholder).e(DrawableRes.userPlaceholder)

fun ImageRequest.Builder.withRecipeImage() =
    applyImageSize(ImageSize.RECIPE_IMAGE).s(DrawableRes.recipePlaceholder).e(DrawableRes.recipePlaceholder)

fun ImageRequest.Builder.withRecipeImageSquare() =
    applyImageSize(ImageSize.RECIPE_IMAGE_SQUARE).s(DrawableRes.recipePlaceholder).e(DrawableRes.recipePlaceholder)

fun ImageRequest.Builder.withRecipeImageThumbnail() =
    applyImageSize(ImageSize.RECIPE_IMAGE_THUMBNAIL).s(DrawableRes.recipePlaceholder).e(DrawableRes.recipePlaceholder)

fun ImageRequest.Builder.withLorvibexImage() =
    applyImageSize(ImageSize.LORVIBEX_IMAGE).s(DrawableRes.recipePlaceholder).e(DrawableRes.recipePlaceholder)
