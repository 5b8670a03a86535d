package resources

import com.sellevik.android.recipe.search.restoftheworld.R

/** The layouts the screens name through this holder (the trending recipes per region). */
object Layouts {
    // the premium banners
    val limitedPromoRecipeBanner: Int = R.layout.view_limited_promo_recipe_banner
    val viewPremiumBanner: Int = R.layout.view_premium_banner
    val fragment_trending_recipes_per_region: Int = R.layout.fragment_trending_recipes_per_region
    // the ask-to-join confirm sheet
    val bottomSheetDialogAskToJoinConfirmation: Int = R.layout.bottom_sheet_dialog_ask_to_join_confirmation
}
