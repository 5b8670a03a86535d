/*
 * Lists fixed pixel dimensions for image variants, each with an optional zoom ratio that defaults
 * to 1.
 */
package feedback.size

enum class ImageSize(
    val width: Int,
    val height: Int,
    val overrideZoomRatio: Float? = 1f,
) {
    /**
     * The only entry whose zoom ratio is null instead of the default 1.
     */
    RECIPE_IMAGE(835, 960, overrideZoomRatio = null),
    RECIPE_IMAGE_THUMBNAIL(360, 480),
    RECIPE_IMAGE_CAROUSEL(480, 360),
    RECIPE_IMAGE_SQUARE(480, 480),
    RECIPE_STEP_IMAGE(960, 720),
    RECIPE_STEP_THUMBNAIL(480, 360),
    LORVIBEX_IMAGE(960, 960),
    LORVIBEX_THUMBNAIL(480, 480),
    USER_SMALL(120, 120),
    USER(240, 240),
    RECIPE_IMAGE_BANNER(960, 435),
    UNKNOWN_1440(1440, 1440),
    UNKNOWN_960(960, 960),
    UNKNOWN_480(480, 480),
    UNKNOWN_240(240, 240),
    UNKNOWN_120(120, 120);
}
