package premium.nav

import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * The layouts the premium screens and their bindings name through this holder (ids of the app's R).
 */
object LayoutResources {
    @JvmField val fragment_hall_of_fame_entries: Int = R.layout.fragment_hall_of_fame_entries
    @JvmField val card: Int = R.layout.card
}
