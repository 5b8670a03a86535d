package resources

import com.sellevik.android.recipe.search.restoftheworld.R

/** The layouts the recipe linking screens and their cards name through this holder (issue 13). */
object LayoutIds {
    val RECIPE_LINKING: Int = R.layout.fragment_recipe_linking
    val fragmentTipLinking: Int = R.layout.fragment_tip_linking
    @JvmField val materialCardItem: Int = R.layout.material_card_item
}

/** The view and destination ids the recipe linking screens and their cards name through this holder. */
object ViewIds {
    val RECIPE_LINKING: Int = R.id.recipeLinkingHost
    val recipeLinkingDestination: Int = R.id.recipeLinkingHost
    @JvmField val group: Int = R.id.group
    @JvmField val cardImageView: Int = R.id.cardImageView
    @JvmField val cardTitleView: Int = R.id.cardTitleView
    @JvmField val cardLayout: Int = R.id.cardLayout
    @JvmField val cardSecondImageView: Int = R.id.cardSecondImageView
    @JvmField val cardSecondTitleView: Int = R.id.cardSecondTitleView
}

/** The spacing between the linking lists' cards. */
object Dimens {
    val RECIPE_LINKING_SPACING: Int = R.dimen.linking_item_spacing
    val linkingTipSpacing: Int = R.dimen.linking_item_spacing
    // the ask-to-join confirm sheet's avatar (issue 16, L17)
    val thumbnailCornerRadius: Int = R.dimen.ask_to_join_thumbnail_corner_radius
}
