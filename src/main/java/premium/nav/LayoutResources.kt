package premium.nav

import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * The layouts the premium screens and their bindings name through this holder (ids of the app's R).
 */
object LayoutResources {
    @JvmField val fragment_hall_of_fame_entries: Int = R.layout.fragment_hall_of_fame_entries
    @JvmField val card: Int = R.layout.card
    // the user image, the avatar list and the offer's prices of the premium home
    @JvmField val imagePreview: Int = R.layout.user_image_view
    @JvmField val imageButtons: Int = R.layout.user_avatar_list
    @JvmField val divider_list: Int = R.layout.premium_offer_prices
}
