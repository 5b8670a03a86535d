package res

import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * The layouts the screens name through this holder; each part adds the ones its files use.
 */
object LayoutIds {
    val mediaViewer: Int = R.layout.fragment_media_viewer
    val videoRangeSlider: Int = R.layout.video_range_slider
    val fragment_recipe_hub_all_comments: Int = R.layout.fragment_recipe_hub_all_comments
    // the slots of MultipleThumbnailsView
    @JvmField val ITEM_DETAIL: Int = R.layout.item_detail
    @JvmField val bookmarkReactions: Int = R.layout.bookmark_reactions
    @JvmField val recipeContent: Int = R.layout.recipe_content
    @JvmField val recyclerWithButton: Int = R.layout.recycler_with_button
    @JvmField val singleImage: Int = R.layout.single_image
    @JvmField val userCard: Int = R.layout.user_card
    @JvmField val userCardFull: Int = R.layout.user_card_full
    @JvmField val userCardWithHeader: Int = R.layout.user_card_with_header
    @JvmField val counterItem: Int = R.layout.counter_item
    @JvmField val simpleImage: Int = R.layout.simple_image
    @JvmField val imageWithText: Int = R.layout.image_with_text
    @JvmField val reactions: Int = R.layout.reactions_card
    @JvmField val profile: Int = R.layout.profile_card
    @JvmField val button: Int = R.layout.feed_button
    // ButtonControlledExpandableTextView's text and its more/less label
    @JvmField val expandableText: Int = R.layout.expandable_text
    // the view bindings of app/binding, app/databinding*, app/ui/binding, bindings*, ui/binding
    @JvmField val cardItem: Int = R.layout.avatar_card_item
    @JvmField val errorLoadingState: Int = R.layout.error_loading_state_frame
    @JvmField val reactionCard: Int = R.layout.reaction_card
    @JvmField val reactionDetailCard: Int = R.layout.reaction_detail_card
}
