package premium.nav

import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * The string resources the premium screens name through this holder; each screen adds the ones it uses.
 */
object PremiumStrings {
    // the standard paywall: its title, the columns of its feature table, the buttons and the purchase error
    val title: Int = R.string.premium_paywall_title
    val premiumLabel: Int = R.string.premium_paywall_premium_label
    val freeLabel: Int = R.string.premium_paywall_free_label
    val alreadyPurchased: Int = R.string.premium_paywall_already_purchased
    val loading: Int = R.string.loading_message
    val errorTitle: Int = R.string.premium_paywall_error_title
    val ok: Int = R.string.free_trial_expiry_ok

    // the no-premium-service blocker
    val noPremiumServiceAvailableTitle: Int = R.string.premium_no_premium_service_title
    val noPremiumServiceAvailableMessage: Int = R.string.premium_no_premium_service_message
    val gotIt: Int = R.string.premium_no_premium_service_got_it

    // the switch-account guide (purchased on another account)
    val alreadyPurchasedTitle: Int = R.string.premium_already_purchased_title
    val alreadyPurchasedDescription: Int = R.string.premium_already_purchased_description
    val logOutButton: Int = R.string.premium_already_purchased_log_out

    // the prices of a plan (app/premium/pricing)
    val payment_button_content_subscribe_monthly_price: Int = R.string.payment_button_content_subscribe_monthly_price
    val payment_button_content_subscribe_weekly_price: Int = R.string.payment_button_content_subscribe_weekly_price
    val A_7_1_subscribe: Int = R.string.A_7_1_subscribe
    val A_7_2_try: Int = R.string.A_7_2_try
    val A_7_3_try_for: Int = R.string.A_7_3_try_for
    val sku_description_free_trial_days: Int = R.string.sku_description_free_trial_days
    val sku_description_monthly_price: Int = R.string.sku_description_monthly_price
    val sku_description_weekly_price: Int = R.string.sku_description_weekly_price
    val sku_description_price_for_months: Int = R.string.sku_description_price_for_months
    val sku_description_price_for_weeks: Int = R.string.sku_description_price_for_weeks
    val pricing_detail_free_trial_monthly_price: Int = R.string.pricing_detail_free_trial_monthly_price
    val pricing_detail_monthly_price: Int = R.string.pricing_detail_monthly_price
    val pricing_detail_weekly_price: Int = R.string.pricing_detail_weekly_price
    val unlockRecipeModal_planBtn_label_subscrbeMonthlyPrice: Int = R.string.unlockRecipeModal_planBtn_label_subscrbeMonthlyPrice
    val unlockRecipeModal_planBtn_label_subscribeWeeklyPrice: Int = R.string.unlockRecipeModal_planBtn_label_subscribeWeeklyPrice
    val subscribe_dialog_button_monthly_price: Int = R.string.subscribe_dialog_button_monthly_price
    val subscribe_dialog_button_weekly_price: Int = R.string.subscribe_dialog_button_weekly_price

    // the hall of fame: its collapsed title and the page "learn more" opens
    val hall_of_fame_title: Int = R.string.hall_of_fame_title
    val hall_of_fame_web_title: Int = R.string.hall_of_fame_web_title
    val hall_of_fame_web_url: Int = R.string.hall_of_fame_web_url

    // premium onboarding: its first page
    val onboardingTitle: Int = R.string.premium_onboarding_title
    val onboardingFeature1: Int = R.string.premium_onboarding_feature_1
    val onboardingFeature2: Int = R.string.premium_onboarding_feature_2
    val onboardingFeature3: Int = R.string.premium_onboarding_feature_3
    val onboardingNext: Int = R.string.premium_onboarding_next

    // the recent search results' purchase error dialog
    val billing_error_dialog_title: Int = R.string.billing_error_dialog_title
    val billing_error_dialog_positive_button: Int = R.string.billing_error_dialog_positive_button
}
