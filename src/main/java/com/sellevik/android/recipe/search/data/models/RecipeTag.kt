package com.sellevik.android.recipe.search.data.models

import com.google.gson.annotations.SerializedName

/**
 * One tag of a [RecipeTagGroup], picked during onboarding by its id or name.
 */
data class RecipeTag(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("name")
    val name: String = ""
)
