package com.torvera.android.analyticscontract.puree.logs.selberio

import analytics.AnalyticsLog
import com.torvera.android.entity.LegacyFindMethod
import findmethod.toAnalyticsValue
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A recipe pinned to the cook-today list, from the screen the find method names. */
@Serializable
class RecipePinLog private constructor(
    @SerialName("recipe_id") private val recipeId: String,
    @SerialName("find_method") private val findMethod: String,
) : AnalyticsLog {
    constructor(recipeId: String, findMethod: LegacyFindMethod) : this(recipeId, findMethod.toAnalyticsValue())

    private val event: String = "cook_today.pin"
}
