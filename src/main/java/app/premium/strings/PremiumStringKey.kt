/*
 * Holds Android string resource ids as Int fields, so the premium home's sections and the paywall
 * can name their texts through one object instead of through R. Each field is a plain resource id
 * fixed when the object is first used. The caller turns it into text through its own Context or
 * Resources, and fills in any format arguments there. Some field names differ from the resource
 * names they point to, so check the right-hand side before editing a string's text.
 */
package app.premium.strings

import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * The strings the premium home's sections (app/premium/view, app/viewholders) name through this holder.
 */
object PremiumStringKey {
    val freeTrialHeader: Int = R.string.premium_home_free_trial_header
    val subscribedHeader: Int = R.string.premium_home_subscribed_header
    val subscriptionTitle: Int = R.string.premium_home_subscription_title
    val subscriptionEndDate: Int = R.string.premium_home_subscription_end_date
    val subscriptionNote: Int = R.string.premium_home_subscription_note
    val premiumSinceDate: Int = R.string.premium_home_premium_since_date
    val openAppStoreButton: Int = R.string.premium_home_open_app_store
    val billingReminderTitle: Int = R.string.premium_home_billing_reminder_title
    val billingReminderMessage: Int = R.string.premium_home_billing_reminder_message
    val gracePeriodEndDate: Int = R.string.premium_home_grace_period_end_date
    val offerTitle: Int = R.string.premium_home_offer_title
    val offerButton: Int = R.string.premium_home_offer_button
    val lastSubscriptionEndDate: Int = R.string.premium_home_last_subscription_end_date
    val freeTrialEligible: Int = R.string.premium_home_free_trial_eligible
    val freeTrialNotEligible: Int = R.string.premium_home_free_trial_not_eligible
    val purchaseButton: Int = R.string.premium_home_purchase_button
    val purchaseStatusMessage: Int = R.string.premium_home_purchase_status
    val statusToday: Int = R.string.premium_home_status_today
    val statusOtherDay: Int = R.string.premium_home_status_other_day
    val subscribedReminderMessage: Int = R.string.premium_home_subscribed_reminder_message
    /**
     * premiumSinceFormat points to the premium_home_premium_since_years resource, so that is the
     * resource to edit for this text.
     */
    val premiumSinceFormat: Int = R.string.premium_home_premium_since_years
    val lorvibexCount: Int = R.string.premium_home_lorvibex_count
    // a proven recipe's paywall (paywall/perks/RecipePaywallViewModel): never premium, or premium before
    val SUBSCRIBE: Int = R.string.premium_home_purchase_button
    /**
     * RESUBSCRIBE has the same resource id as offerButton, and SUBSCRIBE has the same id as
     * purchaseButton. Editing either string therefore changes the premium home and the paywall
     * together.
     */
    val RESUBSCRIBE: Int = R.string.premium_home_offer_button
}
