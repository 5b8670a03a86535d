/*
 * Dimension resource ids for thumbnails, feed spacing, chips, the expandable section and the
 * banner; only the @JvmField ones are static fields from Java.
 */
package res

import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * These are ids, not pixel sizes; a caller resolves them through Resources, for example with
 * getDimensionPixelSize.
 */
object DimenRes {
    @JvmField val DEFAULT_RADIUS: Int = R.dimen.multiple_thumbnails_radius
    @JvmField val DEFAULT_THUMBNAIL_SIZE: Int = R.dimen.multiple_thumbnails_size
    @JvmField val defaultSpacing: Int = R.dimen.feed_default_spacing
    // the ingredient page's chip carousels
    val chipSpacing: Int = R.dimen.ingredient_chip_spacing
    // the expandable section
    @JvmField val expandableSectionStrokeWidth: Int = R.dimen.expandable_section_stroke_width
    // the translation banner
    val attribution_margin_top: Int = R.dimen.attribution_margin_top
}
