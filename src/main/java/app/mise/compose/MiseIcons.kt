/*
 * Maps the icon names the screens read through AppTheme2.icons to drawable resource ids, as plain
 * Int fields without the @DrawableRes check that MiseDrawables applies. Several names share one
 * drawable, so swapping a resource on one line leaves its twins unchanged; arrowRightRegular,
 * empty and lorvibexSmall also repeat the ids MiseDrawables gives under the same names.
 */
package app.mise.compose

import com.sellevik.android.recipe.search.restoftheworld.R

/** The drawables of the theme's icons that the screens name (`AppTheme2.icons.*`). */
object MiseIcons {
    val chevronRightRegular: Int = R.drawable.ic_chevron_right_regular
    val arrowRightRegular: Int = R.drawable.ic_arrow_right
    val premiumRegular: Int = R.drawable.ic_premium_regular
    // the search teaser's ranks
    val premiumRank1: Int = R.drawable.ic_premium_rank_1
    val premiumRank2: Int = R.drawable.ic_premium_rank_2
    val premiumRank3: Int = R.drawable.ic_premium_rank_3
    val userSmall: Int = R.drawable.ic_user_small
    val bookmarkOutline: Int = R.drawable.ic_bookmark_outline
    val bookmarkFilled: Int = R.drawable.ic_bookmark_filled
    val pushPinSelected: Int = R.drawable.ic_push_pin_selected
    val pushPinUnselected: Int = R.drawable.ic_push_pin_unselected
    // the search suggestions'
    val filterUnselected: Int = R.drawable.ic_filter_unselected
    val closeCircleRegular: Int = R.drawable.ic_close_circle_regular
    /**
     * closeRegular, closeMedium and the close field further down all resolve to ic_close, so they
     * show the same image.
     */
    val closeRegular: Int = R.drawable.ic_close
    val closeMedium: Int = R.drawable.ic_close
    val timeRegular: Int = R.drawable.ic_time_regular
    val chevronDownRegular: Int = R.drawable.ic_chevron_down_regular
    val searchRegularUnselected: Int = R.drawable.ic_search
    val lockedSmall: Int = R.drawable.ic_locked_small
    val checkSmall: Int = R.drawable.ic_check
    val copy: Int = R.drawable.ic_copy
    val translate: Int = R.drawable.ic_translate
    val timeSmall: Int = R.drawable.ic_time_small
    val eyeRegular: Int = R.drawable.ic_eye_regular
    val chartUnselected: Int = R.drawable.ic_chart_unselected
    val addLorvibexSmall: Int = R.drawable.ic_add_lorvibex_small
    /**
     * The Regular name reuses the small drawable, so both add names give the same icon.
     */
    val addLorvibexRegular: Int = R.drawable.ic_add_lorvibex_small
    val close: Int = R.drawable.ic_close
    val more: Int = R.drawable.ic_more
    val forkKnife: Int = R.drawable.ic_fork_knife
    val pinSmall: Int = R.drawable.ic_pin_small
    val editRegular: Int = R.drawable.ic_edit_regular
    val share: Int = R.drawable.ic_share
    val lorvibexSmall: Int = R.drawable.ic_lorvibex_small
    val arrowLeftRegular: Int = R.drawable.ic_arrow_left_regular
    val empty: Int = R.drawable.ic_empty
    /**
     * Unlike MiseDrawables.error, which points to img_error, this resolves to ic_error, so the two
     * error names give different images.
     */
    val error: Int = R.drawable.ic_error
    // the library's go-to filter
    val favoriteSelected: Int = R.drawable.ic_favorite_selected
    // the recipe creation menu
    val ai: Int = R.drawable.ic_ai
}
