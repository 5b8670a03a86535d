/*
 * View ids the premium screens' bindings look up, gathered in one object. @JvmField makes each a
 * plain static field, so Java binding code reads them without a getter.
 */
package premium

import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * The view ids the premium bindings look up (bindings2.CardBinding), ids of the app's R.
 */
object ViewIds {
    /**
     * Field names match their ids here, so a card binding looks up each part by the same name the
     * layout uses.
     */
    @JvmField val card_title: Int = R.id.card_title
    @JvmField val card_image: Int = R.id.card_image
    @JvmField val card_shapeable_image: Int = R.id.card_shapeable_image
    @JvmField val card_text: Int = R.id.card_text
    @JvmField val card_start_image: Int = R.id.card_start_image
    @JvmField val card_end_image: Int = R.id.card_end_image
    @JvmField val card_label: Int = R.id.card_label
    // the user image (app/binding/ImagePreviewBinding), the avatar list (ImageButtonsBinding) and the offer's prices
    // (bindings2/DividerListBinding) of the premium home
    @JvmField val overlay: Int = R.id.user_image_premium_border
    /**
     * Below, the field name is the role a binding knows and the id is the layout's own, so they
     * differ: previewImage is the premium icon and profileImage the picture.
     */
    @JvmField val previewImage: Int = R.id.user_image_premium_icon
    @JvmField val profileImage: Int = R.id.user_image_picture
    /**
     * firstImage to thirdImage are the avatar list's three avatars in order, and imageButton is
     * its plus button.
     */
    @JvmField val firstImage: Int = R.id.avatar_list_first
    @JvmField val secondImage: Int = R.id.avatar_list_second
    @JvmField val thirdImage: Int = R.id.avatar_list_third
    @JvmField val imageButton: Int = R.id.avatar_list_plus
    @JvmField val divider: Int = R.id.offer_divider
    @JvmField val spacer: Int = R.id.offer_spacer
    /**
     * The offer's prices use generic text and title names: first_text is the price, second_text
     * the discount, title the original price and subtitle the description.
     */
    @JvmField val first_text: Int = R.id.offer_price
    @JvmField val second_text: Int = R.id.offer_discount
    @JvmField val title: Int = R.id.offer_original_price
    @JvmField val subtitle: Int = R.id.offer_description
    // the view bindings of app/binding, app/databinding*, app/ui/binding, bindings*, ui/binding
    @JvmField val action_button: Int = R.id.action_button
    @JvmField val action_icon: Int = R.id.action_icon
    @JvmField val action_secondary_button: Int = R.id.action_secondary_button
    @JvmField val content_action_button: Int = R.id.content_action_button
    @JvmField val content_description: Int = R.id.content_description
    @JvmField val content_icon: Int = R.id.content_icon
    @JvmField val content_image: Int = R.id.content_image
    @JvmField val content_scroll_view: Int = R.id.content_scroll_view
    @JvmField val content_secondary_button: Int = R.id.content_secondary_button
    @JvmField val description_text: Int = R.id.description_text
    @JvmField val detail_content: Int = R.id.detail_content
    @JvmField val detail_footer_text: Int = R.id.detail_footer_text
    @JvmField val detail_footer_title: Int = R.id.detail_footer_title
    @JvmField val detail_scroll_view: Int = R.id.detail_scroll_view
    @JvmField val detail_subtitle: Int = R.id.detail_subtitle
    @JvmField val detail_title: Int = R.id.detail_title
    @JvmField val header_image: Int = R.id.header_image
    @JvmField val header_title: Int = R.id.header_title
    @JvmField val info_text: Int = R.id.info_text
    @JvmField val list_divider: Int = R.id.list_divider
    @JvmField val list_item_image: Int = R.id.list_item_image
    @JvmField val list_recycler_view: Int = R.id.list_recycler_view
    @JvmField val loading_view: Int = R.id.loading_view
    @JvmField val primary_button: Int = R.id.primary_button
    @JvmField val secondary_button: Int = R.id.secondary_button
    @JvmField val summary_subtitle: Int = R.id.summary_subtitle
    @JvmField val summary_title: Int = R.id.summary_title
    @JvmField val summary_value: Int = R.id.summary_value
    @JvmField val thumbnail: Int = R.id.thumbnail
    @JvmField val toolbar: Int = R.id.toolbar
    @JvmField val app_bar_layout: Int = R.id.app_bar_layout
    @JvmField val collapsing_toolbar: Int = R.id.collapsing_toolbar
    @JvmField val empty_error_view: Int = R.id.empty_error_view
    @JvmField val error_view: Int = R.id.error_view
    @JvmField val header: Int = R.id.header
    /**
     * The screen_ ids are the full-screen loading and list views, kept apart from the plain
     * loading_view and list_recycler_view above.
     */
    @JvmField val screen_loading_view: Int = R.id.screen_loading_view
    @JvmField val screen_recycler_view: Int = R.id.screen_recycler_view
}
