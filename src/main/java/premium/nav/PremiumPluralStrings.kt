/*
 * Plural resource ids for introductory discounts and pricing details, counted in months or weeks;
 * read them with getQuantityString so the count picks the wording.
 */
package premium.nav

import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * The plural resources the premium screens name through this holder.
 */
object PremiumPluralStrings {
    val sku_discount_introductory_months: Int = R.plurals.sku_discount_introductory_months
    val sku_discount_introductory_weeks: Int = R.plurals.sku_discount_introductory_weeks
    val pricing_detail_introductory_months: Int = R.plurals.pricing_detail_introductory_months
    val pricing_detail_introductory_weeks: Int = R.plurals.pricing_detail_introductory_weeks
}
