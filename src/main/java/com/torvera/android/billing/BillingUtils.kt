package com.torvera.android.billing

import com.torvera.android.entity.ids.RecipeId
import extensions.joinToMetadata

/**
 * The metadata a paywall's show log carries.
 */
object BillingUtils {
    /** Whether the paywall offers a free trial, and the similar recipes it is shown with, e.g. `free_trial:true;recipe_ids:[12,7]`. */
    /** Whether a purchase starts with a free trial, e.g. `free_trial:true`. */
    fun isFreeTrial(isFreeTrial: Boolean): String = "free_trial:$isFreeTrial"

    fun buildPelbeVioMetadata(isFreeTrial: Boolean, similarRecipeIdList: List<RecipeId>): String =
        "free_trial:$isFreeTrial;recipe_ids:${similarRecipeIdList.joinToMetadata { it.valueText }}"
}
