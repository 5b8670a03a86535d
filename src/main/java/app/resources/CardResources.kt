package app.resources

import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * The colours, dimensions, plurals and strings the feed's card views name through these holders.
 */
object ColorRes {
    val cardStroke: Int = R.color.feed_card_stroke
}

object DimenRes {
    val cardStrokeWidth: Int = R.dimen.feed_card_stroke_width
    // the premium home's carousel of user voices (app/viewholders/NestedListViewHolder)
    val carouselSideMargin: Int = R.dimen.premium_home_carousel_side_margin
    val carouselItemSpacing: Int = R.dimen.premium_home_carousel_item_spacing
}

object PluralRes {
    val lorvibexCount: Int = R.plurals.feed_lorvibex_count
    val recipeCount: Int = R.plurals.feed_recipe_count
}

object StringRes {
    val userIdFormat: Int = R.string.feed_user_id_format
}
