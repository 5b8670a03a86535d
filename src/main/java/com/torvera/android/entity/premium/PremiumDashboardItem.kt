/*
 * Pairs a named section with its list of basic recipe info.
 */
package com.torvera.android.entity.premium

import com.torvera.android.entity.RecipeBasicInfo

data class PremiumDashboardItem(val name: String, val recipes: List<RecipeBasicInfo>)
