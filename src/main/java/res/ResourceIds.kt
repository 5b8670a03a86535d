/*
 * Gathers view ids from R.id under the names that inflating and binding code reads. They are
 * @JvmField static fields, so Java callers reach them without INSTANCE or getters. Each id is one
 * integer shared by every layout that declares it, so a lookup finds the intended view only when
 * made on the right inflated root. Several ids here, such as composeView, container, recyclerView,
 * errorState and loadingState, resolve to the same R.id value as fields of the same name in
 * res.ViewIds and resources.ViewIds.
 */
package res

import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * Every field is a val, set when the object is first touched and unchanged afterwards.
 */
object ResourceIds {
    /**
     * The detail ids are snake_case in R but camelCase here, so renaming a resource means editing
     * the matching field by hand.
     */
    @JvmField val detailAvatar: Int = R.id.detail_avatar
    @JvmField val detailBadge: Int = R.id.detail_badge
    @JvmField val detailCaption: Int = R.id.detail_caption
    @JvmField val detailIcon: Int = R.id.detail_icon
    @JvmField val detailSeparator: Int = R.id.detail_separator
    @JvmField val detailSubtitle: Int = R.id.detail_subtitle
    @JvmField val detailThumbnail: Int = R.id.detail_thumbnail
    @JvmField val detailTitle: Int = R.id.detail_title
    @JvmField val bookmarkButton: Int = R.id.bookmarkButton
    @JvmField val contentLayout: Int = R.id.contentLayout
    @JvmField val header: Int = R.id.header
    @JvmField val composeView: Int = R.id.composeView
    @JvmField val reactionsView: Int = R.id.reactionsView
    @JvmField val recipeContentLayout: Int = R.id.recipeContentLayout
    @JvmField val recipeTitleText: Int = R.id.recipeTitleText
    @JvmField val recipeIconImage: Int = R.id.recipeIconImage
    @JvmField val recipeSubtitleText: Int = R.id.recipeSubtitleText
    @JvmField val recipeRecyclerView: Int = R.id.recipeRecyclerView
    @JvmField val recipeFooterText: Int = R.id.recipeFooterText
    @JvmField val recipeActionButton: Int = R.id.recipeActionButton
    /**
     * listRecyclerView here and in resources.ViewIds hold the same R.id, read through two holders.
     */
    @JvmField val listRecyclerView: Int = R.id.listRecyclerView
    @JvmField val listMessageText: Int = R.id.listMessageText
    @JvmField val listRetryButton: Int = R.id.listRetryButton
    @JvmField val image: Int = R.id.image
    @JvmField val recipeStats: Int = R.id.recipeStats
    @JvmField val lorvibexCard: Int = R.id.lorvibexCard
    @JvmField val followButton: Int = R.id.followButton
    @JvmField val userDetails: Int = R.id.userDetails
    @JvmField val userCardHeader: Int = R.id.userCardHeader
    @JvmField val userCard: Int = R.id.userCard
    @JvmField val lorvibexRecipeView: Int = R.id.lorvibexRecipeView
    @JvmField val lorvibexTitleText: Int = R.id.lorvibexTitleText
    @JvmField val lorvibexImage: Int = R.id.lorvibexImage
    @JvmField val separator: Int = R.id.separator
    /**
     * firstCard, secondCard and thirdCard are three separate ids, one per card; none is derived
     * from another or from a base plus an offset.
     */
    @JvmField val firstCard: Int = R.id.firstCard
    @JvmField val secondCard: Int = R.id.secondCard
    @JvmField val thirdCard: Int = R.id.thirdCard
    @JvmField val counterTitle: Int = R.id.counterTitle
    @JvmField val counterSubtitle: Int = R.id.counterSubtitle
    @JvmField val badge: Int = R.id.badge
    @JvmField val message: Int = R.id.message
    @JvmField val headerImage: Int = R.id.headerImage
    @JvmField val headerName: Int = R.id.headerName
    @JvmField val container: Int = R.id.container
    @JvmField val icon: Int = R.id.icon
    @JvmField val label: Int = R.id.label
    @JvmField val reactions: Int = R.id.reactions
    @JvmField val actions: Int = R.id.actions
    @JvmField val photo: Int = R.id.photo
    @JvmField val caption: Int = R.id.caption
    @JvmField val row: Int = R.id.row
    @JvmField val counter: Int = R.id.counter
    @JvmField val total: Int = R.id.total
    @JvmField val button: Int = R.id.button
    // the video range slider (layout video_range_slider, app/binding/RangeSliderBinding): nine frames, the selection's
    // group, its two dimmed sides and the slider
    @JvmField val leftIcon: Int = R.id.leftIcon
    @JvmField val rightIcon: Int = R.id.rightIcon
    @JvmField val topIcon: Int = R.id.topIcon
    @JvmField val bottomIcon: Int = R.id.bottomIcon
    @JvmField val startImage: Int = R.id.startImage
    @JvmField val endImage: Int = R.id.endImage
    @JvmField val previewImage: Int = R.id.previewImage
    @JvmField val sliderThumbnail: Int = R.id.sliderThumbnail
    @JvmField val sliderBadge: Int = R.id.sliderBadge
    @JvmField val sliderGroup: Int = R.id.sliderGroup
    @JvmField val firstDivider: Int = R.id.firstDivider
    @JvmField val secondDivider: Int = R.id.secondDivider
    /**
     * The field is named rangeSlider but resolves to R.id.videoRangeSliderTrack, so look for that
     * id in the layouts; resources.ViewIds.rangeSlider is a different id, R.id.rangeSlider.
     */
    @JvmField val rangeSlider: Int = R.id.videoRangeSliderTrack
    // ButtonControlledExpandableTextView's text and its more/less label
    @JvmField val expandableText: Int = R.id.expandableText
    @JvmField val expandableLabel: Int = R.id.expandableLabel
    // the view bindings of app/binding, app/databinding*, app/ui/binding, bindings*, ui/binding
    @JvmField val cardAvatar: Int = R.id.cardAvatar
    @JvmField val cardCaption: Int = R.id.cardCaption
    @JvmField val cardDivider: Int = R.id.cardDivider
    @JvmField val cardFirstGroup: Int = R.id.cardFirstGroup
    @JvmField val cardFirstText: Int = R.id.cardFirstText
    @JvmField val cardImage: Int = R.id.cardImage
    @JvmField val cardPreviewCaption: Int = R.id.cardPreviewCaption
    @JvmField val cardPreviewImage: Int = R.id.cardPreviewImage
    @JvmField val cardReactions: Int = R.id.cardReactions
    @JvmField val cardSecondGroup: Int = R.id.cardSecondGroup
    @JvmField val cardSecondText: Int = R.id.cardSecondText
    @JvmField val cardSubtitle: Int = R.id.cardSubtitle
    @JvmField val cardSubtitleGroup: Int = R.id.cardSubtitleGroup
    @JvmField val cardThirdGroup: Int = R.id.cardThirdGroup
    @JvmField val cardTitle: Int = R.id.cardTitle
    /**
     * errorState, loadingState and offlineErrorState are three distinct ids, so each state can
     * live in its own view.
     */
    @JvmField val errorState: Int = R.id.errorState
    @JvmField val loadingState: Int = R.id.loadingState
    @JvmField val offlineErrorState: Int = R.id.offlineErrorState
    @JvmField val recyclerView: Int = R.id.recyclerView
    /**
     * swipeRefresh and swipeRefreshLayout are different ids; looking up one in a layout that
     * declares only the other finds no view.
     */
    @JvmField val swipeRefresh: Int = R.id.swipeRefresh
    @JvmField val swipeRefreshLayout: Int = R.id.swipeRefreshLayout
    @JvmField val toolbar: Int = R.id.toolbar
    @JvmField val toolbarScreenErrorState: Int = R.id.toolbarScreenErrorState
    /**
     * The toolbarScreen ids are distinct from errorState, loadingState and recyclerView, so a
     * toolbar screen layout and a plain list layout do not share them.
     */
    @JvmField val toolbarScreenLoadingState: Int = R.id.toolbarScreenLoadingState
    @JvmField val toolbarScreenRecyclerView: Int = R.id.toolbarScreenRecyclerView
    @JvmField val webView: Int = R.id.webView
}
