/*
 * Gathers the layout resource ids of the premium home's cards in one object. Each id is read from
 * the app's R once, when the object first loads, and @JvmField exposes it to Java as a plain
 * static field with no getter.
 */
package recipe

import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * The layouts of the premium home's cards (app/databinding2), ids of the app's R.
 */
object CardLayoutIds {
    /**
     * Each name is its layout file's name without the shared benefit_ prefix, turned into camel
     * case, so benefit_button_card becomes buttonCard.
     */
    @JvmField val buttonCard: Int = R.layout.benefit_button_card
    @JvmField val cardAction: Int = R.layout.benefit_card_action
    @JvmField val image: Int = R.layout.benefit_image
    @JvmField val linearCard: Int = R.layout.benefit_linear_card
    @JvmField val list: Int = R.layout.benefit_list
    @JvmField val nestedCard: Int = R.layout.benefit_nested_card
    @JvmField val outlinedButtonCard: Int = R.layout.benefit_outlined_button_card
    @JvmField val premiumOffer: Int = R.layout.benefit_premium_offer
    @JvmField val recipeSummaryCard: Int = R.layout.benefit_recipe_summary_card
    @JvmField val singleText: Int = R.layout.benefit_single_text
    @JvmField val textButtonCard: Int = R.layout.benefit_text_button_card
    @JvmField val userImageCard: Int = R.layout.benefit_user_image_card
    @JvmField val userProfileCard: Int = R.layout.benefit_user_profile_card
}
