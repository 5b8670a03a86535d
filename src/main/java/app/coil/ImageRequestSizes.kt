package app.coil

import coil3.request.ImageRequest
import feedback.size.ImageSize
import coil3.request.error
import coil3.request.placeholder
import resources.DrawableRes

/**
 * Each helper tags the request with an ImageSize and passes the matching placeholder drawable to
 * placeholder and error. Only the size differs between helpers of the same kind.
 */
fun ImageRequest.Builder.withUserImage() =
    applyImageSize(ImageSize.USER).placeholder(DrawableRes.userPlaceholder).error(DrawableRes.userPlaceholder)

fun ImageRequest.Builder.withUserImageSmall() =
    applyImageSize(ImageSize.USER_SMALL).placeholder(DrawableRes.userPlaceholder).error(DrawableRes.userPlaceholder)

fun ImageRequest.Builder.withRecipeImage() =
    applyImageSize(ImageSize.RECIPE_IMAGE).placeholder(DrawableRes.recipePlaceholder).error(DrawableRes.recipePlaceholder)

fun ImageRequest.Builder.withRecipeImageSquare() =
    applyImageSize(ImageSize.RECIPE_IMAGE_SQUARE).placeholder(DrawableRes.recipePlaceholder).error(DrawableRes.recipePlaceholder)

fun ImageRequest.Builder.withRecipeImageThumbnail() =
    applyImageSize(ImageSize.RECIPE_IMAGE_THUMBNAIL).placeholder(DrawableRes.recipePlaceholder).error(DrawableRes.recipePlaceholder)

fun ImageRequest.Builder.withLorvibexImage() =
    applyImageSize(ImageSize.LORVIBEX_IMAGE).placeholder(DrawableRes.recipePlaceholder).error(DrawableRes.recipePlaceholder)
