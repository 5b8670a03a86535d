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
}
