/*
 * Holds the resource ids read by the recipe linking screens, the ingredient page and several view
 * bindings: layouts, view and destination ids, one string and the spacing and corner dimensions.
 * Layout ids go to inflation, and view ids go to lookups within an inflated root. Fields marked
 * @JvmField are static from Java; the rest are read through the object's INSTANCE getters. Several
 * view ids here share their R.id value with same-named fields in res.ResourceIds and res.ViewIds.
 */
package resources

import com.sellevik.android.recipe.search.restoftheworld.R

/** The layouts the recipe linking screens and their cards name through this holder. */
object LayoutIds {
    /**
     * RECIPE_LINKING here is a layout id; the ViewIds field of the same name is a view id, so the
     * two hold different values.
     */
    val RECIPE_LINKING: Int = R.layout.fragment_recipe_linking
    val fragmentTipLinking: Int = R.layout.fragment_tip_linking
    @JvmField val materialCardItem: Int = R.layout.material_card_item
    // the ingredient page's rows
    @JvmField val errorState: Int = R.layout.error_state
    /**
     * R.layout.button is a layout, distinct from ViewIds.button, which is R.id.button.
     */
    @JvmField val button: Int = R.layout.button
    // the view bindings of app/binding, app/databinding*, app/ui/binding, bindings*, ui/binding
    @JvmField val feedItem: Int = R.layout.feed_item
    @JvmField val imageItem: Int = R.layout.image_item
    @JvmField val profileCard: Int = R.layout.profile_card_item
    @JvmField val threeImageItem: Int = R.layout.three_image_item
}

/** The view and destination ids the recipe linking screens and their cards name through this holder. */
object ViewIds {
    /**
     * RECIPE_LINKING and recipeLinkingDestination both resolve to R.id.recipeLinkingHost, so
     * either name reaches the same host; editing one field leaves the other on the old id.
     */
    val RECIPE_LINKING: Int = R.id.recipeLinkingHost
    val recipeLinkingDestination: Int = R.id.recipeLinkingHost
    @JvmField val group: Int = R.id.group
    @JvmField val cardImageView: Int = R.id.cardImageView
    @JvmField val cardTitleView: Int = R.id.cardTitleView
    @JvmField val cardLayout: Int = R.id.cardLayout
    @JvmField val cardSecondImageView: Int = R.id.cardSecondImageView
    @JvmField val cardSecondTitleView: Int = R.id.cardSecondTitleView
    // the ingredient page's sections
    @JvmField val chipDisplayName: Int = R.id.chipDisplayName
    @JvmField val containerButton: Int = R.id.containerButton
    @JvmField val itemLoadingProgress: Int = R.id.itemLoadingProgress
    @JvmField val itemsRecyclerView: Int = R.id.itemsRecyclerView
    @JvmField val removeButton: Int = R.id.removeButton
    @JvmField val tagRecyclerView: Int = R.id.tagRecyclerView
    @JvmField val titleView: Int = R.id.titleView
    @JvmField val header: Int = R.id.header
    @JvmField val items: Int = R.id.items
    @JvmField val moreButton: Int = R.id.moreButton
    @JvmField val sectionRecyclerView: Int = R.id.sectionRecyclerView
    @JvmField val sectionTitle: Int = R.id.sectionTitle
    /**
     * button is R.id.button, the same value as res.ResourceIds.button.
     */
    @JvmField val button: Int = R.id.button
    // the view bindings of app/binding, app/databinding*, app/ui/binding, bindings*, ui/binding
    @JvmField val appBar: Int = R.id.appBar
    @JvmField val chipCarousel: Int = R.id.chipCarousel
    @JvmField val collapsingToolbar: Int = R.id.collapsingToolbar
    @JvmField val coordinator: Int = R.id.coordinator
    @JvmField val description: Int = R.id.description
    /**
     * errorState is R.id.errorState, while errorStateView further down is a separate id.
     */
    @JvmField val errorState: Int = R.id.errorState
    @JvmField val heroImage: Int = R.id.heroImage
    @JvmField val listErrorState: Int = R.id.listErrorState
    @JvmField val listLoadingState: Int = R.id.listLoadingState
    @JvmField val listRecyclerView: Int = R.id.listRecyclerView
    @JvmField val listRefreshLayout: Int = R.id.listRefreshLayout
    @JvmField val listToolbar: Int = R.id.listToolbar
    @JvmField val loadingState: Int = R.id.loadingState
    @JvmField val recyclerFooter: Int = R.id.recyclerFooter
    @JvmField val scrollView: Int = R.id.scrollView
    @JvmField val secondChipCarousel: Int = R.id.secondChipCarousel
    @JvmField val sectionList: Int = R.id.sectionList
    @JvmField val subtitle: Int = R.id.subtitle
    @JvmField val title: Int = R.id.title
    @JvmField val toolbar: Int = R.id.toolbar
    // the view bindings of binding/
    @JvmField val pagerButton: Int = R.id.pagerButton
    @JvmField val pager: Int = R.id.pager
    @JvmField val composeView: Int = R.id.composeView
    @JvmField val errorStateView: Int = R.id.errorStateView
    @JvmField val emptyStateView: Int = R.id.emptyStateView
    /**
     * errorStateView, emptyStateView and loadingStateView are three separate ids, so each state
     * can have its own view.
     */
    @JvmField val loadingStateView: Int = R.id.loadingStateView
    @JvmField val recyclerView: Int = R.id.recyclerView
    @JvmField val tabLayout: Int = R.id.tabLayout
    @JvmField val tabToolbar: Int = R.id.tabToolbar
    @JvmField val tabPager: Int = R.id.tabPager
    @JvmField val itemTitleView: Int = R.id.itemTitleView
    @JvmField val itemSubtitleView: Int = R.id.itemSubtitleView
    @JvmField val itemImageView: Int = R.id.itemImageView
    @JvmField val itemSecondImageView: Int = R.id.itemSecondImageView
    @JvmField val itemThirdImageView: Int = R.id.itemThirdImageView
    @JvmField val videoButton: Int = R.id.videoButton
    @JvmField val playerView: Int = R.id.playerView
    @JvmField val progressBar: Int = R.id.progressBar
    @JvmField val videoToolbar: Int = R.id.videoToolbar
    /**
     * rangeSlider is R.id.rangeSlider, not the videoRangeSliderTrack id that
     * res.ResourceIds.rangeSlider names.
     */
    @JvmField val rangeSlider: Int = R.id.rangeSlider
}

/** The ingredient page's empty recipe list: its text takes the ingredient's name. */
object ErrorStateStrings {
    val DESCRIPTION: Int = R.string.ingredient_detail_no_more_recipes
}

/** The spacing between the linking lists' cards. */
object Dimens {
    /**
     * Both spacing fields hold R.dimen.linking_item_spacing, so recipe and tip lists get the same
     * gap until one field points elsewhere.
     */
    val RECIPE_LINKING_SPACING: Int = R.dimen.linking_item_spacing
    val linkingTipSpacing: Int = R.dimen.linking_item_spacing
    // the ask-to-join confirm sheet's avatar
    val thumbnailCornerRadius: Int = R.dimen.ask_to_join_thumbnail_corner_radius
}
