package premium

import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * The view ids the premium bindings look up (bindings2.CardBinding), ids of the app's R.
 */
object ViewIds {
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
    @JvmField val previewImage: Int = R.id.user_image_premium_icon
    @JvmField val profileImage: Int = R.id.user_image_picture
    @JvmField val firstImage: Int = R.id.avatar_list_first
    @JvmField val secondImage: Int = R.id.avatar_list_second
    @JvmField val thirdImage: Int = R.id.avatar_list_third
    @JvmField val imageButton: Int = R.id.avatar_list_plus
    @JvmField val divider: Int = R.id.offer_divider
    @JvmField val spacer: Int = R.id.offer_spacer
    @JvmField val first_text: Int = R.id.offer_price
    @JvmField val second_text: Int = R.id.offer_discount
    @JvmField val title: Int = R.id.offer_original_price
    @JvmField val subtitle: Int = R.id.offer_description
}
